/*
 * Builds the pages of a swipeable pager, one per ExtraSuperset. Each page shows a background image
 * with day, equipment and muscle group and, depending on the muscle group, either workout stats or
 * a days-off note. The pager calls instantiateItem to inflate and fill a page, which is added to
 * the container and returned as that page's key, and it calls destroyItem to remove the page. The
 * view fields are bound on the adapter itself and re-pointed at each new page while it is filled.
 * setPages swaps in a new list and notifies the pager.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;
import java.util.List;

import model.ExtraSuperset;

public class PlanExercisesDetailViewPagerAdapter extends PagerAdapter {

    /**
     * These fields are rebound in every instantiateItem, so they always point at the views of the
     * page created most recently.
     */
    @BindView(R.id.plan_exercises_background) ImageView backgroundImageView;
    @BindView(R.id.plan_exercises_day) TextView dayTextView;
    @BindView(R.id.plan_exercises_equipments) TextView equipmentTextView;
    @BindView(R.id.plan_exercises_muscle_group) TextView muscleGroupTextView;
    @BindView(R.id.plan_exercises_minutes) TextView durationTextView;
    @BindView(R.id.plan_exercises_count) TextView countTextView;
    @BindView(R.id.plan_exercises_kcal_info) TextView kcalTextView;
    @BindView(R.id.workout_days_off) TextView workoutDaysOff;

    private Typeface typeface;
    private Context context;
    /**
     * Held exactly as passed to the constructor, whereas setPages stores a copy.
     */
    private List<ExtraSuperset> pages;

    public PlanExercisesDetailViewPagerAdapter(Context context, List<ExtraSuperset> pages) {
        this.context = context;
        this.pages = pages;


        typeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // view to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ExtraSuperset page = pages.get(position);

        // Inflated with attachToRoot false; the view is added to the container explicitly just
        // before returning.
        View view = LayoutInflater.from(context).inflate(R.layout.plan_detail_pager_layout, container, false);
        // Re-points the adapter's fields at this page's views, replacing the ones bound for any
        // earlier page.
        ButterKnife.bind(this, view);
        dayTextView.setTypeface(typeface);
        equipmentTextView.setTypeface(typeface);
        muscleGroupTextView.setTypeface(typeface);
        durationTextView.setTypeface(typeface);
        countTextView.setTypeface(typeface);
        kcalTextView.setTypeface(typeface);
        workoutDaysOff.setTypeface(typeface);

        Log.e("AiciGGGGGG", "Test ==>"+position);

        // The remote URL is the base path plus the image name, with no ContentUrlProvider segment.
        final String imageUrl = "https://media.example/app_content/app_workout/" + page.getImageName() + ".jpg";
        // Captured as a local so that the failure callback, which can run after later pages have
        // rebound backgroundImageView, still targets this page's image.
        final ImageView pageImageView = backgroundImageView;
        ImageLoader.getInstance().displayImage(imageUrl, backgroundImageView, DisplayOptions.createDefaultOptions(),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String uri, View view) {

                    }

                    // Falls back to the bundled asset when the remote image cannot be loaded
                    @Override
                    public void onLoadingFailed(String uri, View view, FailReason failReason) {
                        Log.e("AiciGGGGGG", "Failed Test ==>"+uri + " , failsreson=>"+failReason);
                        // The fallback asset uses the image name in lower case; for example,
                        // "Legs" becomes photos/legs.jpg.
                        String supportedImage = "assets://photos/" + page.getImageName().toLowerCase() + ".jpg";
                        ImageLoader.getInstance().displayImage(supportedImage, pageImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                    }

                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String uri, View view) {

                    }
                });

        // The three stat strings are built for every page, but they are shown only in the final
        // branch below.
        String duration =  page.getMinutes() + " " + context.getResources().getString(R.string.min);
        String kcal =  page.getKcal() + " " + context.getResources().getString(R.string.kcal);
        String session =  page.getExerciseCount() + " " + context.getResources().getString(R.string.exercises);

        dayTextView.setText(page.getDay());

        // With equipment "NONE", the view keeps whatever text the layout gives it. Because equals
        // is called on the value, getEquipment must not return null.
        if(!page.getEquipment().equals("NONE")) {
            equipmentTextView.setText(page.getEquipment());
        }

        muscleGroupTextView.setText(page.getMuscleGroup());

        // The muscle group decides the layout; equals is called on it, so it must not be null.
        // CARDIO hides the three stats, with INVISIBLE keeping their space, and shows a fixed 20 -
        // 40 minute range in the days-off view instead.
        if (page.getMuscleGroup().equals("CARDIO")) {
            durationTextView.setVisibility(View.INVISIBLE);
            countTextView.setVisibility(View.INVISIBLE);
            kcalTextView.setVisibility(View.INVISIBLE);
            String msg = "20 - 40 " + context.getResources().getString(R.string.min);
            workoutDaysOff.setText(msg);
        } else if (page.getMuscleGroup().equals("ACTIVE REST DAY")) {
            durationTextView.setVisibility(View.INVISIBLE);
            countTextView.setVisibility(View.INVISIBLE);
            kcalTextView.setVisibility(View.INVISIBLE);
            workoutDaysOff.setVisibility(View.INVISIBLE);
        } else {
            // Any other muscle group hides the days-off view and fills in minutes, exercise count
            // and kcal.
            workoutDaysOff.setVisibility(View.INVISIBLE);
            durationTextView.setText(duration);
            countTextView.setText(session);
            kcalTextView.setText(kcal);
        }

        // The view must be added to the container here, because the pager expects instantiateItem
        // to attach the page itself.
        container.addView(view);

        return view;

    }


    public void setPages(List<ExtraSuperset> pages){
        // Copies the list, so later changes to the caller's list do not change the page count.
        this.pages = new ArrayList<>(pages);
        notifyDataSetChanged();
    }
}
