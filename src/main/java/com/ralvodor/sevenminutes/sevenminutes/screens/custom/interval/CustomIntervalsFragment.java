/*
 * Shows five interval settings in a RecyclerView, in the fixed order exercise length, preview
 * time, preview switch, rest length and rest switch, and serves as the view for an
 * ExerciseListPresenter. onViewCreated injects the presenter, binds the views, sets fonts and an
 * empty adapter, then attaches itself to the presenter. The presenter can pull one of three item
 * lists from this view and push a list back through saveWorkouts for the adapter to show. Two of
 * the lists use fixed values and one is read from stored preferences. Clicks on the two choice
 * layouts and on the back and save buttons reach the presenter as throttled observables.
 * notifySaved writes the rows' current values to preferences under the keys that
 * getPendingWorkouts reads.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.exercise.list.ExerciseListPresenter;
import app.exercise.list.ExerciseListView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.adapter.CustomIntervalsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import di.AppComponent;
import di.FragmentModule;

import app.view.events.ViewObservables;

import io.reactivex.Observable;

import intervals.IntervalItem;
import intervals.SliderIntervalItem;
import intervals.SwitchIntervalItem;

import prefs.BooleanPrefs;

public class CustomIntervalsFragment extends TransitionFragment implements ExerciseListView {

    /**
     * Package-private so code outside the class in this package can assign it, as
     * CustomIntervalsFragmentInjector does; it must be non-null by the time onViewCreated calls
     * attachView.
     */
    ExerciseListPresenter presenter;

    @BindView(R.id.back_button)
    Button cancelButton;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.custom_intervals_save_button)
    Button saveButton;
    @BindView(R.id.custom_intervals_recycler_view)
    RecyclerView customIntervalsRecyclerView;
    @BindView(R.id.try_new_timing_variation)
    TextView bodyTextView;
    @BindView(R.id.custom_hit_choice_layout)
    RelativeLayout hitLayout;
    @BindView(R.id.custom_hit_choice)
    TextView hitChoiceTextView;
    @BindView(R.id.custom_hit_description)
    TextView hitDescriptionTextView;
    @BindView(R.id.custom_tabata_layout)
    RelativeLayout tabataLayout;
    @BindView(R.id.custom_tabata_choice)
    TextView tabataChoiceTextView;
    @BindView(R.id.custom_tabata_description)
    TextView tabataDescriptionTextView;


    /**
     * Assigned from getContext in onViewCreated and used for fonts, the adapter and preferences,
     * so it is null until that method runs.
     */
    private Context context;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    private CustomIntervalsRecyclerAdapter adapter;

    /**
     * Stores the workout id in the arguments bundle under "workout_id"; arguments set this way are
     * kept by the framework when the fragment is recreated.
     */
    public static CustomIntervalsFragment newInstance(long workoutId) {
        Bundle args = new Bundle();
        args.putLong("workout_id", workoutId);

        CustomIntervalsFragment fragment = new CustomIntervalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs context and the bound views, so it runs after ButterKnife.bind and the context
     * assignment. Titles and buttons get the bold face and the two description texts get the
     * regular one. The adapter starts with an empty list and shows nothing until saveWorkouts
     * hands it items.
     */
    private void setupViews() {
        boldTypeface = FontLoader.loadBebasNeueBold(context);
        regularTypeface = FontLoader.loadBebasNeueRegular(context);

        cancelButton.setTypeface(boldTypeface);
        saveButton.setTypeface(boldTypeface);
        titleTextView.setTypeface(boldTypeface);
        bodyTextView.setTypeface(boldTypeface);
        hitChoiceTextView.setTypeface(boldTypeface);
        tabataChoiceTextView.setTypeface(boldTypeface);
        hitDescriptionTextView.setTypeface(regularTypeface);
        tabataDescriptionTextView.setTypeface(regularTypeface);

        List<IntervalItem> items = new ArrayList<>();
        adapter = new CustomIntervalsRecyclerAdapter(context, items);
        customIntervalsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        customIntervalsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SevenMinutesApplication application = SevenMinutesApplication.getInstance();

        // The component is built on each call and injects this fragment before anything else, so
        // presenter is set when attachView runs below.
        AppComponent.builder().application(application).fragmentModule(new FragmentModule())
                .build().inject(this);

        // Fills the @BindView fields from the inflated layout; setupViews dereferences them, so
        // this must come first.
        ButterKnife.bind(this, view);

        context = getContext();
        setupViews();
        // Attached last, so the views, the context and the adapter used by saveWorkouts are all
        // ready once the presenter holds this view.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.custom_intervals_layout, container, false);
    }

    @Override
    public List<IntervalItem> getCompletedWorkouts() {
        List<IntervalItem> newList = new ArrayList<>();

        SliderIntervalItem exerciseLengthInterval = new SliderIntervalItem(
                getResources().getString(R.string.exercise_length_key), 20);
        SliderIntervalItem previewTimeInterval = new SliderIntervalItem(
                getResources().getString(R.string.preview_time_interval_key), 16);
        SwitchIntervalItem previewInterval = new SwitchIntervalItem(
                getResources().getString(R.string.preview_key), false);
        SliderIntervalItem restLengthInterval = new SliderIntervalItem(
                getResources().getString(R.string.length_of_rest_break), 10);
        SwitchIntervalItem restInterval = new SwitchIntervalItem(
                getResources().getString(R.string.rest_time_key), false);


        newList.add(exerciseLengthInterval);
        newList.add(previewTimeInterval);
        newList.add(previewInterval);
        newList.add(restLengthInterval);
        newList.add(restInterval);

        return newList;
    }

    // Reads the values back from the rows, which are in the order of the item lists above
    @Override
    public void notifySaved() {
        // Each row is found by adapter position through the layout manager, so all five rows must
        // be laid out here. The time text holds the value the slider listener displayed, already
        // raised to the row's minimum, so row 0 dragged to progress 5 is saved as 10.
        int exerciseLengthTime = Integer.parseInt(((TextView) customIntervalsRecyclerView.
                getLayoutManager().findViewByPosition(0).findViewById(R.id.interval_length_time)).getText().toString());
        // The key is a literal string, the same one getPendingWorkouts reads, not the resource
        // string used for the row title.
        BooleanPrefs.putInt(context, "exercise_length_key",
                exerciseLengthTime);

        int previewTime = Integer.parseInt(((TextView) customIntervalsRecyclerView.
                getLayoutManager().findViewByPosition(1).findViewById(R.id.interval_length_time)).getText().toString());
        BooleanPrefs.putInt(context, "preview_time_interval_key",
                previewTime);

        // Switch rows are read from the SwitchCompat's checked state rather than from text.
        boolean previewState = ((SwitchCompat) customIntervalsRecyclerView.getLayoutManager().
                findViewByPosition(2).findViewById(R.id.interval_switch)).isChecked();
        BooleanPrefs.putBoolean(context, "preview_key",
                previewState);

        int restTime = Integer.parseInt(((TextView) customIntervalsRecyclerView.
                getLayoutManager().findViewByPosition(3).findViewById(R.id.interval_length_time)).getText().toString());
        BooleanPrefs.putInt(context, "length_of_rest_break",
                restTime);

        boolean restState = ((SwitchCompat) customIntervalsRecyclerView.getLayoutManager().
                findViewByPosition(4).findViewById(R.id.interval_switch)).isChecked();
        BooleanPrefs.putBoolean(context, "rest_time_key",
                restState);
    }

    @Override
    public List<IntervalItem> getPendingWorkouts() {
        List<IntervalItem> newList = new ArrayList<>();


        int exerciseLength = BooleanPrefs.getInt(context, "exercise_length_key",
                30);
        int previewTimeInterval = BooleanPrefs.getInt(context, "preview_time_interval_key",
                3);
        boolean previewInterval = BooleanPrefs.getBoolean(context, "preview_key",
                true);
        int restLengthInterval = BooleanPrefs.getInt(context, "length_of_rest_break",
                10);
        boolean restInterval = BooleanPrefs.getBoolean(context, "rest_time_key",
                true);

        SliderIntervalItem exerciseLengthInterval = new SliderIntervalItem(
                getResources().getString(R.string.exercise_length_key), exerciseLength);
        SliderIntervalItem previewTimeIntervalItem = new SliderIntervalItem(
                getResources().getString(R.string.preview_time_interval_key), previewTimeInterval);
        SwitchIntervalItem previewIntervalItem = new SwitchIntervalItem(
                getResources().getString(R.string.preview_key), previewInterval);
        SliderIntervalItem restLengthIntervalItem = new SliderIntervalItem(
                getResources().getString(R.string.length_of_rest_break), restLengthInterval);
        SwitchIntervalItem restIntervalItem = new SwitchIntervalItem(
                getResources().getString(R.string.rest_time_key), restInterval);

        newList.add(exerciseLengthInterval);
        newList.add(previewTimeIntervalItem);
        newList.add(previewIntervalItem);
        newList.add(restLengthIntervalItem);
        newList.add(restIntervalItem);

        return newList;
    }

    @Override
    public List<IntervalItem> getHistory() {
        List<IntervalItem> newList = new ArrayList<>();

        SliderIntervalItem exerciseLengthInterval = new SliderIntervalItem(
                getResources().getString(R.string.exercise_length_key), 30);
        SliderIntervalItem previewTimeInterval = new SliderIntervalItem(
                getResources().getString(R.string.preview_time_interval_key), 16);
        SwitchIntervalItem previewInterval = new SwitchIntervalItem(
                getResources().getString(R.string.preview_key), false);
        SliderIntervalItem restLengthInterval = new SliderIntervalItem(
                getResources().getString(R.string.length_of_rest_break), 15);
        SwitchIntervalItem restInterval = new SwitchIntervalItem(
                getResources().getString(R.string.rest_time_key), false);


        newList.add(exerciseLengthInterval);
        newList.add(previewTimeInterval);
        newList.add(previewInterval);
        newList.add(restLengthInterval);
        newList.add(restInterval);

        return newList;
    }

    @Override
    public void saveWorkouts(List<IntervalItem> items) {
        // The adapter copies the list and redraws every row.
        adapter.setItems(items);
    }

    @Override
    public Observable<Object> observeHistoryRequests() {
        // Carries clicks on the hit choice layout. throttleFirst passes the first click and drops
        // others within the next 500 ms, so clicks at 0, 200 and 600 ms emit at 0 and 600.
        return ViewObservables.clicks(hitLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> observeDetails() {
        // Carries back button clicks, with the same 500 ms throttle.
        return ViewObservables.clicks(cancelButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void finish() {
        // Closes the screen by sending a back press to the host activity, so the fragment must be
        // attached when this is called.
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Object> observeCompleted() {
        // Carries tabata layout clicks, throttled like the others.
        return ViewObservables.clicks(tabataLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }


    @Override
    public Observable<Object> observeStart() {
        // Carries save button clicks, with the same 500 ms throttle.
        return ViewObservables.clicks(saveButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }
}
