/*
 * Holds a list of NutritionDay items and binds each one into an inflated row with a day heading, a
 * localized description and a photo fetched through the shared ImageLoader. The constructor loads
 * one typeface and one image prefix, and every ViewHolder reuses them. ViewHolder is an inner
 * class so it can reach those values, the context and the adapter's single PublishSubject. Each
 * bind subscribes the row's debounced clicks to that subject, so whoever subscribes to
 * daySelections receives the tapped day.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontLoader;
import app.view.events.ViewObservables;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.ralvodor.sevenminutes.sevenminutes.R;

import content.ContentUrlProvider;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localization.LocalizedStrings;

import model.NutritionDay;

/**
 * The days of one nutrition plan, one row per day with its number, title and photo. A row click
 * emits the day on daySelections.
 */
public class NutritionDaysAdapter extends RecyclerView.Adapter<NutritionDaysAdapter.ViewHolder> {
    private final Context context;
    private final Typeface typeface;
    private final String imagePrefix;
    /**
     * One subject serves the whole adapter; a PublishSubject hands each click only to subscribers
     * present at that moment, so clicks made before anyone subscribes are lost.
     */
    private final PublishSubject<NutritionDay> daySelections = PublishSubject.create();
    private List<NutritionDay> days;

    /**
     * Keeps the caller's list as given, unlike setDays, and loads the typeface and image prefix
     * once for all rows.
     */
    public NutritionDaysAdapter(Context context, List<NutritionDay> days) {
        this.context = context;
        this.days = days;
        typeface = FontLoader.loadBebasNeueBold(context);
        imagePrefix = ContentUrlProvider.getImagePrefix(context);
    }

    /**
     * Copies the list so later changes made by the caller do not reach the rows, then redraws
     * every row.
     */
    public void setDays(List<NutritionDay> days) {
        this.days = new ArrayList<>(days);
        notifyDataSetChanged();
    }

    public Observable<NutritionDay> daySelections() {
        return daySelections;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, because RecyclerView attaches
        // it itself; parent also goes to the holder to end its click subscriptions.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.nutrition_days_recycler_row, parent, false), parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(days.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView dayImageView;
        private final TextView dayTitleTextView;
        private final TextView dayDescriptionTextView;
        private final ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            dayImageView = itemView.findViewById(R.id.nutrition_days_row_image);
            dayTitleTextView = itemView.findViewById(R.id.nutrition_days_row_title);
            dayDescriptionTextView = itemView.findViewById(R.id.nutrition_days_row_description);
            dayTitleTextView.setTypeface(typeface);
            dayDescriptionTextView.setTypeface(typeface);
        }

        /**
         * Shows "Day N", the localized title and the photo, with the bundled photo as fallback.
         */
        public void bind(NutritionDay day) {
            // Every bind starts a new click subscription for this row. debounce passes a click
            // only after 100 ms with no further click, so a quick double tap yields one selection.
            // takeUntil ends the subscription as soon as the parent's attach-event stream emits.
            ViewObservables.clicks(itemView)
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .takeUntil(ViewObservables.attachEvents(parent))
                    .map(o -> day)
                    .subscribe(daySelections::onNext);
            dayTitleTextView.setText(context.getString(R.string.day) + " " + day.getDayNumber());
            dayDescriptionTextView.setText(LocalizedStrings.getString(context, day.getTitle()));
            // A null subtitle becomes an empty name, and names are lower-cased, so a subtitle of
            // Oats asks for oats.jpg.
            String photoName = day.getSubtitle() == null ? "" : day.getSubtitle().toLowerCase();
            // The remote path is the fixed base, then the image prefix, then the name, then .jpg.
            ImageLoader.getInstance().displayImage("https://images.example/content/workout/" + imagePrefix + photoName + ".jpg",
                    dayImageView, DisplayOptions.createDefaultOptions(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // When the download fails, the same file name is tried from the app's
                            // bundled assets photos folder, this time with the fade-in listener.
                            ImageLoader.getInstance().displayImage("assets://photos/" + photoName + ".jpg",
                                    dayImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                        }
                    });
        }
    }
}
