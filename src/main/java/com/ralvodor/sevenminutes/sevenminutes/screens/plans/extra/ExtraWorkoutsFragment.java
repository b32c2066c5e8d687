/*
 * Shows the extra workouts and nutrition plans screen as a fragment that acts as the view for a
 * SessionDetailPresenter. onViewCreated injects the presenter, binds the views and fills the
 * RecyclerView with an empty adapter, and only then attaches itself to the presenter. The
 * presenter reads click streams from the dehaze button and from the adapter, and pushes data back
 * through showLists. It asks for navigation through showItemId and showItemCount, each of which
 * swaps R.id.fragment for a detail fragment on the back stack. showLoading sets the title text and
 * hideLoading opens the host activity's drawer.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.NutritionDaysFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.adapter.ExtraWorkoutsRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.WorkoutsPlanFragment;

import di.Components;
import di.ScreenModule;

import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import java.util.ArrayList;
import java.util.List;

import model.ExtraWorkout;
import model.NutritionPlan;

import io.reactivex.Observable;

import app.session.detail.SessionDetailPresenter;
import app.session.detail.SessionDetailView;

public class ExtraWorkoutsFragment extends TransitionFragment implements SessionDetailView {
    @BindView(R.id.dehaze_button)
    ImageButton dehazeButton;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.extra_workouts_recycler_view)
    RecyclerView extraWorkoutsRecyclerView;
    /**
     * Left package-private so ExtraWorkoutsPresenterInjector can assign it directly; it must be
     * set before onViewCreated reaches attachView, or that call throws NullPointerException.
     */
    SessionDetailPresenter presenter;
    private Context context;
    /**
     * Created in setupViews; getSessions, getItems and showLists dereference it, so none of them
     * may run before onViewCreated.
     */
    private ExtraWorkoutsRecyclerAdapter adapter;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.extra_workouts_layout, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs first so that presenter is in place for attachView at the end of this
        // method.
        Components.builder().appComponent(SevenMinutesApplication.getAppComponent()).screenModule(new ScreenModule()).build().inject(this);

        ButterKnife.bind(this, view);

        this.context = getContext();

        setupViews();

        // Attaching comes last because the view methods the presenter can reach read dehazeButton
        // and adapter, which stay null until ButterKnife.bind and setupViews have run.
        presenter.attachView(this);
    }


    private void setupViews() {
        typeface = FontLoader.loadBebasNeueBold(context);

        titleTextView.setTypeface(typeface);

        // Starts with two empty lists, so getItemCount is 0 and no rows are drawn until showLists
        // hands over real data.
        adapter = new ExtraWorkoutsRecyclerAdapter(context, new ArrayList<ExtraWorkout>(), new ArrayList<NutritionPlan>());
        extraWorkoutsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        extraWorkoutsRecyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<Object> getRefreshStream() {
        // Each dehaze button click becomes a refresh event; only its arrival matters, not the
        // emitted value.
        return RxView.clicks(dehazeButton);
    }

    @Override
    public Observable<ExtraWorkout> getSessions() {
        return adapter.getWorkoutClicks();
    }

    @Override
    public Observable<NutritionPlan> getItems() {
        return adapter.getNutritionClicks();
    }

    @Override
    public void showLoading() {
        titleTextView.setText(getResources().getString(R.string.plans));
    }

    @Override
    public void showLists(List<ExtraWorkout> workouts, List<NutritionPlan> nutritionPlans) {
        // updateItems copies both lists, so later changes to the caller's lists do not reach the
        // rows until this is called again.
        adapter.updateItems(workouts, nutritionPlans);
    }

    /**
     * The host activity must be a SevenMinutesActivity, otherwise the cast throws
     * ClassCastException; with no attached activity it throws NullPointerException.
     */
    @Override
    public void hideLoading() {
        ((SevenMinutesActivity) getActivity()).openDrawer();
    }

    @Override
    public void showItemId(Long id) {
        NutritionDaysFragment nutritionDaysFragment = NutritionDaysFragment.newInstance(id);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(4097);
        // Keeping the transaction on the back stack lets the back button restore this list after
        // the detail fragment replaces it.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, nutritionDaysFragment);
        transaction.commit();
    }

    @Override
    public void showItemCount(Long id, int count) {
        // Passes both the id and the count to the plan screen; the navigation otherwise mirrors
        // showItemId.
        WorkoutsPlanFragment workoutsPlanFragment = WorkoutsPlanFragment.newInstance(id, count);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(4097);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, workoutsPlanFragment);
        transaction.commit();
    }
}
