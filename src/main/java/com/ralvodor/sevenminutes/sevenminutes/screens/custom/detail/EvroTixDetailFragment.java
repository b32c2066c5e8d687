/*
 * Injects its presenter, binds its views and builds empty pager and exercise adapters. It then
 * gives the presenter the workout id and attaches itself as the ListView. From then on the
 * presenter drives the screen: it subscribes to the click and page Observables here, and calls
 * back with lists, the title, the pager position, arrow visibility and screens to open. Several
 * ListView methods take roles shown only by their bodies, so read each body rather than its name.
 * Reordering uses an ItemTouchHelper, and the adapter starts its drags through startDrag.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.adapter.EvroTixDetailRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.adapter.EvroTixDetailViewPagerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment;

import app.bradetix.screen.ExerciseScreen;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.view.events.ViewObservables;

import calendar.CalendarDay;

import evrotix.di2.EvroTixComponentImpl;
import evrotix.di2.EvroTixModule;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.Exercise;
import model.Workout;

import presenter.ListPresenter;
import presenter.ListView;

import touch.ExerciseActionListener;
import touch.WorkoutTouchCallback;

/**
 * One custom workout: a pager over the user's workouts with each one's muscle map, the exercises
 * of the shown workout, and the way on to its settings and start. Opened for reordering, the
 * exercises get drag handles and a save button.
 */
