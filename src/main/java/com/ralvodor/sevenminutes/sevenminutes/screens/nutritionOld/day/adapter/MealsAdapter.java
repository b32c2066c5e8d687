/*
 * Fills a RecyclerView with one row per Meal and republishes row taps as (meal, title) pairs. The
 * constructor loads the typeface and the image prefix once, and every row reuses them.
 * onCreateViewHolder inflates a row whose holder applies the typeface. onBindViewHolder passes the
 * meal at that position to the holder, which sets a "Meal N" title, the localized name, a remote
 * image with an asset fallback, and a debounced click stream that feeds mealSelections.
 * mealSelections and itemClicks return the same subject, so subscribers to either see the same
 * selections.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontLoader;
import app.view.events.ViewObservables;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Meal;

import com.ralvodor.sevenminutes.sevenminutes.R;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localization.LocalizedStrings;

import io.reactivex.subjects.PublishSubject;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

import content.ContentUrlProvider;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MealsAdapter extends RecyclerView.Adapter<MealsAdapter.ViewHolder> {
    private List<Meal> meals;
    /**
     * Shared by all rows. As a PublishSubject it does not replay, so a subscriber only gets taps
     * made after it subscribes.
     */
    private PublishSubject<Pair<Meal, String>> mealSelections = PublishSubject.create();
    private Typeface typeface;
    private String imagePrefix;
    private Context context;

    public MealsAdapter(Context context, List<Meal> meals) {
        this.context = context;
        this.meals = meals;
        typeface = FontLoader.loadBebasNeueBold(context);
        imagePrefix = ContentUrlProvider.getImagePrefix(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(meals.get(position));
    }

    public void setMeals(List<Meal> meals) {
        // Copies the given list, so later changes to the caller's list do not alter the rows. The
        // constructor, by contrast, keeps the caller's list itself. notifyDataSetChanged then
        // redraws every row.
        this.meals = new ArrayList<>(meals);
        notifyDataSetChanged();
    }

    public PublishSubject<Pair<Meal, String>> mealSelections() {
        return mealSelections;
    }

    public PublishSubject<Pair<Meal, String>> itemClicks() {
        return mealSelections;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent goes to the
        // holder so bind can end each click stream on the parent's attach events.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.meals_recycler_row, parent, false), parent);
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meals_image)
        ImageView mealsImageView;
        @BindView(R.id.meals_name_text_view)
        TextView mealsNameTextView;
        @BindView(R.id.meals_title_text_view)
        TextView mealsTitleTextView;
        private ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, itemView);
            mealsTitleTextView.setTypeface(typeface);
            mealsNameTextView.setTypeface(typeface);
        }

        public void bind(Meal meal) {
            // The title is 1-based from the holder's position: position 0 gives "Meal 1" and
            // position 2 gives "Meal 3". It is captured here so a later tap reports the title
            // shown at bind time.
            String mealTitle = "Meal " + (getAdapterPosition() + 1);
            // debounce emits a tap only after 100 ms with no further tap, so a quick burst yields
            // one selection. Each emitted tap is mapped to the (meal, title) pair and pushed into
            // mealSelections until attachEvents(parent) first emits.
            ViewObservables.clicks(itemView)
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .takeUntil(ViewObservables.attachEvents(parent))
                    .map(o -> new Pair<>(meal, mealTitle))
                    .subscribe(mealSelections::onNext);
            // The remote path ends in the prefix plus the lower-cased image name: an image name
            // "Oatmeal" requests "oatmeal.jpg".
            String meal_image_url = "https://cdn.example/app_content/app_workout/" + imagePrefix + meal.getImageName().toLowerCase() + ".jpg";
            ImageLoader.getInstance().displayImage(meal_image_url, mealsImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Fall back to the photo bundled in the assets.
                    String assets_meal_image_url = "assets://photos/" + meal.getImageName().toLowerCase() + ".jpg";
                    // This second request uses the fade-in listener and has no further fallback of
                    // its own.
                    ImageLoader.getInstance().displayImage(assets_meal_image_url, mealsImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            mealsTitleTextView.setText(mealTitle);
            // The meal name is used as a lookup key for LocalizedStrings, not shown as it is.
            mealsNameTextView.setText(LocalizedStrings.getString(context, meal.getName()));
        }
    }
}
