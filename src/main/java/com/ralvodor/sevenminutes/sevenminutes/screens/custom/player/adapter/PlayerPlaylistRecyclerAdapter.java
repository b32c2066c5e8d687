/*
 * Feeds a list of exercises into a RecyclerView as playlist rows, each showing a localized
 * exercise name and a photo fetched from a remote address, with a bundled asset as fallback. One
 * position at a time is the selected row. getItemViewType gives it view type 1, onCreateViewHolder
 * gives it a separate layout and typeface, and setSelectedPosition refreshes the old and new rows
 * so they swap layouts. Every holder forwards its row clicks into one shared subject, read through
 * selectionStream, as pairs of 0 and the clicked adapter position.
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

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PlayerPlaylistRecyclerAdapter extends RecyclerView.Adapter<PlayerPlaylistRecyclerAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Shared by every holder. A mapping error is sent here as onError, which ends the subject for
     * all subscribers, so no later selections are delivered.
     */
    private PublishSubject<Pair<Integer, Integer>> selectionRelay = PublishSubject.create();
    private List<Exercise> items;
    /**
     * Starts at 0, so the first row uses the selected layout until setSelectedPosition is called.
     */
    private int selectedPosition;
    private int previousPosition = -1;
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private String contentPath;

    public PlayerPlaylistRecyclerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();

        boldTypeface = FontLoader.loadBebasNeueRegular(this.context);
        regularTypeface = FontLoader.loadBebasNeueBold(this.context);

        // Placed between the fixed remote prefix and the image name when bind builds each row's
        // photo address.
        contentPath = ContentUrlProvider.getContentPath(context);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Holders are recycled, so the line is turned back on before only the last row hides it.
        holder.bind(items.get(position));
        holder.workoutExerciseLine.setVisibility(View.VISIBLE);
        if (position == items.size() - 1) {
            holder.hideLine();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 gets the plain row layout. Any other type gets the selected-row layout, and
        // getItemViewType only ever returns 1 for that. The type is also passed on so the holder
        // can pick its typeface.
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.timer_recycler_row, parent, false);
                return new ItemViewHolder(v, parent, 0);
            default:
                View v1 = inflater.inflate(R.layout.timer_recycler_selected_row, parent, false);
                return new ItemViewHolder(v1, parent, 1);
        }
    }

    /**
     * Keeps the given list reference rather than a copy, and redraws every row.
     */
    public void setItems(List<Exercise> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Both rows are notified so RecyclerView asks getItemViewType again and rebinds them with
     * their new layouts. For example, moving from 2 to 3 refreshes row 2, now type 0, and row 3,
     * now type 1. Passing the current position notifies that one row twice.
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

    /**
     * Non-static, so each holder reads the adapter's context, typefaces, content path and
     * selection subject.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.workout_exercise_image)
        ImageView workoutExerciseImage;
        @BindView(R.id.workout_exercise_line)
        View workoutExerciseLine;
        @BindView(R.id.workout_exercise_name)
        TextView workoutExerciseName;

        public ItemViewHolder(View itemView, ViewGroup parent, int viewType) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Each click becomes a selection pair pushed into the shared subject. The subscription
            // ends when the parent's attach-event stream first emits.
            ViewObservables.clicks(itemView).takeUntil(ViewObservables.attachEvents(parent)).map(o -> toSelectionPair(o)).subscribe(selectionRelay::onNext, selectionRelay::onError);

            // Rows of view type 0 get boldTypeface, and selected rows get regularTypeface.
            if (viewType == 0) {
                workoutExerciseName.setTypeface(boldTypeface);
            } else {
                workoutExerciseName.setTypeface(regularTypeface);
            }
        }

        /**
         * Sets the name from the string keyed "exercise_" plus the exercise key, so key plank
         * reads exercise_plank. It then requests the remote photo, whose URL is the fixed prefix,
         * then contentPath, then the image name, then .jpg.
         */
        public void bind(Exercise exercise) {
            final  String imagePath = exercise.getImageName();
            workoutExerciseName.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getKey()));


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
         * INVISIBLE rather than GONE keeps the line's space in the layout.
         */
        public void hideLine() {
            workoutExerciseLine.setVisibility(View.INVISIBLE);
        }

        /**
         * The first value is always 0 here. The second is the holder's current adapter position,
         * which is RecyclerView.NO_POSITION (-1) when the position cannot be resolved, for example
         * after the row is removed.
         */
        private Pair<Integer, Integer> toSelectionPair(Object view) throws Exception {
            return new Pair<>(0, getAdapterPosition());
        }
    }
}
