/*
 * Shows one meal's detail screen: the photo, name, ingredients and steps, plus a back button.
 * newInstance stores the meal and its title in the fragment arguments. onCreate reads the image
 * prefix and onCreateView inflates the layout. onViewCreated then injects the presenter, gives it
 * the meal and title, binds and styles the views, and attaches itself as the view last. The
 * IngredientsView methods below fill the screen, set the title, expose back-button taps and leave
 * the screen.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.ingredients.di.IngredientsComponent;
import app.ingredients.di.IngredientsModule;
import app.view.events.ViewObservables;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Meal;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import io.reactivex.Observable;

import localization.LocalizedStrings;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

import ingredients.IngredientsPresenter;
import ingredients.IngredientsView;

import content.ContentUrlProvider;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class IngredientsFragment extends TransitionFragment implements IngredientsView {
    /**
     * Package-private so it can be set from outside, as IngredientsPresenterInjector does. It is
     * used right after inject(this) in onViewCreated, so that call must have set it.
     */
    IngredientsPresenter presenter;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.ingredients_image_view)
    ImageView ingredientsImageView;
    @BindView(R.id.ingredients_button)
    TextView ingredientsButton;
    @BindView(R.id.steps_button)
    TextView stepsButton;
    @BindView(R.id.meals_name_text_view)
    TextView mealsNameTextView;
    @BindView(R.id.ingredients_content_text_view)
    TextView ingredientsContentTextView;
    @BindView(R.id.steps_text_view)
    TextView stepsTextView;

    private Typeface typeface;
    private String imagePrefix;

    /**
     * Meal must be Serializable to go through putSerializable. Both keys must match the ones read
     * back in onViewCreated.
     */
    public static IngredientsFragment newInstance(Meal meal, String mealTitle) {

        Bundle args = new Bundle();
        args.putSerializable("MEALS_KEY", meal);
        args.putString("MEAL_TITLE", mealTitle);
        IngredientsFragment fragment = new IngredientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to come first, because the presenter calls just below would otherwise hit
        // a null field.
        IngredientsComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .ingredientsModule(new IngredientsModule())
                .build()
                .inject(this);

        Meal meal = (Meal) getArguments().getSerializable("MEALS_KEY");
        String mealTitle = getArguments().getString("MEAL_TITLE");

        // The meal and title reach the presenter before attachView. attachView runs only after
        // binding and styling, so any view call made during attach finds ready views.
        presenter.setMeal(meal);
        presenter.setMealTitle(mealTitle);

        ButterKnife.bind(this, view);

        typeface = FontLoader.loadBebasNeueBold(getContext());

        // All six text views share one typeface, loaded once per view creation.
        titleTextView.setTypeface(typeface);
        mealsNameTextView.setTypeface(typeface);
        ingredientsContentTextView.setTypeface(typeface);
        stepsTextView.setTypeface(typeface);
        ingredientsButton.setTypeface(typeface);
        stepsButton.setTypeface(typeface);

        presenter.attachView(this);
    }

    @Override
    public void showMeal(Meal meal) {
        mealsNameTextView.setText(LocalizedStrings.getString(getContext(), meal.getName()));
        ingredientsContentTextView.setText(LocalizedStrings.getString(getContext(), meal.getIngredients()));
        stepsTextView.setText(LocalizedStrings.getString(getContext(), meal.getSteps()));

        // Unlike the meal list rows, the image name is used here without lower-casing: "Oatmeal"
        // requests "Oatmeal.jpg". imagePrefix was already set in onCreate.
        String meal_image_url = "https://cdn.example/app_content/app_workout/" + imagePrefix + meal.getImageName() + ".jpg";
        ImageLoader.getInstance().displayImage(meal_image_url, ingredientsImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Fall back to the photo bundled in the assets.
                String assets_meal_image_url = "assets://photos/" + meal.getImageName() + ".jpg";
                // This is the only fallback. It loads the bundled photo with the same name and
                // fades it in.
                ImageLoader.getInstance().displayImage(assets_meal_image_url, ingredientsImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the prefix is in place before the presenter is
        // attached and can call showMeal.
        imagePrefix = ContentUrlProvider.getImagePrefix(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.nutrition_ingridients_layout, container, false);
    }


    @Override
    public Observable<Object> backClicks() {
        // Emits every back-button tap with no throttling. The stream is only valid once the views
        // are bound in onViewCreated.
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void goBack() {
        // Hands the exit to the host activity's back handling rather than removing a specific
        // fragment. getActivity() is non-null only while the fragment is attached.
        getActivity().onBackPressed();
    }

    @Override
    public void setTitle(String value) {
        titleTextView.setText(value);
    }
}
