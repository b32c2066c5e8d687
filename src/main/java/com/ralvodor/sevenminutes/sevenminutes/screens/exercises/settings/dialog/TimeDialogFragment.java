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
import androidx.fragment.app.e_2;

import b2.d_2;

import ui.binding.BinderView;
import ui.binding.StreamBinder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import display.DensityUtils;

import app.view.events.a_2;

import app.fonts.FontLoader;

import java.util.ArrayList;
import java.util.List;

import ol.f_2;

import text.EditTextUtils;

import time.TimeFormat;

/**
 * Dialog for picking a round count or a work or rest duration and returning it to the target
 * fragment.
 */
public class TimeDialogFragment extends e_2 implements BinderView {


    @BindView(R.id.cancel)
    Button cancelButton;

    @BindView(R.id.selected_timer_title)
    TextView selectedTimerTitleTextView;

    @BindView(R.id.done)
    Button doneButton;

    @BindView(R.id.wheel_container)
    LinearLayout wheelContainer;

    StreamBinder presenter;
    private int timerType;
    private Typeface typeface;

    List<String> roundValues;
    private List<String> minuteValues;
    private List<String> secondValues;



    public static TimeDialogFragment newInstance(int chosenTimer){
        Bundle args = new Bundle();
        args.putInt("chosen_timer", chosenTimer);
        TimeDialogFragment fragment = new TimeDialogFragment();

        fragment.B8(args);
        return fragment;
    }



    @Override
    public View y7(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout supply the dialog's look;
        // outside touches are ignored so the dialog closes only through its buttons.
        S8().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        S8().setCanceledOnTouchOutside(false);
        return LayoutInflater.from(j3())
                .inflate(R.layout.time_dialog_layout, container, false);
    }


    @Override
    public void T7(View view, Bundle savedInstanceState) {
        super.T7(view, savedInstanceState);
        ButterKnife.b(this, view);
        // The wheels must exist before the presenter binds, since its clicks lead to dismiss,
        // which reads them back.
        setUpWheels();
        presenter.bind(this);
    }



    private void setUpWheels(){
        typeface = FontLoader.loadBebasNeueBold(j3());
        cancelButton.setTypeface(typeface);
        selectedTimerTitleTextView.setTypeface(typeface);
        doneButton.setTypeface(typeface);

        int textSize = DensityUtils.dpToPx(j3(),20);
        // 3 = rounds, 1 = work time, 2 = rest time
        if (timerType == 3) {
            selectedTimerTitleTextView.setText(N6().getString(R.string.rounds));
            // Offers rounds 1 to 99; zero rounds cannot be picked.
            for (int i = 1; i < 100 ; i++) {
                roundValues.add(String.valueOf(i));
            }

            d_2 roundWheel = new d_2(j3());
            roundWheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            roundWheel.setCurved(true);
            roundWheel.setSelectedItemTextColor(ContextCompat.getColor(j3(), R.color.black));
            roundWheel.setItemAlign(0);
            roundWheel.setItemTextSize(textSize);
            roundWheel.setIndicator(true);
            roundWheel.setIndicatorColor(ContextCompat.getColor(j3(), R.color.black));
            roundWheel.setData(roundValues);
            wheelContainer.addView(roundWheel);

        } else {

            if (timerType == 1) {
                selectedTimerTitleTextView.setText(N6().getString(R.string.work_time));
            } else if (timerType == 2) {
                selectedTimerTitleTextView.setText(N6().getString(R.string.rest_time));
            }

            // Minutes 0 to 59, so a wheel position equals its minute count, which dismiss relies
            // on.
            for (int i = 0; i < 60; i++) {
                String value = i + N6().getString(R.string.min);
                minuteValues.add(value);
            }

            d_2 minuteWheel = new d_2(j3());
            minuteWheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            minuteWheel.setCurved(true);
            minuteWheel.setSelectedItemTextColor(ContextCompat.getColor(j3(), R.color.black));
            minuteWheel.setItemAlign(0);
            minuteWheel.setItemTextSize(textSize);
            minuteWheel.setIndicator(true);
            minuteWheel.setIndicatorColor(ContextCompat.getColor(j3(), R.color.black));
            minuteWheel.setData(minuteValues);
            wheelContainer.addView(minuteWheel);

            // Seconds 0 to 59, so a wheel position equals its second count.
            for (int i = 0; i < 60; i++) {
                String value = i + N6().getString(R.string.sec);
                secondValues.add(value);
            }

            d_2 secondWheel = new d_2(j3());
            secondWheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            secondWheel.setCurved(true);
            secondWheel.setSelectedItemTextColor(ContextCompat.getColor(j3(), R.color.black));
            secondWheel.setItemAlign(0);
            secondWheel.setItemTextSize(textSize);
            secondWheel.setIndicator(true);
            secondWheel.setIndicatorColor(ContextCompat.getColor(j3(), R.color.black));
            secondWheel.setData(secondValues);
            wheelContainer.addView(secondWheel);
        }

    }



    @Override
    public Dialog U8(Bundle savedInstanceState) {
        Dialog dialog = super.U8(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, so it is done
        // as soon as the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }



    @Override
    public void u7(Bundle savedInstanceState) {
        super.u7(savedInstanceState);
        // The lists and presenter are created here, before the view exists, because setUpWheels
        // fills the lists and onViewCreated binds the presenter.
        timerType = T3().getInt("chosen_timer");
        roundValues = new ArrayList<>();
        minuteValues = new ArrayList<>();
        secondValues = new ArrayList<>();
        presenter = new StreamBinder();
    }


    @Override
    public void reload() {
        Q8();
    }


    @Override
    public f_2<Object> closeClicks() {
        return a_2.a(doneButton);
    }

    @Override
    public f_2<Object> reloadClicks() {
        return a_2.a(cancelButton);
    }


    @Override
    public void dismiss() {
        // The picked value is read back from the wheels in the order setUpWheels added them, so
        // child 0 and 1 must stay the minute and second wheels.
        String value;
        if (timerType == 3) {
            d_2 roundWheel = (d_2) wheelContainer.getChildAt(0);
            // Rounds start at 1, so position 0 maps to "1"; the label goes through cleanText
            // before it becomes the result.
            String itemToCut = roundValues.get(roundWheel.getCurrentItemPosition());
            value = EditTextUtils.cleanText(itemToCut);

        } else {
            d_2 minWheel = (d_2) wheelContainer.getChildAt(0);
            d_2 secWheel = (d_2) wheelContainer.getChildAt(1);

            // total duration of the selected minutes and seconds
            long mills = TimeFormat.minutesToMillis(minWheel.getCurrentItemPosition()) +
                    TimeFormat.secondsToMillis(secWheel.getCurrentItemPosition());
            value = String.valueOf(mills);
        }

        Intent data = new Intent();
        // The timer type travels back with the value so the receiver knows whether "chosen_value"
        // is a round count or milliseconds.
        data.putExtra("chosen_timer", timerType);
        data.putExtra("chosen_value", value);

        // Results go to the target fragment with its request code before the dialog is closed.
        V6().p7(X6(), Activity.RESULT_OK, data);
        Q8();
    }
}
