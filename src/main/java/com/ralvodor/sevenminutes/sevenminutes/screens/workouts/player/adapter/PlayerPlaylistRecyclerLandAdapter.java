/*
 * Shows a workout's exercises as a sectioned, sticky-header list with one section per round. Each
 * section has a header with the round number and exercise count, then one row per exercise with
 * its localized name, a shared duration and an image. `setRoundsAndTime` (or `setRoundInfo`) must
 * come before `setItems`, because `setItems` reads `roundCount` to decide how many sections to
 * build, and header holders read it when created. Rows take a different layout when they match the
 * selected section and row set through `setSelectedPosition`. Every row's clicks flow into one
 * shared subject as (section, adapter position) pairs.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter;

import org.zakariya.stickyheaders.SectioningAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import content.ContentUrlProvider;
import app.fonts.FontLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;
import localization.LocalizedStrings;
import model.Exercise;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import time.TimeFormat;
import app.view.events.ViewObservables;

import java.util.ArrayList;
import java.util.List;

public class PlayerPlaylistRecyclerLandAdapter extends SectioningAdapter {

    private Context context;
    private List<Exercise> flatItems;
    private List<ExerciseGroup> groups;
    private Typeface timeTypeface;
    private Typeface nameTypeface;
    private String imageFolder;
    /**
     * Every item holder pushes into this one subject. An error from any row's click stream calls
     * `onError`, which ends the stream for every subscriber.
     */
    private PublishSubject<Pair<Integer, Integer>> positionClicks = PublishSubject.create();
    private int roundCount;
    /**
     * `selectedItem` and `selectedGroup` start at 0, so row 0 of section 0 is drawn as selected
     * until `setSelectedPosition` is first called.
     */
    private int previousSelectedItem = -1;
    private int selectedItem;
    private int selectedGroup;
    /**
     * One duration is shown on every row; it is read at bind time, not stored per exercise.
     */
    private int exerciseSeconds;

    public PlayerPlaylistRecyclerLandAdapter(Context context) {
        this.context = context;
        flatItems = new ArrayList<>();
        groups = new ArrayList<>();
        this.timeTypeface = FontLoader.loadBebasNeueRegular(context);
        this.nameTypeface = FontLoader.loadBebasNeueBold(context);
        this.imageFolder = ContentUrlProvider.getDensityFolder(context);
    }

    @Override
    public int getSectionItemUserType(int section, int position) {
        // Returns 1 only for the single cell at (`selectedGroup`, `selectedItem`). For example,
        // with group 2 and item 3 selected, only section 2 row 3 gets type 1, and
        // `onCreateItemViewHolder` picks the selected layout for it.
        ExerciseGroup group = groups.get(section);
        if (group != null && group.exercises.get(position) != null && position == selectedItem && section == selectedGroup) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int section, int position) {
        ExerciseGroup group = groups.get(section);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        // Sections are zero-based, so section 0 is labelled as round 1.
        headerViewHolder.bindRound(section + 1, group);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int section, int position, int type) {
        ExerciseGroup group = groups.get(section);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Exercise exercise = group.exercises.get(position);
        // The holder keeps the section index, not the row; `toSelection` pairs it with the adapter
        // position when clicked.
        itemViewHolder.setPosition(section);
        itemViewHolder.bindExercise(exercise);
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.timer_recycler_row_header_land, parent, false);
        return new HeaderViewHolder(inflate);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View inflate = inflater.inflate(R.layout.timer_recycler_row_land, parent, false);
            return new ItemViewHolder(inflate, parent);
        } else {
            View inflate = inflater.inflate(R.layout.timer_recycler_selected_row_land, parent, false);
            return new ItemViewHolder(inflate, parent);
        }
    }

    /**
     * Builds `flatItems` with two entries of one shared spacer followed by all exercises, repeated
     * per round. For example, 3 rounds and 4 exercises give 18 entries. With `roundCount` 0, both
     * lists end up empty and no sections show.
     */
    public void setItems(List<Exercise> items) {
        flatItems.clear();
        for (int i = 0; i < roundCount; i++) {
            Exercise spacer = new Exercise();
            flatItems.add(spacer);
            flatItems.add(spacer);
            flatItems.addAll(items);
        }
        groups.clear();
        ExerciseGroup exerciseGroup = new ExerciseGroup();
        for (Exercise item : items) {
            exerciseGroup.exercises.add(item);
        }

        ExerciseGroup finalExerciseGroup = exerciseGroup;
        // Every section refers to the one shared group, so rounds cannot hold different exercises.
        // With no items, that group is empty.
        for (int i = 0; i < roundCount; i++)
            groups.add(finalExerciseGroup);
        notifyAllSectionsDataSetChanged();
    }

    public void setExercises(List<Exercise> items) {
        setItems(items);
    }

    /**
     * Any value outside the current sections or rows is passed straight to the position lookup.
     */
    public void setSelectedPosition(int position, int group) {
        previousSelectedItem = selectedItem;
        int previousGroup = selectedGroup;
        selectedItem = position;
        selectedGroup = group;
        // The new selection is stored before both notifications, so the rebinds see the new type.
        // The new row switches to the selected layout, and the old one reverts to type 0.
        // Selecting the same cell again just notifies it twice.
        notifyItemChanged(getAdapterPositionForSectionItem(group, position));
        notifyItemChanged(getAdapterPositionForSectionItem(previousGroup, previousSelectedItem));
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.workout_exercise_image)
        ImageView workoutExerciseImage;
        @BindView(R.id.workout_exercise_name)
        TextView workoutExerciseName;
        @BindView(R.id.workout_exercise_time)
        TextView workoutExerciseTime;

        int position;

        public ItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The click subscription ends once the parent's attach-event stream emits, so a holder
            // does not keep feeding the subject after that point.
            ViewObservables.clicks(itemView).takeUntil(ViewObservables.attachEvents(parent))
                    .map(this::toSelection)
                    .subscribe(positionClicks::onNext, positionClicks::onError);
            workoutExerciseName.setTypeface(nameTypeface);
            workoutExerciseTime.setTypeface(timeTypeface);
        }

        public void bindExercise(Exercise exercise) {
            // The name is looked up by key, e.g. exercise id 5 reads the string "exercise_5".
            workoutExerciseName.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));
            // The duration is formatted from the adapter-wide `exerciseSeconds`, followed by the
            // localized word for seconds.
            workoutExerciseTime.setText(TimeFormat.formatSeconds(exerciseSeconds) + " " + context.getResources().getString(R.string.seconds));
            // The remote URL joins the density folder and the exercise's image name.
            String imageUri = "https://cdn.example/content/workout/" + imageFolder + exercise.getImage() + ".jpg";
            ImageLoader.getInstance().displayImage(imageUri
                    , workoutExerciseImage
                    , DisplayOptions.createDefaultOptions()
                    , new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // fall back to the image bundled in the assets
                            String assets_uri = "assets://photos/" + exercise.getImage() + ".jpg";
                            ImageLoader.getInstance().displayImage(assets_uri, workoutExerciseImage,
                                    DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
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
         * The click payload is ignored. `getAdapterPosition` can be -1 if the holder is no longer
         * bound to a position when clicked.
         */
        private Pair<Integer, Integer> toSelection(Object o) throws Exception {
            return new Pair(position, getAdapterPosition());
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        @BindView(R.id.round_number)
        TextView roundNumber;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            roundNumber.setTypeface(nameTypeface);

            // With fewer than two rounds the header is collapsed to zero height, even though every
            // section reports a header. This is decided once per holder, so `roundCount` must
            // already be set when headers are created.
            if (roundCount < 2) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getWidth(), 0));
            }
        }

        public void bindRound(int position, ExerciseGroup group) {
            // For round 2 with 12 exercises this yields the round word, " 2 • 12 ", then the
            // exercises word.
            roundNumber.setText(context.getResources().getString(R.string.round)
                    + " " + position
                    + " \u2022 " + group.exercises.size() + " " + context.getResources().getString(R.string.exercises));
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true; //always show header
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // All sections point at the same group, so every section returns the same count.
        return groups.get(section).exercises.size();
    }

    @Override
    public int getNumberOfSections() {
        // Equals the `roundCount` in effect at the last `setItems`; changing `roundCount` alone
        // does not change it.
        return groups.size();
    }

    /**
     * Holds one round's exercises; `setItems` fills a single instance and reuses it for all
     * sections.
     */
    private class ExerciseGroup {
        List<Exercise> exercises = new ArrayList<>();
    }

    public Observable<Pair<Integer, Integer>> getPositionClicks() {
        return positionClicks;
    }

    /**
     * Returns the same subject as `getPositionClicks`, so subscribers of either see the same
     * events.
     */
    public Observable<Pair<Integer, Integer>> getPositionObservable() {
        return positionClicks;
    }

    /**
     * Does not notify or rebuild; call `setItems` afterwards for the round count to take effect.
     * Rows bound later pick up the new seconds.
     */
    public void setRoundsAndTime(int roundCount, int exerciseSeconds) {
        this.roundCount = roundCount;
        this.exerciseSeconds = exerciseSeconds;
    }

    public void setRoundInfo(int roundCount, int exerciseSeconds) {
        setRoundsAndTime(roundCount, exerciseSeconds);
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    /**
     * The adapter position of a row, for scrolling to it.
     */
    public int getScrollPosition(int section, int row) {
        // Delegates to the section-item lookup, so the result counts headers in front of the row,
        // not just the row index.
        return getAdapterPositionForSectionItem(section, row);
    }
}
