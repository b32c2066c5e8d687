/*
 * Shows a dialog with scroll wheels for choosing either a round count or a minutes-and-seconds
 * duration, and reports the choice to the fragment that opened it. newInstance stores the timer
 * type in the arguments, and onCreate reads it and creates the value lists and the binder.
 * onViewCreated then binds the views, builds the wheels and attaches the binder. Clicks on the
 * done and cancel buttons are exposed as observables. dismiss sends the chosen value through the
 * target fragment's onActivityResult, while reload closes the dialog without a result.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;

import ui.binding.BinderView;
import ui.binding.StreamBinder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import density.DensityUtils;

import app.view.events.ViewObservables;

import app.fonts.FontLoader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import app.util2.EditTextUtils;

import time.TimeFormat;

public class TimeDialogFragment extends DialogFragment implements BinderView {


    /**
     * The bound view fields are package-private because the binding class in this package assigns
     * them directly.
     */
    @BindView(R.id.cancel)
    Button cancelButton;

    @BindView(R.id.selected_timer_title)
    TextView selectedTimerTitleTextView;

    @BindView(R.id.done)
    Button doneButton;

    @BindView(R.id.wheel_container)
    LinearLayout wheelContainer;

    StreamBinder presenter;
    /**
     * Read from the arguments in onCreate; it decides both which wheels are built and how dismiss
     * reads them back.
     */
    private int timerType;
    private Typeface typeface;

    /**
     * These lists hold the exact labels shown by the wheels, in position order, so dismiss can
     * read a round label back by wheel position.
     */
    List<String> roundValues;
    private List<String> minuteValues;
    private List<String> secondValues;



    /**
     * Use this factory rather than the constructor, because onCreate reads the arguments
     * unconditionally and would fail if none were set.
     */
    public static TimeDialogFragment newInstance(int chosenTimer){
        Bundle args = new Bundle();
        args.putInt("chosen_timer", chosenTimer);
        TimeDialogFragment fragment = new TimeDialogFragment();

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is transparent so only the layout's own background shows. Touches
        // outside are ignored, so the dialog closes only through its buttons.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.time_dialog_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setUpWheels();
        // Attached last, after binding, because closeClicks and reloadClicks read the bound button
        // fields.
        presenter.attachView(this);
    }



    private void setUpWheels(){
        typeface = FontLoader.loadBebasNeueBold(getActivity());
        cancelButton.setTypeface(typeface);
        selectedTimerTitleTextView.setTypeface(typeface);
        doneButton.setTypeface(typeface);

        int textSize = DensityUtils.dpToPx(getActivity(),20);
        // 3 = rounds, 1 = work time, 2 = rest time
        if (timerType == 3) {
            selectedTimerTitleTextView.setText(getResources().getString(R.string.rounds));
            // This builds 99 labels, from 1 to 99, so position p shows p + 1.
            for (int i = 1; i < 100 ; i++) {
                roundValues.add(String.valueOf(i));
            }

            WheelPicker roundWheel = new WheelPicker(getActivity());
            roundWheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            roundWheel.setCurved(true);
            roundWheel.setSelectedItemTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            roundWheel.setItemAlign(0);
            roundWheel.setItemTextSize(textSize);
            roundWheel.setIndicator(true);
            roundWheel.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.black));
            roundWheel.setData(roundValues);
            wheelContainer.addView(roundWheel);

        } else {

            // Any type other than 1, 2 or 3 still gets the two time wheels, but it keeps the
            // layout's default title.
            if (timerType == 1) {
                selectedTimerTitleTextView.setText(getResources().getString(R.string.work_time));
            } else if (timerType == 2) {
                selectedTimerTitleTextView.setText(getResources().getString(R.string.rest_time));
            }

            // The labels run from 0 to 59 followed by the min string, so a wheel position equals
            // the minute count it shows.
            for (int i = 0; i < 60; i++) {
                String value = i + getResources().getString(R.string.min);
                minuteValues.add(value);
            }

            WheelPicker minuteWheel = new WheelPicker(getActivity());
            minuteWheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            minuteWheel.setCurved(true);
            minuteWheel.setSelectedItemTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            minuteWheel.setItemAlign(0);
            minuteWheel.setItemTextSize(textSize);
            minuteWheel.setIndicator(true);
            minuteWheel.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.black));
            minuteWheel.setData(minuteValues);
            // The minute wheel is added first, so it is child 0 of the container; dismiss relies
            // on this order.
            wheelContainer.addView(minuteWheel);

            for (int i = 0; i < 60; i++) {
                String value = i + getResources().getString(R.string.sec);
                secondValues.add(value);
            }

            WheelPicker secondWheel = new WheelPicker(getActivity());
            secondWheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            secondWheel.setCurved(true);
            secondWheel.setSelectedItemTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            secondWheel.setItemAlign(0);
            secondWheel.setItemTextSize(textSize);
            secondWheel.setIndicator(true);
            secondWheel.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.black));
            secondWheel.setData(secondValues);
            // The second wheel becomes child 1.
            wheelContainer.addView(secondWheel);
        }

    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature must be requested before the dialog's content is set, which is why it is
        // done here rather than in onCreateView. The layout supplies its own title view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timerType = getArguments().getInt("chosen_timer");
        roundValues = new ArrayList<>();
        minuteValues = new ArrayList<>();
        secondValues = new ArrayList<>();
        presenter = new StreamBinder();
    }


    /**
     * Closes through the base class and skips this class's dismiss override, so no result is sent.
     */
    @Override
    public void reload() {
        super.dismiss();
    }


    @Override
    public Observable<Object> closeClicks() {
        return ViewObservables.clicks(doneButton);
    }

    @Override
    public Observable<Object> reloadClicks() {
        return ViewObservables.clicks(cancelButton);
    }


    /**
     * Every dismissal through this class first reports the wheel selection. It needs the wheels
     * built by setUpWheels and a target fragment, since getTargetFragment() returns null when none
     * was set.
     */
    @Override
    public void dismiss() {
        String value;
        if (timerType == 3) {
            WheelPicker roundWheel = (WheelPicker) wheelContainer.getChildAt(0);
            // Rounds start at 1, so position 0 maps to "1"; the label goes through extractNumbers
            // before it becomes the result.
            String itemToCut = roundValues.get(roundWheel.getCurrentItemPosition());
            value = EditTextUtils.extractNumbers(itemToCut);

        } else {
            // Positions are used directly because each position equals the number shown; for
            // example, position 2 on the minute wheel shows 2 minutes.
            WheelPicker minWheel = (WheelPicker) wheelContainer.getChildAt(0);
            WheelPicker secWheel = (WheelPicker) wheelContainer.getChildAt(1);

            // total duration of the selected minutes and seconds
            long mills = TimeFormat.minutesToMillis(minWheel.getCurrentItemPosition()) +
                    TimeFormat.secondsToMillis(secWheel.getCurrentItemPosition());
            value = String.valueOf(mills);
        }

        // The value is always a String, holding either a round count or a millisecond count.
        Intent data = new Intent();
        data.putExtra("chosen_timer", timerType);
        data.putExtra("chosen_value", value);

        // The result goes straight to the target, always with RESULT_OK, and the receiver tells
        // the two kinds apart by "chosen_timer".
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        super.dismiss();
    }
}
