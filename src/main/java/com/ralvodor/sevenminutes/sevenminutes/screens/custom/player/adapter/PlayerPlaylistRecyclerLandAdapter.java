/*
 * Shows exercises as landscape playlist rows, each with a localized name, a duration label and a
 * remote photo that falls back to a bundled asset. The row at selectedPosition gets view type 1
 * and is inflated from a separate layout, while both types share the same holder and typefaces.
 * setSelectedPosition refreshes the old and new rows so they swap layouts. Every holder's clicks
 * are pushed into one shared subject, exposed by selectionStream, as pairs of the holder's
 * position field and its adapter position.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import content.ContentUrlProvider;

import model.Exercise;

import app.view.events.ViewObservables;

import app.fonts.FontLoader;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import localization.LocalizedStrings;

import io.reactivex.Observable;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

import time.TimeFormat;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PlayerPlaylistRecyclerLandAdapter extends RecyclerView.Adapter<PlayerPlaylistRecyclerLandAdapter.ItemViewHolder> {

    private Context context;
    private PublishSubject<Pair<Integer, Integer>> selectionRelay = PublishSubject.create();

    private List<Exercise> items;
    /**
     * One duration serves all rows and bind reads it. setExerciseSeconds issues no notify, so only
     * rows bound afterwards show a new value.
     */
    private int exerciseSeconds;
    /**
     * Defaults to 0, so the first row starts with the selected layout.
     */
    private int selectedPosition;
    private Typeface nameTypeface;
    private Typeface timeTypeface;
    private int previousPosition = -1;
    private String contentPath;

    public PlayerPlaylistRecyclerLandAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        // timeTypeface comes from the regular loader and nameTypeface from the bold one. The
        // holder constructor applies them to every row whatever its type.
        timeTypeface = FontLoader.loadBebasNeueRegular(this.context);
        nameTypeface = FontLoader.loadBebasNeueBold(this.context);
        contentPath = ContentUrlProvider.getContentPath(context);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Only the exercise is bound here. The selected look comes entirely from the layout chosen
        // in onCreateViewHolder.
        holder.bind(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 inflates the plain landscape row. Any other type inflates the selected landscape
        // row, and getItemViewType returns only 1 for that.
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.timer_recycler_row_land, parent, false);
                return new ItemViewHolder(v, parent);
            default:
                View v1 = inflater.inflate(R.layout.timer_recycler_selected_row_land, parent, false);
                return new ItemViewHolder(v1, parent);
        }
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setItems(List<Exercise> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Notifying both rows makes RecyclerView ask getItemViewType again, so the old row is rebuilt
     * with the plain layout and the new one with the selected layout. For example, moving from 0
     * to 4 refreshes rows 0 and 4.
     */
    public void setSelectedPosition(int selectedPosition) {
        previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    public Observable<Pair<Integer, Integer>> selectionStream() {
        return selectionRelay;
    }

    public void setExerciseSeconds(int exerciseSeconds) {
        this.exerciseSeconds = exerciseSeconds;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition)
            return 1;
        else
            return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.workout_exercise_image)
        ImageView workoutExerciseImage;
        @BindView(R.id.workout_exercise_name)
        TextView workoutExerciseName;
        @BindView(R.id.workout_exercise_time)
        TextView workoutExerciseTime;

        /**
         * Holds its int default of 0 unless assigned, and toSelectionPair reads it as the first
         * value of each selection pair.
         */
        int position;

        public ItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Clicks become selection pairs in the shared subject until the parent's attach-event
            // stream first emits. Errors from the mapping go to the subject's onError.
            ViewObservables.clicks(itemView).takeUntil(ViewObservables.attachEvents(parent)).map(o -> toSelectionPair(o)).subscribe(selectionRelay::onNext, selectionRelay::onError);

            workoutExerciseName.setTypeface(nameTypeface);
            workoutExerciseTime.setTypeface(timeTypeface);
        }

        public void bind(Exercise exercise) {
            workoutExerciseName.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getKey()));
            // Every row shows the same duration, formatted from exerciseSeconds and followed by
            // the localized word for seconds.
            workoutExerciseTime.setText(TimeFormat.formatSeconds(exerciseSeconds) + " " + context.getResources().getString(R.string.seconds));

            // Captured as final so the failure callback can build the asset path from the same
            // name.
            final String imagePath = exercise.getImageName();
            ImageLoader.getInstance().displayImage("https://media.example/content/workout/" + contentPath + imagePath + ".jpg",
                    workoutExerciseImage,
                    DisplayOptions.createDefaultOptions(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // fall back to the bundled photo when the remote image cannot be loaded
                            String assetsImg = "assets://photos/" + imagePath + ".jpg";
                            ImageLoader.getInstance().displayImage(assetsImg,
                                    workoutExerciseImage,
                                    DisplayOptions.createDefaultOptions(),
                                    FadeInImageListener.getInstance());
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }

        /**
         * Pairs the position field with getAdapterPosition. That value is RecyclerView.NO_POSITION
         * (-1) if the row's position cannot be resolved at click time.
         */
        private Pair<Integer, Integer> toSelectionPair(Object o) throws Exception {
            return new Pair<>(position, getAdapterPosition());
        }
    }
}
