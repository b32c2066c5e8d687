/*
 * Edits a workout timer setup on one screen: three tappable rows for work time, rest time and
 * round count, plus a list of saved timers that can be reordered by drag. onViewCreated runs in a
 * fixed order: the component injects presenter, ButterKnife binds the views, fonts and the
 * RecyclerView with its drag helper are set up, and only then is the presenter attached, so every
 * view and the adapter exist before it reads the click streams this fragment exposes. Tapping a
 * row emits key 1, 2 or 3, and setSelectedPosition opens a TimeDialogFragment whose answer returns
 * through onActivityResult with request code 100. The chosen values live in workSeconds,
 * restSeconds and roundCount, which currentWorkouts hands back.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.TransitionFragment;
import app.settings.di2.SettingsModule;
import app.settings.di2.VideoTimerSettingsComponent;
import app.view.events.ViewObservables;
import app.fonts.FontLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Timer;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.adapter.VideoExerciseTimerSettingsRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.dialog.TimeDialogFragment;

import touch.ExerciseActionListener;
import touch.WorkoutTouchCallback;

import java.util.ArrayList;
import java.util.List;

import time.TimeFormat;

import workoutlist.presenter.WorkoutListPresenter;
import workoutlist.presenter.WorkoutListView;

import io.reactivex.Observable;

public class VideoExerciseTimerSettingsFragment extends TransitionFragment implements WorkoutListView, ExerciseActionListener {
    /**
     * Set through VideoExerciseTimerSettingsFragmentInjector.injectPresenter; onViewCreated calls
     * attachView on it, so it must be non-null by then.
     */
    WorkoutListPresenter presenter;

    @BindView(R.id.back_button)
    ImageButton backButton;

    @BindView(R.id.video_exercise_timer_settings_save)
    Button saveButton;

    @BindView(R.id.current_settings_title)
    TextView currentSettingsTitle;

    @BindView(R.id.work_time_text)
    TextView workTime;

    /**
     * Shows the work time: showImage writes its string here, and onActivityResult passes the
     * formatted work seconds through showImage.
     */
    @BindView(R.id.work_time_value)
    TextView workTimeValue;

    @BindView(R.id.rest_time_text)
    TextView restTime;

    /**
     * Shows the rest time: showWorkoutName writes its string here, and onActivityResult passes the
     * formatted rest seconds through it.
     */
    @BindView(R.id.rest_time_value)
    TextView restTimeValue;

    @BindView(R.id.round_text)
    TextView roundText;

    /**
     * Shows the round count, written by showDuration.
     */
    @BindView(R.id.round_value)
    TextView roundValue;

    @BindView(R.id.my_workout_title)
    TextView myWorkoutTitle;

    @BindView(R.id.timers_recycle_view)
    RecyclerView timersRecyclerView;

    /**
     * Toggles the list between plain and edit mode: setChangedState switches its text between edit
     * and done, and listChanges emits its clicks.
     */
    @BindView(R.id.recycler_control_button)
    Button recyclerControlButton;

    /**
     * Loaded once in onViewCreated before setupViews, which applies it to the buttons and labels.
     */
    private Typeface typeface;
    /**
     * Created in setupViews with an empty list; showWorkouts replaces the contents later.
     */
    private VideoExerciseTimerSettingsRecyclerAdapter timersAdapter;
    /**
     * Wraps touchCallback; startDrag hands it the row whose drag button was pressed.
     */
    private ItemTouchHelper itemTouchHelper;
    private WorkoutTouchCallback touchCallback;
    /**
     * workSeconds, restSeconds and roundCount hold the current setup; showWorkoutValues or dialog
     * results set them and currentWorkouts returns them in that order.
     */
    private long workSeconds;
    private long restSeconds;
    private long roundCount;


    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static VideoExerciseTimerSettingsFragment newInstance() {
        Bundle args = new Bundle();
        VideoExerciseTimerSettingsFragment fragment = new VideoExerciseTimerSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.video_exercise_timer_settings_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the component from the application component and a new SettingsModule, then
        // injects this fragment; this must come before attachView.
        VideoTimerSettingsComponent.builder()
                .initialize(SevenMinutesApplication.getAppComponent())
                .module(new SettingsModule())
                .build()
                .inject(this);
        // Binding must precede setupViews, which dereferences every bound field.
        ButterKnife.bind(this, view);
        typeface = FontLoader.loadBebasNeueBold(getActivity());
        setupViews();
        // Attached last, so backClicks, positionClicks and the adapter streams refer to views and
        // an adapter that already exist.
        presenter.attachView(this);
    }

    private void setupViews() {
        saveButton.setTypeface(typeface);
        currentSettingsTitle.setTypeface(typeface);
        workTime.setTypeface(typeface);
        workTimeValue.setTypeface(typeface);
        restTime.setTypeface(typeface);
        restTimeValue.setTypeface(typeface);
        roundText.setTypeface(typeface);
        roundValue.setTypeface(typeface);
        myWorkoutTitle.setTypeface(typeface);

        timersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; showWorkouts later fills it through setItems, which copies the given list.
        timersAdapter = new VideoExerciseTimerSettingsRecyclerAdapter(getActivity(), new ArrayList<Timer>(), this);
        // The callback gets the adapter, whose onItemMove swaps list entries and reports the move.
        touchCallback = new WorkoutTouchCallback(timersAdapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(timersRecyclerView);
        timersRecyclerView.setAdapter(timersAdapter);
    }

    @Override
    public void showWorkouts(List<Timer> workouts) {
        // The adapter copies workouts, so later changes to the caller's list do not reach the
        // screen.
        timersAdapter.setItems(workouts);
    }

    @Override
    public void showDuration(String duration) {
        roundValue.setText(duration);
    }

    @Override
    public void showWorkoutValues(long workSeconds, long restSeconds, long count) {
        // Only stores the values; the three value labels are not updated here.
        this.workSeconds = workSeconds;
        this.restSeconds = restSeconds;
        this.roundCount = count;
    }

    @Override
    public void showWorkoutName(String workoutName) {
        restTimeValue.setText(workoutName);
    }

    @Override
    public void showImage(String imageUrl) {
        workTimeValue.setText(imageUrl);
    }

    @Override
    public void setSelectedPosition(int position) {
        // position is the row key 1, 2 or 3; making this fragment the target with request code 100
        // routes the dialog's answer to onActivityResult.
        TimeDialogFragment fragment = TimeDialogFragment.newInstance(position);
        fragment.setTargetFragment(this, 100);
        fragment.show(getFragmentManager(), "open_dialog");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled dialogs change nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A missing chosen_timer extra gives -1, which matches no case, so nothing changes.
            int timerKey = data.getIntExtra("chosen_timer", -1);
            // Must hold a decimal number; Long.valueOf and Integer.valueOf throw
            // NumberFormatException otherwise.
            String timerValue = data.getStringExtra("chosen_value");
            // 1: work time, 2: rest time, 3: round count
            switch (timerKey) {
                case 1:
                    // For example, chosen_timer 1 with chosen_value "90" sets workSeconds to 90
                    // and writes TimeFormat.formatMinSec(90) into workTimeValue through showImage.
                    workSeconds = Long.valueOf(timerValue);
                    showImage(TimeFormat.formatMinSec(workSeconds));
                    break;
                case 2:
                    restSeconds = Long.valueOf(timerValue);
                    showWorkoutName(TimeFormat.formatMinSec(restSeconds));
                    break;
                case 3:
                    // The int result widens to long; the round label shows the raw string
                    // unformatted.
                    roundCount = Integer.valueOf(timerValue);
                    showDuration(timerValue);
                    break;
            }
        }
    }

    @Override
    public Observable<Timer> workoutSelections() {
        // Emits the Timer of a row whose delete button was tapped in edit mode.
        return timersAdapter.deleteClicks();
    }

    @Override
    public Observable<Object> backClicks() {
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Called through ExerciseActionListener when an edit row's drag button gets ACTION_DOWN.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onBackPressed() {
        // Hands back navigation to the host activity; getActivity is null once the fragment is
        // detached.
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Object> listChanges() {
        // Emits each tap on the edit/done button.
        return ViewObservables.clicks(recyclerControlButton);
    }

    @Override
    public void setChangedState(boolean state) {
        // View mode 0 shows plain rows, 1 shows editable rows.
        if (!state) {
            // setViewMode rebinds every row, so all rows switch layout together.
            timersAdapter.setViewMode(0);
            recyclerControlButton.setText(getResources().getString(R.string.edit));
        } else {
            timersAdapter.setViewMode(1);
            recyclerControlButton.setText(getResources().getString(R.string.done));
        }
    }

    @Override
    public Observable<Integer> positionClicks() {
        // A tap on a label or on its value maps to the same key, the one onActivityResult switches
        // on; for example, tapping restTimeValue or restTime emits 2.
        return Observable.merge(
                Observable.merge(ViewObservables.clicks(workTime), ViewObservables.clicks(workTimeValue))
                        .map(o -> 1),
                Observable.merge(ViewObservables.clicks(restTime), ViewObservables.clicks(restTimeValue))
                        .map(o -> 2),
                Observable.merge(ViewObservables.clicks(roundText), ViewObservables.clicks(roundValue))
                        .map(o -> 3));
    }

    @Override
    public Observable<Object> timerTicks() {
        // Emits each tap on the save button.
        return ViewObservables.clicks(saveButton);
    }

    @Override
    public Observable<Timer> workoutClicks() {
        // Emits the Timer of a tapped row in plain mode.
        return timersAdapter.itemClicks();
    }

    @Override
    public List<Timer> listedWorkouts() {
        // Returns the adapter's own list, so it reflects any reordering done by drag.
        return timersAdapter.getItems();
    }

    @Override
    public List<Long> currentWorkouts() {
        // Fixed order work, rest, rounds: with 30, 10 and 8 stored the result is [30, 10, 8].
        List<Long> workouts = new ArrayList<>();
        workouts.add(workSeconds);
        workouts.add(restSeconds);
        workouts.add(roundCount);
        return workouts;
    }
}
