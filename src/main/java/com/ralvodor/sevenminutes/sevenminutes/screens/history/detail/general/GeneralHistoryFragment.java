/*
 * Shows a list of workout days with a title bar, a back button and an edit/done toggle, and serves
 * as the view for a WorkoutDayPresenter. onCreate and onViewCreated read the arguments that
 * newInstance stores. onViewCreated then injects the presenter, binds views, passes the day setup
 * to the presenter, builds the adapter and attaches itself as the view. The presenter pushes days
 * back through showDays and opens detail screens through showEntryGroups and openEntry. Most of
 * the click streams it listens to are the adapter's subjects.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.TransitionFragment;

import app.fonts.FontLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import injection.Injector;
import injection.ScreenModule;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter.GeneralHistoryRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.MuscleHistoryInfoFragment;

import analytics.AnalyticsHelper;

import app.workout.model.DailyWorkouts;
import app.workout.model.ExerciseEntry;

import context.ContextHolder;

import calendar.CalendarDay;
import calendar.DayEntry;

import workoutday.WorkoutDayPresenter;
import workoutday.WorkoutDayView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

public class GeneralHistoryFragment extends TransitionFragment
        implements WorkoutDayView {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.edit_button)
    TextView editTextView;
    @BindView(R.id.general_history_recycler_view)
    RecyclerView generalHistoryRecyclerView;
    @BindView(R.id.no_history)
    TextView noHistoryTextView;
    /**
     * Assigned through GeneralHistoryFragmentInjector.injectPresenter and used only after the
     * inject call in onViewCreated.
     */
    WorkoutDayPresenter presenter;

    private GeneralHistoryRecyclerAdapter adapter;
    /**
     * Read from the arguments in onCreate, replaced by showGroups, and passed to the presenter in
     * setupDay.
     */
    private ArrayList<DailyWorkouts> workouts;
    private Context context;
    private Typeface typeface;
    /**
     * Read from the arguments; onActivityResult can clear it, and the new value reaches the
     * presenter on the next setupDay call in onViewCreated.
     */
    private boolean serverHistoryExists = false;

    /**
     * A timestamp of -1 makes onViewCreated hide the load-all button from the start.
     */
    public static GeneralHistoryFragment newInstance(Long timestamp, ArrayList<DailyWorkouts> workoutsForServer, boolean exist_server_history) {

        Bundle args = new Bundle();
        args.putLong("TIMESTAMP_KEY", timestamp);
        args.putSerializable("LIST_WORKOUT_SERVER", workoutsForServer);
        args.putBoolean("EXIST_SERVER_HISTORY", exist_server_history);

        GeneralHistoryFragment fragment = new GeneralHistoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs views bound first, because it styles the title, edit and empty-state texts before
     * creating the adapter; it also caches the context that selectTab uses later.
     */
    private void setupAdapter() {
        context = getContext();
        typeface = FontLoader.loadBebasNeueBold(context);
        titleTextView.setText(context.getResources().getString(R.string.history));
        titleTextView.setTypeface(typeface);
        editTextView.setTypeface(typeface);
        noHistoryTextView.setTypeface(typeface);

        adapter = new GeneralHistoryRecyclerAdapter(context);
        generalHistoryRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showDays(List<CalendarDay> daysList) {

        // Keeps only days that have local or server workouts. A local day gets its server entries
        // appended when it has both, a server-only day takes its server entries, and a day with
        // neither is dropped; for example, 2 local and 1 server entry become 3 entries.
        List<CalendarDay> listAfterChecking = new ArrayList<>();
        for (CalendarDay day : daysList) {

            if (day.getLocalWorkouts() != null) {

                if (day.getServerWorkouts() != null) {

                    List<DayEntry> listAllDay = day.getEntries();
                    listAllDay.addAll(day.getServerEntries());

                    day.setEntries(listAllDay);
                }

                listAfterChecking.add(day);

            } else if (day.getServerWorkouts() != null) {

                day.setEntries(day.getServerEntries());
                listAfterChecking.add(day);
            }
        }

        adapter.setDays(listAfterChecking);
        adapter.notifyAllSectionsDataSetChanged();

        // The layout manager is set on every call, after the adapter already holds the data.
        generalHistoryRecyclerView.setLayoutManager(new StickyHeaderLayoutManager());

        // An empty result leaves the no-history text at its current visibility.
        if (listAfterChecking.size() > 0)
            noHistoryTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs first so that presenter is set before setupDay below.
        Injector.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .screenModule(new ScreenModule())
                .build()
                .inject(this);

        // Views must be bound before setupAdapter styles them.
        ButterKnife.bind(this, view);

        long currentTimestamp = getArguments().getLong("TIMESTAMP_KEY");
        presenter.setupDay(currentTimestamp, new ContextHolder(getContext()), workouts, serverHistoryExists);

        setupAdapter();
        if (currentTimestamp == -1) {
            adapter.setLoadAllHidden(true);
        }

        // Attached last, because refreshRequests, entryClicks and deleteRequests read the adapter,
        // which exists only after setupAdapter.
        presenter.attachView(this);
    }

    @Override
    public void showEntryGroups(DayEntry entry, ArrayList<ExerciseEntry> exerciseEntries) {
        long entryId = entry.getId();

        // The target fragment and request code 7564225 route the info screen's result back to
        // onActivityResult here.
        Fragment fragment = MuscleHistoryInfoFragment.newInstanceByWorkouts(exerciseEntries);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        fragment.setTargetFragment(this, 7564225);

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        // Replaces the content of the R.id.fragment container; the back stack entry lets back
        // navigation return to this list.
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void showGroups(ArrayList<DailyWorkouts> workoutsFromIntent) {
        this.workouts = workoutsFromIntent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workouts = getArguments().getParcelableArrayList("LIST_WORKOUT_SERVER");
        serverHistoryExists = getArguments().getBoolean("EXIST_SERVER_HISTORY");
        AnalyticsHelper.init(
                getContext());
    }

    @Override
    public void openEntry(DayEntry entry) {
        // Unlike showEntryGroups, this sets no target fragment, so no result comes back to
        // onActivityResult from this route.
        MuscleHistoryInfoFragment fragment = MuscleHistoryInfoFragment.newInstanceById(entry.getId());
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void selectTab(int modePosition) {
        // Tab 0 switches the adapter to mode 1, rows with delete buttons, and labels the toggle
        // done; any other value returns to plain rows and the edit label. notifyDataSetChanged
        // makes every row rebind in the new mode.
        if (modePosition == 0) {
            adapter.setMode(1);
            editTextView.setText(context.getResources().getString(R.string.done));
        } else {
            adapter.setMode(0);
            editTextView.setText(context.getResources().getString(R.string.edit));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean loading) {
        // Only stores the flag; the load-all button shows the change the next time its header is
        // bound.
        adapter.setLoadAllHidden(loading);
    }

    @Override
    public Observable<Object> refreshRequests() {
        return adapter.loadAllClicks();
    }

    @Override
    public Observable<Object> backClicks() {
        // throttleFirst passes the first click and drops the rest for 500 ms, so a fast double tap
        // goes back only once.
        return RxView
                .clicks(backButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS);

    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Integer> tabSelections() {
        // Each click emits the adapter's mode at that moment (0 or 1 as selectTab sets it), not
        // the mode it will switch to.
        return RxView
                .clicks(editTextView)
                .map(o -> currentMode(o));
    }

    @Override
    public Observable<DayEntry> entryClicks() {
        return adapter.itemClicks();
    }


    @Override
    public Observable<DayEntry> deleteRequests() {
        return adapter.deleteClicks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the request code used in showEntryGroups. With RESULT_OK, data must be
        // non-null, and a true modifiedHistory extra clears serverHistoryExists.
        if (resultCode == Activity.RESULT_OK && requestCode == 7564225) {
            boolean isModified = data.getBooleanExtra("modifiedHistory", false);
            Log.e("RezultHistorry", "isModified==>" + isModified);
            if (isModified) {
                serverHistoryExists = false;
            }
        }
    }

    /**
     * The click object is ignored; only the adapter's current mode is returned.
     */
    private Integer currentMode(Object o) throws Exception {
        return adapter.getMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.general_history_layout, container, false);
        return rootView;
    }

}
