/*
 * Looks up the eleven views of CustomSettingsFragment by id, assigns each one to its field, and
 * nulls all of them on unbind. Every lookup checks both presence and type, so a layout that lacks
 * an id, or holds a different widget class under it, fails at bind time with the field named in
 * the message.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;
import butterknife.internal.Utils;

public class CustomSettingsFragment_ViewBinding implements Unbinder {
        private CustomSettingsFragment target;

    public CustomSettingsFragment_ViewBinding(CustomSettingsFragment target, View source) {
                this.target = target;

                        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
                        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
                        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.how_many_minutes, "field 'headerTextView'", TextView.class);
                        target.minutesProgressBar = Utils.findRequiredViewAsType(source, R.id.minutes_progress_bar, "field 'minutesProgressBar'", ProgressBar.class);
                        // The view under minutes_value has to be an EditText, because the fragment
                        // types this field as EditText and reads its selection and editor actions.
                        target.minutesValueTextView = Utils.findRequiredViewAsType(source, R.id.minutes_value, "field 'minutesValueTextView'", EditText.class);
                        target.minutesMinTextView = Utils.findRequiredViewAsType(source, R.id.minutes_min, "field 'minutesMinTextView'", TextView.class);
                        target.minusButton = Utils.findRequiredViewAsType(source, R.id.minutes_minus, "field 'minusButton'", Button.class);
                        target.plusButton = Utils.findRequiredViewAsType(source, R.id.minutes_plus, "field 'plusButton'", Button.class);
                        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.choose_custom_length, "field 'bodyTextView'", TextView.class);
                        target.beginWorkoutButton = Utils.findRequiredViewAsType(source, R.id.begin_workout, "field 'beginWorkoutButton'", Button.class);
                        target.customIntervalButton = Utils.findRequiredViewAsType(source, R.id.set_custom_interval, "field 'customIntervalButton'", Button.class);
                }

        @Override
        public void unbind() {
            CustomSettingsFragment target = this.target;
            // Throws on a second unbind, because target is nulled the first time; after unbind,
            // every view field of the fragment is null and must not be touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.backButton = null;
            target.titleTextView = null;
            target.headerTextView = null;
            target.minutesProgressBar = null;
            target.minutesValueTextView = null;
            target.minutesMinTextView = null;
            target.minusButton = null;
            target.plusButton = null;
            target.bodyTextView = null;
            target.beginWorkoutButton = null;
            target.customIntervalButton = null;
        }
}
