package com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the eleven settings views by id; these ids must exist in custom_settings_layout.
 */
public class CustomSettingsFragment_ViewBinding implements Unbinder {
        private CustomSettingsFragment target;

    public CustomSettingsFragment_ViewBinding(CustomSettingsFragment target, View source) {
                this.target = target;

                        target.backButton = a2.a_2.d(source, R.id.back_button, "field 'backButton'", ImageButton.class);
                        target.titleTextView = a2.a_2.d(source, R.id.title_text, "field 'titleTextView'", TextView.class);
                        target.headerTextView = a2.a_2.d(source, R.id.how_many_minutes, "field 'headerTextView'", TextView.class);
                        target.minutesProgressBar = a2.a_2.d(source, R.id.minutes_progress_bar, "field 'minutesProgressBar'", ProgressBar.class);
                        target.minutesValueTextView = a2.a_2.d(source, R.id.minutes_value, "field 'minutesValueTextView'", EditText.class);
                        target.minutesMinTextView = a2.a_2.d(source, R.id.minutes_min, "field 'minutesMinTextView'", TextView.class);
                        target.minusButton = a2.a_2.d(source, R.id.minutes_minus, "field 'minusButton'", Button.class);
                        target.plusButton = a2.a_2.d(source, R.id.minutes_plus, "field 'plusButton'", Button.class);
                        target.bodyTextView = a2.a_2.d(source, R.id.choose_custom_length, "field 'bodyTextView'", TextView.class);
                        target.beginWorkoutButton = a2.a_2.d(source, R.id.begin_workout, "field 'beginWorkoutButton'", Button.class);
                        target.customIntervalButton = a2.a_2.d(source, R.id.set_custom_interval, "field 'customIntervalButton'", Button.class);
                }
}
