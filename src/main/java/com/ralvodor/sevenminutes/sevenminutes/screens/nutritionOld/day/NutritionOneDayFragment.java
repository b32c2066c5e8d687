/*
 * Shows one nutrition day as a header with day number, description and photo above a list of
 * meals, driven by a presenter typed as WorkoutDetailPresenter. The day travels in the fragment
 * arguments under the key NUTRITION_DAY. onViewCreated injects the presenter, hands it the day,
 * binds views, sets fonts, installs an empty meals adapter and then attaches the view. showHeader,
 * showExercises and setElapsed fill the screen, while itemClicks and backClicks expose taps.
 * showItem opens a meal's ingredients screen on the back stack.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.adapter.MealsAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail.IngredientsFragment;

import content.ContentUrlProvider;

import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.ImageLoader;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import localization.LocalizedStrings;

import model.Meal;
import model.NutritionDay;

import di.nutrition.NutritionModule;
import di.nutrition.NutritionOneDayComponent;

import io.reactivex.Observable;

import app.view.events.ViewObservables;

import workoutdetail.presenter.WorkoutDetailPresenter;
import workoutdetail.presenter.WorkoutDetailView;

public class NutritionOneDayFragment extends TransitionFragment implements WorkoutDetailView {

    @BindView(R.id.back_button) ImageButton backButton;
    @BindView(R.id.title_text) TextView titleTextView;
    @BindView(R.id.nutrition_days_item_title) TextView nutritionDaysItemTitleTextView;
    @BindView(R.id.nutrition_days_item_description) TextView nutritionDaysItemDescriptionTextView;
    @BindView(R.id.nutrition_days_item_image) ImageView nutritionDayItemImageView;
    @BindView(R.id.nutrition_one_day_recycler_view) RecyclerView nutritionOneDayRecyclerView;

    private MealsAdapter mealsAdapter;

    private Typeface typeface;
    /**
     * Set in onCreate, which runs before onViewCreated, so it is ready when showHeader builds the
     * remote photo path.
     */
    private String imagePrefix;

    /**
     * Package-private for the injector; null until the inject call in onViewCreated.
     */
    WorkoutDetailPresenter presenter;

    public static NutritionOneDayFragment newInstance(NutritionDay nutritionDay) {

        Bundle bundle = new Bundle();
        // The day must be Serializable to go into the Bundle; onViewCreated reads it back under
        // the same key.
        bundle.putSerializable("NUTRITION_DAY", nutritionDay);

        NutritionOneDayFragment fragment = new NutritionOneDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nutrition_one_day_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NutritionOneDayComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .nutritionModule(new NutritionModule())
                .build()
                .inject(this);

        // A fragment made without newInstance has no arguments and throws here; the day is set
        // before attachView so the presenter already has it when the view attaches.
        presenter.setNutritionDay((NutritionDay) getArguments().getSerializable("NUTRITION_DAY"));

        ButterKnife.bind(this, view);

        typeface = FontLoader.loadBebasNeueBold(getContext());

        titleTextView.setTypeface(typeface);

        nutritionDaysItemTitleTextView.setTypeface(typeface);
        nutritionDaysItemDescriptionTextView.setTypeface(typeface);

        nutritionOneDayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; showExercises later supplies the meals through setMeals.
        mealsAdapter = new MealsAdapter(getContext(), new ArrayList<>());
        nutritionOneDayRecyclerView.setAdapter(mealsAdapter);

        // Attached last, after the views and the adapter exist, because itemClicks reads
        // mealsAdapter.
        presenter.attachView(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance and used as the folder part of the remote photo path.
        imagePrefix = ContentUrlProvider.getPrefix(getContext());
    }

    /**
     * photoName must not be null, since both the remote path and the asset fallback lowercase it;
     * a second load starts only when the first fails.
     */
    @Override
    public void showHeader(int day, String description, String photoName) {
        // For day 3 this gives the R.string.day text followed by a space and 3.
        String daystring = getString(R.string.day) + " " + day;
        nutritionDaysItemTitleTextView.setText(daystring);
        // description is treated as a key resolved through LocalizedStrings, not as text to show
        // directly.
        nutritionDaysItemDescriptionTextView.setText(LocalizedStrings.getString(getContext(), description));
        // Falls back to the bundled photo when the remote image cannot be loaded
        ImageLoader.getInstance().displayImage("https://images.example/content/workout/" +
                        imagePrefix + photoName.toLowerCase() + ".jpg",
                nutritionDayItemImageView,
                DisplayOptions.createDefaultOptions(),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {}

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        String url = "assets://photos/" + photoName.toLowerCase() + ".jpg";
                        ImageLoader.getInstance().displayImage(url,
                                nutritionDayItemImageView,
                                DisplayOptions.createDefaultOptions(),
                                FadeInImageListener.getInstance());
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {}

                    @Override
                    public void onLoadingCancelled(String s, View view) {}
                }
        );
    }

    @Override
    public void close() {
        getActivity().onBackPressed();
    }

    @Override
    public void showExercises(List<Meal> exercises) {
        // The meals arrive under the view interface's name exercises and replace the adapter's
        // current list.
        mealsAdapter.setMeals(exercises);
    }

    @Override
    public Observable<Pair<Meal, String>> itemClicks() {
        // Emits each tapped meal paired with a string, as the adapter produces them; valid only
        // after onViewCreated has created mealsAdapter.
        return mealsAdapter.itemClicks();
    }

    @Override
    public void setElapsed(Long elapsed) {
        // elapsed is appended to a key prefix, e.g. 2 gives the key nutrition_plan_2, which
        // LocalizedStrings resolves into the title.
        String s = LocalizedStrings.getString(getContext(), "nutrition_plan_"+elapsed);
        titleTextView.setText(s);
    }

    @Override
    public Observable<Object> backClicks() {
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void showItem(Meal meal, String mealsImagePrefix) {
        IngredientsFragment ingredientsFragment = IngredientsFragment.newInstance(meal, mealsImagePrefix);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(4097);
        // Keeping the transaction on the back stack lets close or the system back button return
        // from ingredients to this day screen.
        transaction.addToBackStack(null);
        // Targets the container R.id.fragment in the parent fragment manager, not a view inside
        // this fragment.
        transaction.replace(R.id.fragment, ingredientsFragment);
        transaction.commit();
    }
}
