/*
 * Reminder settings screen with two reminders, each having a time button and an on/off switch: a
 * daily one and an inactivity one with a day count. onViewCreated injects the presenter, binds the
 * views, fills them from saved preferences and then attaches this fragment to the presenter. The
 * presenter reads the click and switch streams exposed here and calls back showReminderPicker,
 * onReminderToggled and goBack. Picker results come back through onActivityResult under request
 * code 100, and the matching button is refreshed from preferences. Views must be bound before
 * attachView, because those streams wrap the bound views.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder;

import alarm.ReminderScheduler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker.ReminderPickerDialogFragment;

import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import injection.DaggerReminderComponent;
import injection.ReminderModule;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import javax.inject.Inject;

import prefs.BooleanPrefs;

import presentation.ReminderPresenter;
import presentation.ReminderView;

public class ReminderFragment extends TransitionFragment implements ReminderView{

    /**
     * Set by the component's inject call in onViewCreated, so it is null before that call.
     */
    @Inject ReminderPresenter presenter;

    @BindView(R.id.back_button) ImageButton backButton;
    @BindView(R.id.title_text) TextView titleTextView;
    @BindView(R.id.daily_reminder_title) TextView dailyReminderTextView;
    @BindView(R.id.daily_reminder_button) Button dailyReminderButton;
    @BindView(R.id.daily_reminder_switch) SwitchCompat dailyReminderSwitch;
    @BindView(R.id.inactive_reminder_title) TextView inactiveReminderTextView;
    @BindView(R.id.inactive_reminder_button) Button inactiveReminderButton;
    @BindView(R.id.inactive_reminder_switch) SwitchCompat inactiveReminderSwitch;
    @BindView(R.id.inactive_reminder_frequency) TextView inactiveReminderFrequencyTextView;
    @BindView(R.id.inactive_reminder_frequency_button) Button inactiveReminderFrequencyButton;

    private Typeface typeface;
    /**
     * Set in onViewCreated. It is used for every preference read and write and for scheduling.
     */
    private Context context;

    /**
     * The number of days between inactivity reminders, loaded from FREQUENCY_REMINDER_KEY with 1
     * as the default. It is passed to the scheduler when the inactivity reminder is turned on.
     */
    private int frequencyDays;

    public ReminderFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_settings_reminder_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaggerReminderComponent
                .builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .reminderModule(new ReminderModule())
                .build()
                .inject(this);

        ButterKnife.bind(this, view);

        // context is assigned here, before updateViews reads preferences through it.
        typeface = FontLoader.loadBebasNeueBold(context = getContext());
        updateViews();

        // The presenter is attached last, so it sees filled-in views and bound buttons.
        presenter.attachView(this);
    }

    @Override
    public int getFrequency() {
        return frequencyDays;
    }

    @Override
    public Observable<Object> getBackClicks() {
        return RxView.clicks(backButton);
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Integer> getClickEvents() {
        // 0 stands for the daily time, 1 for the inactivity time and 2 for the frequency.
        // onActivityResult switches on the same numbers.
        return Observable.merge(
                RxView.clicks(dailyReminderButton).map(o -> 0),
                RxView.clicks(inactiveReminderButton).map(o -> 1),
                RxView.clicks(inactiveReminderFrequencyButton).map(o -> 2)
        );
    }

    @Override
    public Observable<Boolean> getDailySwitchChanges() {
        // setOnCheckedChangeListener holds only one listener, so a later subscription replaces the
        // listener set by an earlier one.
        return Observable.create(emitter -> bindDailySwitch(emitter));
    }

    private void bindDailySwitch(ObservableEmitter<Boolean> emitter) throws Exception {
        dailyReminderSwitch.setOnCheckedChangeListener((compoundButton, b) -> emitter.onNext(b));
    }

    @Override
    public Observable<Boolean> getInactiveSwitchChanges() {
        return Observable.create(emitter -> bindInactiveSwitch(emitter));
    }

    private void bindInactiveSwitch(ObservableEmitter<Boolean> emitter) throws Exception {
        inactiveReminderSwitch.setOnCheckedChangeListener((compoundButton, b) -> emitter.onNext(b));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code passed to setTargetFragment in showReminderPicker.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The default is -1 when the extra is missing. No case matches -1, so no view
                // changes.
                int selectedId = data.getIntExtra("SELECTED_REMINDER_KEY", -1);
                switch (selectedId) {
                    case 0:
                        dailyReminderButton.setText(BooleanPrefs.getString(context, "DAILY_REMINDER_KEY"));
                        break;
                    case 1:
                        inactiveReminderButton.setText(BooleanPrefs.getString(context, "INACTIVE_REMINDER_KEY"));
                        break;
                    case 2:
                        // The saved day count is read again, and then the button and the
                        // after_days label are refreshed with it.
                        frequencyDays = BooleanPrefs.getInt(context, "FREQUENCY_REMINDER_KEY", 1);
                        inactiveReminderFrequencyButton.setText(String.valueOf(frequencyDays));
                        inactiveReminderTextView.setText(getResources().getString(R.string.after_days, frequencyDays));
                        break;
                }
            }
        }
    }

    @Override
    public void showReminderPicker(int which) {
        ReminderPickerDialogFragment dialogFragment = ReminderPickerDialogFragment.newInstance(which);
        // Setting this fragment as the target with code 100 sends the dialog's result back to
        // onActivityResult here.
        dialogFragment.setTargetFragment(this, 100);
        dialogFragment.show(getParentFragmentManager(), "open_dialog");
    }

    /**
     * The daily reminder (0) repeats every day at the daily button's time; the inactivity reminder
     * (1) repeats at its own time every chosen number of days. The enabled state is saved under key
     * afterwards, even if scheduling fails.
     */
    @Override
    public void onReminderToggled(int which, boolean isEnabled, String key) {
        if (isEnabled) {
            // The button text is read as "HH:MM". For example, "07:05" gives hour "07", then "7",
            // and minute "05", then "5", and a reminder at 7:05 is scheduled.
            String time = (which == 1 ? inactiveReminderButton : dailyReminderButton).getText().toString();
            String hour = time.substring(0, 2);
            String minute = time.substring(3);
            if (hour.indexOf("0") == 0) {
                hour = hour.substring(1);
            }
            if (minute.indexOf("0") == 0) {
                minute = minute.substring(1);
            }
            try {
                ReminderScheduler.schedule(context, Integer.parseInt(hour), Integer.parseInt(minute), which == 1 ? frequencyDays : 1);
            }catch (Exception ignore){}
        } else if (!dailyReminderSwitch.isChecked() && !inactiveReminderSwitch.isChecked()) {
            ReminderScheduler.cancel(context);
        }
        BooleanPrefs.putBoolean(context, key, isEnabled);
    }

    private void updateViews() {
        titleTextView.setTypeface(typeface);
        dailyReminderTextView.setTypeface(typeface);
        dailyReminderButton.setTypeface(typeface);
        inactiveReminderTextView.setTypeface(typeface);
        inactiveReminderButton.setTypeface(typeface);
        inactiveReminderFrequencyTextView.setTypeface(typeface);
        inactiveReminderFrequencyButton.setTypeface(typeface);

        titleTextView.setText(getResources().getString(R.string.reminder));

        // If no time is saved, the button shows "12:00".
        String dailyReminderTime = BooleanPrefs.getString(context, "DAILY_REMINDER_KEY");
        dailyReminderButton.setText(dailyReminderTime != null ? dailyReminderTime : "12:00");

        String inactiveReminderTime = BooleanPrefs.getString(context, "INACTIVE_REMINDER_KEY");
        inactiveReminderButton.setText(inactiveReminderTime != null ? inactiveReminderTime : "12:00");

        // This runs before attachView, so this class has set no switch listener yet and restoring
        // the saved state emits no change.
        dailyReminderSwitch.setChecked(BooleanPrefs.getBoolean(context, "DAILY_REMINDER_CHECK", false));
        inactiveReminderSwitch.setChecked(BooleanPrefs.getBoolean(context, "INACTIVE_REMINDER_CHECK", false));

        frequencyDays = BooleanPrefs.getInt(context, "FREQUENCY_REMINDER_KEY", 1);
        inactiveReminderFrequencyButton.setText(String.valueOf(frequencyDays));

        inactiveReminderTextView.setText(getResources().getString(R.string.after_days, frequencyDays));
    }

    /**
     * Creates a new fragment without any arguments.
     */
    public static ReminderFragment newInstance() {
        return new ReminderFragment();
    }
}
