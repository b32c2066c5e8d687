/*
 * Feeds one RecyclerView with two lists in a row: all workouts first, then all nutrition plans,
 * sharing a single row layout. Positions below workouts.size() map to workouts; the remaining
 * positions map to nutritionPlans, shifted by that size. Each bind subscribes the row's clicks
 * into one of two PublishSubjects that the fragment exposes to its presenter, debounced and ended
 * when the parent RecyclerView detaches. ImageLoader fetches row images remotely and falls back to
 * a bundled asset, and the text comes from LocalizedStrings and string resources.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.adapter;

import io.reactivex.subjects.PublishSubject;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import content.ContentUrlProvider;

import app.fonts.FontLoader;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localization.LocalizedStrings;

import model.ExtraWorkout;
import model.NutritionPlan;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ExtraWorkoutsRecyclerAdapter extends RecyclerView.Adapter<ExtraWorkoutsRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<ExtraWorkout> workouts;
    private List<NutritionPlan> nutritionPlans;
    /**
     * Read once in the constructor and placed directly before each image name in the remote image
     * URL, with no separator added.
     */
    private String contentLanguage;
    /**
     * Shared by every row. A PublishSubject only delivers clicks that arrive after a subscriber
     * has subscribed, so the presenter must subscribe before taps are expected.
     */
    private PublishSubject<ExtraWorkout> workoutClicks = PublishSubject.create();
    private PublishSubject<NutritionPlan> nutritionClicks = PublishSubject.create();
    private Typeface typeface;

    /**
     * Keeps the given lists as they are rather than copying them; updateItems later replaces them
     * with copies.
     */
    public ExtraWorkoutsRecyclerAdapter(Context context, List<ExtraWorkout> workouts, List<NutritionPlan> nutritionPlans) {
        this.context = context;
        this.workouts = workouts;
        this.nutritionPlans = nutritionPlans;
        this.typeface = FontLoader.loadBebasNeueBold(context);
        this.contentLanguage = ContentUrlProvider.get(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: with 3 workouts and 2 plans, positions 0 to 2 bind workouts, and positions 3
        // and 4 bind nutritionPlans[0] and nutritionPlans[1].
        if (position < workouts.size()) {
            holder.bindWorkout(workouts.get(position));
        } else {
            holder.bindNutrition(nutritionPlans.get(position - workouts.size()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both kinds of row, so viewType is ignored. The parent is passed on so
        // each holder can end its click streams when the RecyclerView detaches.
        View view = LayoutInflater.from(context).inflate(R.layout.extra_workouts_recycler_row, parent, false);
        return new ViewHolder(view, parent);
    }

    @Override
    public int getItemCount() {
        // Sum of both lists; with the empty lists the fragment passes at start, this is 0.
        return workouts.size() + nutritionPlans.size();
    }

    public void updateItems(List<ExtraWorkout> workouts, List<NutritionPlan> nutritionPlans) {
        this.workouts = new ArrayList<>(workouts);
        this.nutritionPlans = new ArrayList<>(nutritionPlans);
        // A full refresh rebinds every visible row, so each one subscribes its click view again.
        notifyDataSetChanged();
    }

    public PublishSubject<ExtraWorkout> getWorkoutClicks() {
        return workoutClicks;
    }

    public PublishSubject<NutritionPlan> getNutritionClicks() {
        return nutritionClicks;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.extra_workouts_background_image)
        ImageView backgroundImageView;
        @BindView(R.id.extra_workouts_done_image)
        ImageView doneImageView;
        @BindView(R.id.extra_workouts_name)
        TextView nameTextView;
        @BindView(R.id.extra_workouts_minutes)
        TextView minutesTextView;
        @BindView(R.id.extra_workouts_exercises_count)
        TextView countTextView;
        @BindView(R.id.extra_workouts_exercises_kcal_info)
        TextView kcalTextView;
        @BindView(R.id.extra_workouts_exercises_view)
        View clickView;

        /**
         * Used only as the source of the detach event that ends this holder's click subscriptions.
         */
        private ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.parent = parent;

            // The font is applied once per holder here rather than on every bind.
            nameTextView.setTypeface(typeface);
            minutesTextView.setTypeface(typeface);
            countTextView.setTypeface(typeface);
            kcalTextView.setTypeface(typeface);
        }

        /**
         * Binds one workout row by wiring its clicks, loading its image and filling in the name
         * and stats. passWorkout drops the click event and emits the captured workout, so a click
         * emits the workout that was bound when that subscription was made.
         */
        public void bindWorkout(final ExtraWorkout workout) {
            // A burst of taps within 100 ms yields only the last one, delivered after 100 ms
            // without taps. RxJava's debounce with a time unit runs on the computation scheduler,
            // so workoutClicks receives it off the main thread.
            RxView.clicks(clickView)
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .takeUntil(RxView.detaches(parent))
                    .map((event) -> passWorkout(workout, event))
                    .subscribe(workoutClicks);

            // The remote URL is contentLanguage, then the lowercased image name, then .jpg. Only
            // onLoadingFailed reacts, by switching to the asset photo with the same lowercased
            // name.
            ImageLoader.getInstance().displayImage("https://cdn.example/content/workout/" + contentLanguage + workout.getImageName().toLowerCase() + ".jpg", backgroundImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Fall back to the bundled photo when the remote image fails to load.
                    ImageLoader.getInstance().displayImage("assets://photos/"
                                    + workout.getImageName().toLowerCase() + ".jpg",
                            backgroundImageView, DisplayOptions.createDefaultOptions(),
                            FadeInImageListener.getInstance()
                    );
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            // The key is built from the id, so a workout with id 5 reads the string named
            // extra_workout_5.
            String workoutDescription = LocalizedStrings.get(context, "extra_workout_" + workout.getId());
            // Example: 7 minutes reads as 7, a space, then the R.string.min text; the count and
            // kcal lines follow the same pattern.
            String minutes = workout.getMinutes() + " " + context.getResources().getString(R.string.min);
            String exercises = workout.getWorkoutsCount() + " " + context.getResources().getString(R.string.workouts);
            String kcal = workout.getKcal() + " " + context.getResources().getString(R.string.kcal);

            nameTextView.setText(workoutDescription);
            minutesTextView.setText(minutes);
            countTextView.setText(exercises);
            kcalTextView.setText(kcal);
            // Set visible explicitly because a recycled holder may last have shown a nutrition
            // row, which hides these views.
            minutesTextView.setVisibility(View.VISIBLE);
            countTextView.setVisibility(View.VISIBLE);
            kcalTextView.setVisibility(View.VISIBLE);

            // Both row kinds show the same ic_done drawable.
            doneImageView.setImageResource(R.drawable.ic_done);
        }

        public void bindNutrition(final NutritionPlan nutrition) {
            // Same debounce and detach rules as bindWorkout, but emitting the bound plan into
            // nutritionClicks.
            RxView.clicks(clickView)
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .takeUntil(RxView.detaches(parent))
                    .map((event) -> passNutrition(nutrition, event))
                    .subscribe(nutritionClicks);

            // Nutrition images come from the same remote workout path and fall back to the asset
            // photos in the same way.
            ImageLoader.getInstance().displayImage("https://cdn.example/content/workout/" + contentLanguage + nutrition.getImageName().toLowerCase() + ".jpg", backgroundImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Fall back to the bundled photo when the remote image fails to load.
                    ImageLoader.getInstance().displayImage("assets://photos/"
                                    + nutrition.getImageName().toLowerCase().toLowerCase() + ".jpg",
                            backgroundImageView, DisplayOptions.createDefaultOptions(),
                            FadeInImageListener.getInstance()
                    );
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            // For example, plan id 2 reads the string named nutrition_plan_2.
            String workoutDescription = LocalizedStrings.get(context, "nutrition_plan_" + nutrition.getId());

            nameTextView.setText(workoutDescription);
            // Nutrition rows hide the three stat views. Workout binds make them visible
            // again when a holder is recycled.
            minutesTextView.setVisibility(View.INVISIBLE);
            countTextView.setVisibility(View.INVISIBLE);
            kcalTextView.setVisibility(View.INVISIBLE);

            doneImageView.setImageResource(R.drawable.ic_done);
        }

        /**
         * Ignores the click event and returns the workout, which turns the click stream into a
         * stream of workouts; the throws clause fits RxJava's Function signature.
         */
        private static ExtraWorkout passWorkout(ExtraWorkout workout, Object event) throws Exception {
            return workout;
        }

        /**
         * Same as passWorkout, for nutrition plans.
         */
        private static NutritionPlan passNutrition(NutritionPlan nutrition, Object event) throws Exception {
            return nutrition;
        }
    }
}
