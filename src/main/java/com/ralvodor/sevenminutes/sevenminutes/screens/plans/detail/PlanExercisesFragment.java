/*
 * Shows one plan's days in a ViewPager and the exercises of the shown day in a sticky-header list,
 * acting as the passive WorkoutListView of WorkoutListPresenter. onViewCreated injects the
 * presenter, builds empty adapters, gives the presenter the day and plan ids and only then
 * attaches itself; showWorkouts, showExercises and highlightWorkout fill the adapters afterwards.
 * User input leaves as Observables of arrow, back and start clicks, page changes and exercise-row
 * clicks. The answers come back as calls that move the pager, enable the arrows, open dialogs or
 * push another screen. The player is reached either directly through showDayWorkouts or after a
 * download whose result arrives in onActivityResult.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter.PlanExercisesDetailRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter.PlanExercisesDetailViewPagerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.bradetix.screen.ExerciseScreen;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.presenter.workouts.WorkoutListPresenter;
import app.presenter.workouts.WorkoutListView;
import app.view.events.ViewObservables;

import downloaddialog.DownloadDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import localization.LocalizedStrings;

import model.Exercise;
import model.ExtraSuperset;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import plans.detail.di.DaggerPlanExercisesComponent;
import plans.detail.di.PlanExercisesModule;

/**
 * The days of one plan, paged, with the exercises of the shown day. Start checks the day's videos,
 * downloads the missing ones in a DownloadDialog, then plays the day in PlanExercisesPlayerActivity.
 */
public class PlanExercisesFragment extends TransitionFragment implements WorkoutListView {

    /**
     * Keys written by newInstance and read in onViewCreated; the two ids are stored as longs, so a
     * missing key reads back as 0.
     */
    private static final String DAY_ID_KEY = "day_id";
    private static final String PLAN_ID_KEY = "plan_id";
    private static final String TITLE_KEY = "title";
    /**
     * Request code given to the download dialog; onActivityResult reacts only to this code
     * together with RESULT_OK.
     */
    private static final int DOWNLOAD_REQUEST = 101;

    /**
     * Package-visible rather than private so that PlanExercisesFragmentMembersInjector can assign
     * it; it stays null until inject(this) runs in onViewCreated.
     */
    WorkoutListPresenter presenter;

    private ImageButton backButton;
    private TextView titleTextView;
    private ViewPager viewPager;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private Button startButton;

    private Context context;
    private PlanExercisesDetailViewPagerAdapter pagerAdapter;
    private PlanExercisesDetailRecyclerAdapter exercisesAdapter;
    /**
     * Replays the shown page, so the presenter sees the first one even though it subscribes after
     * the days are shown.
     */
    private final BehaviorSubject<Integer> pages = BehaviorSubject.create();

    /**
     * The ids and title go into the arguments Bundle rather than into fields, so they are still
     * there when the system recreates the fragment.
     */
    public static PlanExercisesFragment newInstance(long dayId, long planId, String title) {
        Bundle args = new Bundle();
        args.putLong(DAY_ID_KEY, dayId);
        args.putLong(PLAN_ID_KEY, planId);
        args.putString(TITLE_KEY, title);
        PlanExercisesFragment fragment = new PlanExercisesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plan_exercises_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first, because the presenter field is used at the end of this
        // method.
        DaggerPlanExercisesComponent.builder()
                .setAppComponent(SevenMinutesApplication.getAppComponent())
                .setModule(new PlanExercisesModule())
                .build()
                .inject(this);

        // The context is captured before setTitle runs, because setTitle needs it for
        // LocalizedStrings.
        context = getContext();
        backButton = view.findViewById(R.id.back_button);
        titleTextView = view.findViewById(R.id.title_text);
        viewPager = view.findViewById(R.id.plan_exercises_view_pager);
        previousButton = view.findViewById(R.id.previous_button);
        nextButton = view.findViewById(R.id.next_button);
        startButton = view.findViewById(R.id.plan_exercises_start_button);
        titleTextView.setTypeface(FontLoader.loadBebasNeueBold(context));
        startButton.setTypeface(FontLoader.loadBebasNeueBold(context));
        // If the title argument is null, setTitle returns at once and the layout's own text stays.
        setTitle(getArguments().getString(TITLE_KEY));

        // Both adapters start empty; showWorkouts and showExercises replace their contents later.
        pagerAdapter = new PlanExercisesDetailViewPagerAdapter(context, new ArrayList<>());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager calls onPageSelected only when the page actually changes, which is why
        // scrollTo emits the current page itself.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.onNext(position);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.plan_exercises_recycler_view);
        // StickyHeaderLayoutManager lays out the section headers that
        // PlanExercisesDetailRecyclerAdapter supplies.
        recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        exercisesAdapter = new PlanExercisesDetailRecyclerAdapter(context);
        recyclerView.setAdapter(exercisesAdapter);

        // The ids must be set before attachView, since binding reads them.
        presenter.setWorkoutIds(getArguments().getLong(DAY_ID_KEY), getArguments().getLong(PLAN_ID_KEY));
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView keeps the presenter from reaching views that are
        // being torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The videos are on disk now: load the day again and play it.
        if (requestCode == DOWNLOAD_REQUEST && resultCode == Activity.RESULT_OK) {
            presenter.loadDayWorkouts();
        }
    }

