/*
 * Lists a workout history's entries in a RecyclerView, with an edit/done toggle and back handling,
 * all driven by an injected ExerciseListPresenter. onCreateView inflates and focuses the root
 * view. onViewCreated injects the presenter, binds the views, and passes it the mode plus either
 * the id or the item list from the arguments. It then builds the adapter and attaches the view.
 * The presenter reads edit clicks, back clicks and the adapter's delete subject as Rx streams, and
 * answers through showCountValue, showItems and setLoading.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.adapter.MuscleHistoryInfoRecyclerAdapter;

import analytics.AnalyticsHelper;

import app.fragment.TransitionFragment;

import app.fonts.FontLoader;

import app.bradetix.presenter.ExerciseListPresenter;
import app.bradetix.presenter.ExerciseListView;

import history.DaggerMuscleHistoryInfoComponent;
import history.HistoryPresenterFactory;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.nav.NavTarget;

import context.ContextHolder;

import app.workout.model.ExerciseEntry;

import java.util.ArrayList;
import java.util.List;

public class MuscleHistoryInfoFragment extends TransitionFragment implements ExerciseListView {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.edit_button)
    TextView editTextView;
    @BindView(R.id.muscle_history_info_recycler_view)
    RecyclerView muscleHistoryInfoRecyclerView;

    /**
     * Built in setupViews with an empty list; showItems replaces its contents later.
     */
    private MuscleHistoryInfoRecyclerAdapter adapter;

    @Inject
    ExerciseListPresenter presenter;

    private View rootView;
    private Context context;
    /**
     * Set through setLoading and sent back as the modifiedHistory extra in finishView.
     */
    private boolean historyModified = false;
    private Typeface typeface;

    /**
     * True when the argument id reads as 0; it picks the presenter's list mode over the id mode
     * and is also passed to the adapter.
     */
    private boolean isEmptyHistory = false;

    /**
     * Both factories store their argument under the same key in a fresh bundle, so a fragment
     * carries either an id or a list.
     */
    public static MuscleHistoryInfoFragment newInstanceById(Long workoutId) {
        Bundle args = new Bundle();
        args.putLong("WORKOUTS_PER_DAY_ID_KEY", workoutId);

        MuscleHistoryInfoFragment fragment = new MuscleHistoryInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static MuscleHistoryInfoFragment newInstanceByWorkouts(ArrayList<ExerciseEntry> workoutEntries) {
        Bundle args = new Bundle();
        args.putSerializable("WORKOUTS_PER_DAY_ID_KEY", workoutEntries);

        MuscleHistoryInfoFragment fragment = new MuscleHistoryInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind; it also fills the context field
     * that showCountValue depends on.
     */
    private void setupViews() {
        context = getContext();
        typeface = FontLoader.loadBebasNeueBold(context);
        titleTextView.setTypeface(typeface);
        editTextView.setTypeface(typeface);

        adapter = new MuscleHistoryInfoRecyclerAdapter(context, new ArrayList<>(), isEmptyHistory);
        muscleHistoryInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        muscleHistoryInfoRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the root view focused in onCreateView, a back key press reaches this listener and
        // closes through finishView; key-up is ignored so that one press acts once.
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                finishView();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before the presenter calls below.
        DaggerMuscleHistoryInfoComponent.builder()
                .applicationComponent(SevenMinutesApplication.getApplicationComponent())
                .historyPresenterFactory(new HistoryPresenterFactory())
                .build()
                .inject(this);

        ButterKnife.bind(this, view);

        // getLong yields 0 when the key holds a list rather than a long, so 0 selects the list
        // mode.
        long exerciseId = getArguments().getLong("WORKOUTS_PER_DAY_ID_KEY");
        isEmptyHistory = exerciseId == 0;
        ArrayList items = getArguments().getParcelableArrayList("WORKOUTS_PER_DAY_ID_KEY");
        // The mode is set before the id or items, and attachView comes last, after setupViews has
        // built the adapter that itemStream reads.
        presenter.setMode(isEmptyHistory, new ContextHolder(getContext()));

        if (!isEmptyHistory) {
            presenter.setExerciseId(exerciseId);
        } else {
            presenter.setSelectedItems(items);
        }

        setupViews();
        presenter.attachView(this);
    }

    @Override
    public void finishView() {
        // Passes RESULT_OK and the modifiedHistory flag straight to the target fragment's
        // onActivityResult. Any exception from that report, such as when no target fragment is
        // set, is swallowed so that leaving still happens.
        try {
            Intent intent = new Intent();
            intent.putExtra("modifiedHistory", historyModified);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } catch (Exception e) {

        }
        getActivity().onBackPressed();
    }

    @Override
    public void showCountValue(int itemsCount) {
        // A count of 0 puts the adapter in mode 1 with the button reading done, and any other
        // count gives mode 0 with edit; the list is redrawn either way.
        if (itemsCount == 0) {
            adapter.setViewMode(1);
            editTextView.setText(context.getResources().getString(R.string.done));
        } else {
            adapter.setViewMode(0);
            editTextView.setText(context.getResources().getString(R.string.edit));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsHelper.init(getContext());
        rootView = inflater.inflate(R.layout.muscle_history_info_layout, container, false);
        // Focusable and focused so that the key listener set in onResume receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        return rootView;
    }

    @Override
    public void setLoading(boolean historyModified) {
        // Only stores the flag for finishView; nothing on screen changes.
        this.historyModified = historyModified;
    }

    /**
     * Back button clicks serve as the save signal.
     */
    @Override
    public Observable<Object> saveSignal() {
        return RxView.clicks(backButton);
    }

    @Override
    public Observable<NavTarget> itemStream() {
        return adapter.getDeleteSubject();
    }

    @Override
    public Observable<Integer> countStream() {
        // Each edit click emits the adapter's view mode as read at the moment of the click.
        return RxView.clicks(editTextView).map(this::countSelected);
    }

    private Integer countSelected(Object o) throws Exception {
        return adapter.getViewMode();
    }

    @Override
    public void showItems(List<NavTarget> items) {
        adapter.setItems(items);
    }
}
