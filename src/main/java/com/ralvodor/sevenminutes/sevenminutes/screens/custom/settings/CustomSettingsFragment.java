/*
 * Lets the user set a workout length in minutes and start the workout, acting as the view for a
 * RepCounterPresenter. onViewCreated injects the presenter, binds the views, passes the workout id
 * from the arguments, sets the fonts and attaches itself last. The presenter reads click and
 * editor streams from the fragment and calls back into it to show, clamp and save the value, to
 * open other screens or to start the player. The current length lives in preferences under
 * "current_minutes_key" with a default of 7; setupViews and loadSavedReps read it, hideLoading
 * writes it, and the player intent carries it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Exercise;
import model.Workout;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.CustomIntervalsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.EvroTixPlayerActivity;

import app.settings.di3.CustomSettingsModule;
import app.settings.di3.DaggerCustomSettingsComponent;
import downloaddialog.DownloadDialog;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import keyboard.KeyboardUtils;
import prefs.BooleanPrefs;
import app.reps.RepCounterPresenter;
import app.reps.RepCounterView;
import app.rxtextview.TextChangeEvent;
import app.rxtextview.TextChangeObservable;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CustomSettingsFragment extends TransitionFragment
        implements RepCounterView {

    private Typeface titleTypeface;

    private Typeface bodyTypeface;

    private Context context;

    /**
     * Set by the component's inject call in onViewCreated and null before that.
     */
    RepCounterPresenter presenter;

    /**
     * The workout id travels in the arguments bundle under "workout_id" and is read back in
     * onViewCreated.
     */
    public static CustomSettingsFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("workout_id", id);
        CustomSettingsFragment fragment = new CustomSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.back_button)
    ImageButton backButton;

    @BindView(R.id.title_text)
    TextView titleTextView;

    @BindView(R.id.how_many_minutes)
    TextView headerTextView;

    @BindView(R.id.minutes_progress_bar)
    ProgressBar minutesProgressBar;

    @BindView(R.id.minutes_value)
    EditText minutesValueTextView;

    @BindView(R.id.minutes_min)
    TextView minutesMinTextView;

    @BindView(R.id.minutes_minus)
    Button minusButton;

    @BindView(R.id.minutes_plus)
    Button plusButton;

    @BindView(R.id.choose_custom_length)
    TextView bodyTextView;

    @BindView(R.id.begin_workout)
    Button beginWorkoutButton;

    @BindView(R.id.set_custom_interval)
    Button customIntervalButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_settings_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaggerCustomSettingsComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .customSettingsModule(new CustomSettingsModule())
                .build()
                .inject(this);
        ButterKnife.bind(this, view);
        context = getContext();

        // The id and the fonts are set before attachView, so both are in place before the
        // presenter gets this view.
        presenter.setWorkoutId(getArguments().getLong("workout_id"));
        applyTypefaces();
        presenter.attachView(this);
    }

    private void applyTypefaces() {
        titleTypeface = FontLoader.loadBebasNeueBold(context);
        bodyTypeface = FontLoader.loadBebasNeueRegular(context);

        headerTextView.setTypeface(bodyTypeface);
        minutesMinTextView.setTypeface(bodyTypeface);
        bodyTextView.setTypeface(bodyTypeface);
        beginWorkoutButton.setTypeface(bodyTypeface);
        customIntervalButton.setTypeface(bodyTypeface);
        titleTextView.setTypeface(titleTypeface);
        minutesValueTextView.setTypeface(titleTypeface);
    }

    @Override
    public io.reactivex.Observable<Object> minusClicks() {
        return RxView.clicks(minusButton);
    }

    @Override
    public io.reactivex.Observable<Object> plusClicks() {
        return RxView.clicks(plusButton);
    }

    @Override
    public boolean isValid() {
        // True for any non-empty text, even non-numeric text such as "abc"; parsing and clamping
        // happen in hideLoading.
        return this.minutesValueTextView.getText().length() > 0;
    }

    /**
     * Returns defaultMinutes only when nothing is stored under the key yet.
     */
    @Override
    public int loadSavedReps(int defaultMinutes) {
        return BooleanPrefs.getInt(context, "current_minutes_key", defaultMinutes);
    }

    @Override
    public void setRepsLimit(int maxLimit) {
        // Sets the progress bar's upper bound; a showReps value above it is drawn as a full bar.
        minutesProgressBar.setMax(maxLimit);
    }

    @Override
    public io.reactivex.Observable<Object> dismissClicks() {
        // throttleFirst lets the first click through and drops any others within the next 500 ms,
        // so a double tap fires once.
        return RxView.clicks(backButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public io.reactivex.Observable<Object> pickerClicks() {
        return RxView.clicks(customIntervalButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void showReps(int reps) {
        minutesProgressBar.setProgress(reps);
        minutesValueTextView.setText(String.valueOf(reps));
    }

    @Override
    public io.reactivex.Observable<Object> planSelections() {
        return RxView.clicks(beginWorkoutButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public io.reactivex.Observable<Object> finishClicks() {
        // This stream has no throttle, unlike the other button streams.
        return RxView.clicks(bodyTextView);
    }

    @Override
    public io.reactivex.Observable<TextChangeEvent> repsTextChanges() {
        // Only the keyboard's done action passes; every other editor action is dropped.
        return TextChangeObservable.editorActionEvents(minutesValueTextView)
                .filter(CustomSettingsFragment::isEditorDoneAction);
    }

    @Override
    public void dismiss() {
        minutesValueTextView.clearFocus();
        getActivity().onBackPressed();
    }

    @Override
    public void finishWorkout() {
        // Toggles the soft keyboard, then focuses the minutes field with the cursor after the
        // current text; with "12" in the field, the cursor sits at index 2.
        InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        minutesValueTextView.requestFocus();
        minutesValueTextView.setSelection(minutesValueTextView.length());
    }

    @Override
    public void showProgress() {
        KeyboardUtils.hide(getActivity());
    }

    @Override
    public void hideKeyboard() {
        minutesValueTextView.clearFocus();
    }

    @Override
    public void hideLoading() {
        int repsFromEditText;

        try {
            // Clamps the parsed value: anything above 300 becomes 300 and anything below 1 becomes
            // 7, so "450" gives 300, "0" gives 7 and "25" stays 25.
            repsFromEditText = Integer.parseInt(minutesValueTextView.getText().toString());
            if (repsFromEditText > 300) {
                repsFromEditText = 300;
            } else if (repsFromEditText < 1) {
                repsFromEditText = 7;
            }
        } catch (Exception e) {
            // Empty or non-numeric text, such as "" or "abc", fails to parse and falls back to 7.
            repsFromEditText = 7;
        }

        // The clamped value is shown first and then saved, so the field, the progress bar and the
        // preferences all hold the same number.
        showReps(repsFromEditText);
        BooleanPrefs.putInt(context, "current_minutes_key", repsFromEditText);
    }

    @Override
    public void setupViews() {
        // Shows the saved length, or 7 when none is stored.
        showReps(BooleanPrefs.getInt(context, "current_minutes_key", 7));
    }

    @Override
    public void showPlanPicker() {
        // Replaces the R.id.fragment container with the interval screen and records the step on
        // the back stack, so pressing back returns here.
        CustomIntervalsFragment fragment = CustomIntervalsFragment.newInstance(1l);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void showWorkoutPair(Workout workout, ArrayList<Exercise> exerciseList) {
        // The player's settings come from preferences with these defaults: exercise length 30,
        // preview 3 with preview on, rest 10 with rest on, and full length 7 from
        // current_minutes_key.
        Intent startWorkout = new Intent(getActivity(), EvroTixPlayerActivity.class);

        startWorkout.putParcelableArrayListExtra("exercise_list", exerciseList);
        startWorkout.putExtra("exercise_time", BooleanPrefs.getInt(context, "exercise_length_key", 30));
        startWorkout.putExtra("preview_time", BooleanPrefs.getInt(context, "preview_time_interval_key", 3));
        startWorkout.putExtra("preview_check", BooleanPrefs.getBoolean(context, "preview_key", true));
        startWorkout.putExtra("rest_time", BooleanPrefs.getInt(context, "length_of_rest_break", 10));
        startWorkout.putExtra("rest_check", BooleanPrefs.getBoolean(context, "rest_time_key", true));
        startWorkout.putExtra("full_exercise_time", BooleanPrefs.getInt(context, "current_minutes_key", 7));
        startWorkout.putExtra("workout_id", workout.getId());
        startWorkout.putExtra("workout_name", workout.getName());
        startActivity(startWorkout);
        // Must come right after startActivity to apply the enter and exit animations to that
        // launch.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void showExerciseList(ArrayList<String> exerciseList, int row) {
        DownloadDialog filterDialog = DownloadDialog.newInstance(exerciseList);
        // The row number becomes the request code that the dialog can report back with through
        // onActivityResult.
        filterDialog.setTargetFragment(this, row);
        filterDialog.show(getParentFragmentManager(), "download");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads the workout pairs; every other code is just passed to
        // super.
        if (requestCode == 100) {
            presenter.loadWorkoutPairs();
        }
    }

    // 6 is EditorInfo.IME_ACTION_DONE
    private static boolean isEditorDoneAction(TextChangeEvent event) throws Exception {
        return event.actionId() == 6;
    }
}