    @Override
    public void showWorkouts(List<ExtraSuperset> workouts) {
        pagerAdapter.setPages(workouts);
    }

    @Override
    public void showExercises(List<Exercise> exercises) {
        exercisesAdapter.setExercises(exercises);
    }

    /**
     * The shown day sets the work time and the round count of the exercise list.
     */
    @Override
    public void highlightWorkout(ExtraSuperset extraSuperset) {
        exercisesAdapter.setWorkoutParams(extraSuperset.getWorkTime(), extraSuperset.getRound());
    }

    /**
     * Takes a string key or plain text; a key with no string shows as it is.
     */
    @Override
    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        String localized = LocalizedStrings.get(context, title);
        titleTextView.setText(localized.isEmpty() ? title : localized);
    }

    /**
     * Every video is on disk: plays the day.
     */
    @Override
    public void showDayWorkouts(ExtraSuperset extraSuperset, ArrayList<Exercise> workoutExercise) {
        // Times are passed on as they are stored, except the pause between rounds, which is
        // multiplied by 1000: a stored 30 goes out as 30000. The player multiplies exercise_time
        // and rest_time itself. No superset_id or workout_id extra is set, so the player reads -1
        // for both and keeps null.
        Intent intent = new Intent(getActivity(), PlanExercisesPlayerActivity.class);
        intent.putParcelableArrayListExtra("exercise_list", workoutExercise);
        intent.putExtra("exercise_time", extraSuperset.getWorkTime());
        intent.putExtra("rest_time", extraSuperset.getRestTimeBetweenExercises());
        intent.putExtra("round_time", extraSuperset.getRestTimeBetweenRounds() * 1000);
        intent.putExtra("round_count", extraSuperset.getRound());
        intent.putExtra("kcal_info", extraSuperset.getKcal());
        intent.putExtra("extra_workout_id", extraSuperset.getExtraWorkoutId());
        intent.putExtra("extra_superset_id", extraSuperset.getId());
        // The workout name is looked up under a key built from the id, so id 7 gives
        // extra_workout_7.
        intent.putExtra("extra_workout_name", LocalizedStrings.localize(context, "extra_workout_" + extraSuperset.getExtraWorkoutId()));
        intent.putExtra("extra_superset_name", extraSuperset.getName());
        startActivity(intent);
    }

    /**
     * Some videos are missing: downloads them first; the result comes back in onActivityResult.
     */
    @Override
    public void showExerciseNames(ArrayList<String> names, int count) {
        // The dialog gets only the names. setTargetFragment records this fragment with
        // DOWNLOAD_REQUEST, the pair that onActivityResult checks for, and the dialog is shown
        // through the parent fragment manager under the tag download.
        DownloadDialog dialog = DownloadDialog.newInstance(names);
        dialog.setTargetFragment(this, DOWNLOAD_REQUEST);
        dialog.show(getParentFragmentManager(), "download");
    }

    @Override
    public Observable<Integer> currentPosition() {
        // Observable.just reads the page once, at the moment this method is called, so later page
        // turns are not seen through it; pageChanges is the live stream.
        return Observable.just(viewPager.getCurrentItem());
    }

    @Override
    public Observable<Object> nextPageClicks() {
        return ViewObservables.clicks(nextButton);
    }

    @Override
    public Observable<Object> prevPageClicks() {
        return ViewObservables.clicks(previousButton);
    }

    @Override
    public Observable<Object> backPressRequests() {
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Integer> pageChanges() {
        // A new subscriber first receives the last page pushed into the subject, then every later
        // one.
        return pages;
    }

    @Override
    public Observable<Object> startRequests() {
        return ViewObservables.clicks(startButton);
    }

    @Override
    public void setCurrentPosition(int pos) {
        // Moves the pager with ViewPager's default scrolling; an actual change comes back through
        // onPageSelected into pages.
        viewPager.setCurrentItem(pos);
    }

    /**
     * Shows the given day; the page is reported even when it is already the shown one.
     */
    @Override
    public void scrollTo(int pos) {
        // Jumping to a different page without animation fires onPageSelected, which emits; staying
        // on the same page fires nothing, so the position is pushed directly.
        if (viewPager.getCurrentItem() == pos) {
            pages.onNext(pos);
        } else {
            viewPager.setCurrentItem(pos, false);
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void setPrevEnabled(boolean enabled) {
        previousButton.setEnabled(enabled);
    }

    @Override
    public void showCardioDialog() {
        showDayDialog(R.string.cardio, R.string.cardio_day_message);
    }

    @Override
    public void showActiveRestDialog() {
        showDayDialog(R.string.active_rest, R.string.active_rest_day_message);
    }

    /**
     * A null listener on the OK button still closes the dialog when it is tapped, and nothing else
     * happens.
     */
    private void showDayDialog(int title, int message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public Observable<Exercise> workoutSelections() {
        // Row clicks come straight from the exercise adapter's own stream, one Exercise per click.
        return exercisesAdapter.getClicks();
    }

    /**
     * Opens the exercise screen of a clicked row.
     */
    @Override
    public void openWorkout(long workoutId, long categoryId) {
        // Swaps ExerciseScreen into the R.id.fragment container with an open transition; adding
        // the step to the back stack lets Back undo the swap.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, ExerciseScreen.newInstance(workoutId, categoryId));
        transaction.commit();
    }
}