public class EvroTixDetailFragment extends TransitionFragment implements ListView, ExerciseActionListener {

    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.previous_button)
    ImageButton previousButton;
    @BindView(R.id.next_button)
    ImageButton nextButton;
    @BindView(R.id.recyclerView_Exercises)
    RecyclerView exercisesRecyclerView;
    @BindView(R.id.start_workout_button)
    Button startButton;

    /**
     * Set by the component's inject in onViewCreated. It is null before the view exists.
     */
    ListPresenter presenter;

    /**
     * Taken in onViewCreated and used for the font, the adapters and the layout manager.
     */
    private Context context;
    private EvroTixDetailViewPagerAdapter pagerAdapter;
    private EvroTixDetailRecyclerAdapter exercisesAdapter;
    /**
     * Created in setupViews around the exercises adapter. startDrag goes through it.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * editOrder true opens the screen for reordering the exercises (the edit dialog's change
     * order), false for looking at the workout.
     */
    public static EvroTixDetailFragment newInstance(long workoutId, boolean editOrder) {
        // Values go into arguments because a Bundle is restored when the fragment is recreated,
        // and fields set by a constructor are not.
        Bundle args = new Bundle();
        args.putLong("workout_id", workoutId);
        args.putBoolean("edit_order", editOrder);
        EvroTixDetailFragment fragment = new EvroTixDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.custom_workout_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EvroTixComponentImpl.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .module(new EvroTixModule())
                .build()
                .inject(this);
        // Binds the @BindView fields. setupViews uses them, so this must come first.
        ButterKnife.bind(this, view);
        context = getContext();
        // The adapters exist before attachView, so the presenter's first callbacks find them
        // ready.
        setupViews();
        // The workout is known before attachView, so the first load shows its page.
        presenter.setCurrentId(getArguments().getLong("workout_id"));
        presenter.attachView(this);
    }

    private void setupViews() {
        Typeface typeface = FontLoader.loadBebasNeueBold(context);
        titleTextView.setTypeface(typeface);
        saveButton.setTypeface(typeface);
        startButton.setTypeface(typeface);

        // Starts empty. updateLists fills it once the presenter has loaded.
        pagerAdapter = new EvroTixDetailViewPagerAdapter(context, new ArrayList<>(), new ArrayList<>());
        viewPager.setAdapter(pagerAdapter);

        boolean editOrder = getArguments().getBoolean("edit_order");
        exercisesAdapter = new EvroTixDetailRecyclerAdapter(context, new ArrayList<>(), this);
        // The same flag drives the save button at the end of this method.
        exercisesAdapter.setEditMode(editOrder);
        exercisesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The touch helper is attached before the adapter is set. Its callback works on
        // exercisesAdapter.
        itemTouchHelper = new ItemTouchHelper(new WorkoutTouchCallback(exercisesAdapter));
        itemTouchHelper.attachToRecyclerView(exercisesRecyclerView);
        exercisesRecyclerView.setAdapter(exercisesAdapter);
        // setLoading only toggles the save button, so the button shows exactly when the screen
        // opened for reordering.
        setLoading(editOrder);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Reached through ExerciseActionListener, which the adapter was given as this.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public Observable<Object> observeBackClicks() {
        // throttleFirst keeps the first click and drops any others within 500 ms, so a double tap
        // counts once. The same holds for every click stream below.
        return ViewObservables.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public List<Exercise> getItems() {
        // Delegates to the adapter, which holds the order as shown.
        return exercisesAdapter.getItems();
    }

    @Override
    public void hideProgress() {
        // Only the rows leave edit mode. The save button keeps its visibility until
        // setLoading(false).
        exercisesAdapter.setEditMode(false);
    }

    /**
     * The save button: the exercises' order as shown is stored.
     */
    @Override
    public Observable<Object> observeBanner() {
        return ViewObservables.clicks(saveButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * The shown page, first the current one and then each page the user turns to.
     */
    @Override
    public Observable<Integer> observeCount() {
        // Each subscription adds its own page listener. The startWith value is read from
        // getCurrentItem when this method is called, not at subscription.
        return Observable.<Integer>create(emitter -> viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                emitter.onNext(position);
            }
        })).startWith(viewPager.getCurrentItem());
    }

    @Override
    public Observable<Object> observeFooter() {
        // Clicks of the previous-arrow button.
        return ViewObservables.clicks(previousButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> observeHeader() {
        // Clicks of the start button.
        return ViewObservables.clicks(startButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Exercise> observeItems() {
        // Exercise row taps from the adapter, throttled like the buttons.
        return exercisesAdapter.getItemClicks().throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Integer> observePosition() {
        // Emits the page read when this method is called, then completes. Unlike observeCount, it
        // does not follow later page turns.
        return Observable.just(viewPager.getCurrentItem());
    }

    /**
     * Exercises are added through the edit dialog's exercise picker, not on this screen.
     */
    @Override
    public Observable<Exercise> observeRecords() {
        // Never emits and never completes.
        return Observable.never();
    }

    @Override
    public Observable<Object> observeSections() {
        // Clicks of the next-arrow button.
        return ViewObservables.clicks(nextButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onBackPressed() {
        // Hands back handling to the hosting activity.
        getActivity().onBackPressed();
    }

    /**
     * Turns the pager to the given workout's page.
     */
    @Override
    public void removeAt(int i) {
        // smoothScroll is false, so the pager jumps without animation, unlike setPosition.
        viewPager.setCurrentItem(i, false);
    }

    /**
     * True while the exercises can be reordered: the save button shows.
     */
    @Override
    public void setLoading(boolean z) {
        saveButton.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setNextEnabled(boolean z) {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout. The previous arrow and
        // the save button work the same way.
        nextButton.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPosition(int i) {
        // An animated turn, unlike removeAt.
        viewPager.setCurrentItem(i);
    }

    @Override
    public void setPreviousEnabled(boolean z) {
        previousButton.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens the settings of the shown workout, where it is started.
     */
    @Override
    public void showDetailId(long j) {
        openScreen(CustomSettingsFragment.newInstance(j));
    }

    @Override
    public void showItems(List<Exercise> list) {
        exercisesAdapter.setItems(list);
    }

    @Override
    public void showMessage(String str) {
        // Writes into the title bar text, not a toast or popup.
        titleTextView.setText(str);
    }

    @Override
    public void updateLists(List<Workout> list, List<CalendarDay> list2) {
        // The workouts and their days go to the pager adapter together, as the presenter built
        // them.
        pagerAdapter.setData(list, list2);
    }

    /**
     * Opens the exercise screen for the tapped exercise of its category.
     */
    @Override
    public void updateRecord(long j, long j2) {
        openScreen(ExerciseScreen.newInstance(j, j2));
    }

    private void openScreen(Fragment fragment) {
        // Uses the parent's manager, so the new screen replaces whatever sits in R.id.fragment of
        // the host, this fragment included.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Back pops this entry and brings this screen back.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        // commit is not immediate: the change runs later on the main thread. It throws if the
        // state has already been saved.
        transaction.commit();
    }
}
