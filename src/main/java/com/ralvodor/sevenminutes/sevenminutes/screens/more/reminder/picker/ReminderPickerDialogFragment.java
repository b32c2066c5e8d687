/*
 * Shows a dialog of scroll wheels for choosing a reminder setting, and saves the choice. The
 * reminder type passed to newInstance decides which wheels appear. Type 2 gets a single wheel of
 * counts from 0 to 15. Any other type gets an hour wheel and a minute wheel, preselected from the
 * stored time. onViewCreated builds the wheels and attaches the presenter; stopTimer reads the
 * wheels back by child index, writes the preference, reports to the target fragment and dismisses,
 * while startTimer only dismisses.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import app.view.events.ViewObservables;

import hh.ReminderPickerComponent;
import hh.ReminderPickerModule;

import app.timer.ControlsPresenter;
import app.timer.ControlsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;

import prefs.BooleanPrefs;

import density.DensityUtils;

public class ReminderPickerDialogFragment extends DialogFragment implements
    ControlsView {

    @BindView(R.id.cancel) Button cancelButton;
    @BindView(R.id.done) Button doneButton;
    /**
     * Holds the wheels in the order addWheel appends them. Child 0 is the hour or frequency wheel
     * and child 1 is the minute wheel, and both onViewCreated and stopTimer rely on this order.
     */
    @BindView(R.id.wheel_container)LinearLayout wheelContainer;

    @Inject ControlsPresenter presenter;

    private Context context;
    /**
     * Filled only for the time types and left null for type 2, so these two lists are read only
     * when selectedReminderType is not 2.
     */
    private List<String> hourItems;
    private List<String> minuteItems;
    /**
     * Filled only for type 2, and read only in that branch.
     */
    private List<Integer> frequencyItems;
    /**
     * Copied from the arguments in onViewCreated; stopTimer branches on it to find which wheels
     * exist.
     */
    private int selectedReminderType;

    /**
     * Builds one curved wheel showing the given items, with 30 dp text converted to pixels and 10
     * dp margins on each side, and appends it to wheelContainer. Each call therefore takes the
     * next child index.
     */
    private <T> void addWheel(List<T> items) {
        int dpToPx = DensityUtils.dpToPx(getActivity(), 30);
        WheelPicker wheelView = new WheelPicker(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dpToPx(context, 10), 0, DensityUtils.dpToPx(context, 10), 0);
        wheelView.setLayoutParams(params);
        wheelView.setCurved(true);
        wheelView.setSelectedItemTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.black));
        wheelView.setItemAlign(0);
        wheelView.setItemTextSize(dpToPx);
        wheelView.setIndicator(true);
        wheelView.setIndicatorColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.black));
        wheelView.setData(items);
        wheelContainer.addView(wheelView);
    }

    /**
     * The type goes into the arguments bundle, which the framework restores when the fragment is
     * recreated. 0 selects the daily time, 2 the frequency, and any other value the inactive time.
     */
    public static ReminderPickerDialogFragment newInstance(int reminderType) {
        Bundle args = new Bundle();
        args.putInt("SELECTED_REMINDER_KEY", reminderType);
        ReminderPickerDialogFragment fragment = new ReminderPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes without saving anything or notifying the target fragment.
     */
    @Override public void startTimer() {
        dismiss();
    }

    /**
     * Wheel positions map straight to list entries. For example, hour position 7 and minute
     * position 5 give the stored string "07:05".
     */
    @Override public void stopTimer() {
        Intent intent = new Intent();
        if (selectedReminderType != 2) {
            WheelPicker hourWheel = (WheelPicker) wheelContainer.getChildAt(0);
            String selectedHour = hourItems.get(hourWheel.getCurrentItemPosition());
            WheelPicker minutesWheel = (WheelPicker) wheelContainer.getChildAt(1);
            String selectedMinute = minuteItems.get(minutesWheel.getCurrentItemPosition());
            String selectedTime = selectedHour + ":" + selectedMinute;
            // The result intent echoes the reminder type taken from the arguments.
            intent.putExtra("SELECTED_REMINDER_KEY", getArguments().getInt("SELECTED_REMINDER_KEY"));
            if (getArguments().getInt("SELECTED_REMINDER_KEY") == 0) {
                BooleanPrefs.putString(context, "DAILY_REMINDER_KEY", selectedTime);
            } else {
                BooleanPrefs.putString(context, "INACTIVE_REMINDER_KEY", selectedTime);
            }
        } else {
            WheelPicker frequencyWheel = (WheelPicker) wheelContainer.getChildAt(0);
            // The items run from 0 to 15 in order, so the stored count equals the wheel position.
            int selectedFrequency = frequencyItems.get(frequencyWheel.getCurrentItemPosition());
            intent.putExtra("SELECTED_REMINDER_KEY", getArguments().getInt("SELECTED_REMINDER_KEY"));
            BooleanPrefs.putInt(context, "FREQUENCY_REMINDER_KEY", selectedFrequency);
        }
        // The caller must have set a target fragment. The result is delivered by calling its
        // onActivityResult directly with the stored request code, before the dialog closes.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background so only the inflated layout is drawn, and taps
        // outside the dialog do not close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        return LayoutInflater.from(getActivity()).inflate(R.layout.reminder_picker_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before attachView at the end, so presenter is non-null there.
        ReminderPickerComponent.builder()
                .setAppComponent(SevenMinutesApplication.getAppComponent())
                .setModule(new ReminderPickerModule())
                .build()
                .inject(this);

        // Binding must come before any use of wheelContainer below.
        ButterKnife.bind(this, view);

        context = getContext();
        selectedReminderType = getArguments().getInt("SELECTED_REMINDER_KEY");

        // Type 2 picks a reminder frequency, the other types pick a time of day
        if (selectedReminderType != 2) {
            // Entries are zero-padded from "00" to "23", so a list position equals the hour it
            // shows; the minutes work the same way from "00" to "59".
            hourItems = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", hour));
            }
            minuteItems = new ArrayList<>();
            for (long minutes = 0; minutes < 60; minutes++) {
                minuteItems.add(String.format(Locale.getDefault(), "%02d", minutes));
            }
            addWheel(hourItems);
            addWheel(minuteItems);

            // A stored "09:05" splits into "09" and "05". The leading zero is dropped, and the
            // parsed 9 and 5 become the wheel positions. An exception stops the preselection at
            // the wheel where it occurred. With nothing stored, the wheels start at 12:00.
            String savedValue;
            if (selectedReminderType == 0) {
                savedValue = BooleanPrefs.getString(context, "DAILY_REMINDER_KEY");
            } else {
                savedValue = BooleanPrefs.getString(context, "INACTIVE_REMINDER_KEY");
            }
            if (savedValue != null) {
                String savedHour = savedValue.substring(0,2);
                String savedMinutes = savedValue.substring(3);
                if (savedHour.indexOf("0") == 0) {
                    savedHour = savedHour.substring(1);
                }
                if (savedMinutes.indexOf("0") == 0) {
                    savedMinutes = savedMinutes.substring(1);
                }
                try {
                    ((WheelPicker) wheelContainer.getChildAt(0)).setSelectedItemPosition(Integer.parseInt(savedHour.trim()));
                    ((WheelPicker) wheelContainer.getChildAt(1)).setSelectedItemPosition(Integer.parseInt(savedMinutes.trim()));
                } catch (Exception e) {

                }
            } else {
                ((WheelPicker) wheelContainer.getChildAt(0)).setSelectedItemPosition(12);
                ((WheelPicker) wheelContainer.getChildAt(1)).setSelectedItemPosition(0);
            }
        } else {
            frequencyItems = new ArrayList<>();
            for (int frequency = 0; frequency < 16; frequency++) {
                frequencyItems.add(frequency);
            }
            addWheel(frequencyItems);
            // Defaults to 1 when nothing is stored, and the value is used directly as the wheel
            // position.
            int savedFrequency = BooleanPrefs.getInt(context, "FREQUENCY_REMINDER_KEY", 1);
            ((WheelPicker) wheelContainer.getChildAt(0)).setSelectedItemPosition(savedFrequency);
        }

        // Attached last, once the wheels and both item lists exist.
        presenter.attachView(this);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * Cancel clicks back the start stream and done clicks back the stop stream.
     */
    @Override public Observable<Object> startClicks() {
        return ViewObservables.clicks(cancelButton);
    }

    @Override public Observable<Object> stopClicks() {
        return ViewObservables.clicks(doneButton);
    }
}
