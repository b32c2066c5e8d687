/*
 * Supplies a sticky-header RecyclerView list of workout exercises grouped into rounds, with one
 * header per round and one row per exercise. setRoundCount must be called before setPlaylist,
 * which builds roundCount sections that all share the same exercise list and then refreshes the
 * whole adapter. setSelectedPosition records the highlighted row, and getSectionItemUserType turns
 * that into view type 1. onCreateItemViewHolder then inflates the selected-row layout with a bold
 * name. Row clicks flow from each ItemViewHolder into selectionSubject, which callers read through
 * getSelectionObservable as (round index, adapter position) pairs.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.adapter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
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
import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;
import localization.LocalizedStrings;
import model.Exercise;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerPlaylistRecyclerAdapter extends SectioningAdapter {

    private Context context;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private String contentPath;
    private List<Exercise> items;
    private List<RoundGroup> groups;
    /**
     * Section and row of the highlighted exercise. Both start at 0, so the first row of the first
     * round is highlighted until setSelectedPosition is called.
     */
    private int selectedGroup;
    private int selectedItem;
    /**
     * The row selected before the latest setSelectedPosition call, used only to refresh that row.
     * It is -1 until the first call.
     */
    private int previousSelectedItem = -1;
    /**
     * Receives every row click from the item holders. An error from a click stream is forwarded
     * here too, which ends the subject for all subscribers.
     */
    private PublishSubject<Pair<Integer, Integer>> selectionSubject = PublishSubject.create();
    /**
     * Number of sections setPlaylist creates. It is 0 until setRoundCount runs, and while it is 0
     * the list stays empty.
     */
    private int roundCount;

    public PlayerPlaylistRecyclerAdapter(Context context) {
        super();
        this.context = context;

        items = new ArrayList<>();
        this.groups = new ArrayList<>();

        regularTypeface = FontLoader.loadBebasNeueRegular(this.context);
        boldTypeface = FontLoader.loadBebasNeueBold(this.context);
        contentPath = ContentUrlProvider.getUrl(context);
    }

    @Override
    public boolean doesSectionHaveFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int groupPosition) {
        return true;
    }

    /**
     * Returns 1 for the currently selected exercise, 0 for every other row.
     */
    @Override
    public int getSectionItemUserType(int groupPosition, int positionWithin) {

        // groups.get throws for an index outside 0..size-1, so the null check only guards against
        // a null entry, which setPlaylist never adds.
        RoundGroup group = groups.get(groupPosition);
        if (group != null) {
            Exercise item = group.exercises.get(positionWithin);

            if (item != null && positionWithin == selectedItem && groupPosition == selectedGroup) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getNumberOfItemsInSection(int group) {
        return groups.get(group).exercises.size();
    }

    @Override
    public int getNumberOfSections() {
        return groups.size();
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.timer_recycler_row_header, parent, false);

        return new HeaderViewHolder(itemView);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the value returned by getSectionItemUserType: 0 builds a normal row, and any
        // other value builds the selected row.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.timer_recycler_row, parent, false);

            return new ItemViewHolder(itemView, parent, 0);
        } else {
            View itemView = inflater.inflate(R.layout.timer_recycler_selected_row, parent, false);

            return new ItemViewHolder(itemView, parent, 1);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder h, int groupPosition, int headerType) {

        RoundGroup group = groups.get(groupPosition);
        ((HeaderViewHolder) h).bindRound(groupPosition + 1, group);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int groupPosition, int itemPosition, int itemType) {
        RoundGroup group = groups.get(groupPosition);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Exercise exercise = group.exercises.get(itemPosition);
        // The holder keeps the section index so that a click can report which round was tapped.
        holder.setPosition(groupPosition);
        holder.bindExercise(exercise);
        // Holders are recycled, so the divider is made visible again before the last-row check
        // below may hide it.
        holder.workoutExerciseLine.setVisibility(View.VISIBLE);
        // The last row of every round but the final one has no divider.
        if (groupPosition != groups.size() - 1 && itemPosition == group.exercises.size() - 1) {
            holder.hideDivider();
        }
    }

    public void setPlaylist(List<Exercise> playlist) {
        items.clear();
        for (int i = 0; i < roundCount; i++) {
            Exercise exercise = new Exercise();
            items.add(exercise);
            items.add(exercise);
            items.addAll(playlist);
        }

        groups.clear();
        // A single RoundGroup instance is added roundCount times, so every section points at the
        // same list. For example, roundCount 3 and a playlist of 5 give 3 sections of 5 rows each,
        // or 18 adapter positions counting headers.
        RoundGroup group = new RoundGroup();
        for (Exercise exercise : playlist) {
            group.exercises.add(exercise);
        }
        // Every round shows the same list of exercises.
        for (int i = 0; i < roundCount; i++) {
            groups.add(group);
        }
        notifyAllSectionsDataSetChanged();
    }

    /**
     * Updates the highlight and refreshes only the old and new rows, whose view types switch
     * between 0 and 1. For example, moving from (0,4) to (1,0) notifies both of those positions.
     */
    public void setSelectedPosition(int position, int group) {
        previousSelectedItem = selectedItem;
        int previousGroup = selectedGroup;
        selectedItem = position;
        selectedGroup = group;
        notifyItemChanged(getAdapterPositionForSectionItem(group, selectedItem));
        // On the first call the previous row is (0,0), the initial selection, so that row is
        // refreshed as well.
        notifyItemChanged(getAdapterPositionForSectionItem(previousGroup, previousSelectedItem));
    }

    public Observable<Pair<Integer, Integer>> getSelectionObservable() {
        return selectionSubject;
    }

    /**
     * Must be called before setPlaylist; a later change has no effect until setPlaylist runs
     * again.
     */
    public void setRoundCount(int count) {
        this.roundCount = count;
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        @BindView(R.id.round_number)
        AutofitTextView roundNumber;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            roundNumber.setTypeface(boldTypeface);
        }

        /**
         * Builds the label from the round string, the 1-based number i, a bullet, the exercise
         * count and the exercises string.
         */
        public void bindRound(int i, RoundGroup item) {
            roundNumber.setText(context.getResources().getString(R.string.round) + " " + i + " \u2022 " + item.exercises.size()
                    + " " + context.getResources().getString(R.string.exercises));
        }
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.workout_exercise_line)
        View workoutExerciseLine;

        @BindView(R.id.workout_exercise_image)
        ImageView workoutExerciseImage;

        @BindView(R.id.workout_exercise_name)
        TextView workoutExerciseName;

        int position;

        public ItemViewHolder(View itemView, ViewGroup parent, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each click is mapped to the holder's current position pair and pushed into
            // selectionSubject. The subscription ends when parent is detached from the window.
            RxView.clicks(itemView).takeUntil(RxView.detaches(parent)).map(this::toPosition).subscribe(selectionSubject::onNext, selectionSubject::onError);
            if (viewType == 0) {
                workoutExerciseName.setTypeface(regularTypeface);
            } else {
                workoutExerciseName.setTypeface(boldTypeface);
            }
        }

        /**
         * first is the section index stored by setPosition. second is the flat adapter position,
         * which counts header rows and can be RecyclerView.NO_POSITION while a layout update is
         * pending.
         */
        private Pair<Integer, Integer> toPosition(Object o) throws Exception {
            return new Pair<>(position, getAdapterPosition());
        }

        public void bindExercise(final Exercise exercise) {
            workoutExerciseName.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));
            // The remote image address is built from contentPath, read once in the constructor,
            // followed by the exercise id and ".jpg".
            String imageLink = "https://media.example/app_content/app_workout/" + contentPath + exercise.getId() + ".jpg";
            ImageLoader.getInstance().displayImage(imageLink, workoutExerciseImage, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Fall back to the bundled photo when the download fails.
                    String errorLink = "assets://photos/" + exercise.getId() + ".jpg";
                    ImageLoader.getInstance().displayImage(errorLink, workoutExerciseImage, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        public void hideDivider() {
            // Uses INVISIBLE rather than GONE, so the row keeps its height.
            workoutExerciseLine.setVisibility(View.INVISIBLE);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Holds one round's exercises. setPlaylist shares a single instance across all sections.
     */
    private class RoundGroup {
        List<Exercise> exercises;

        public RoundGroup() {
            exercises = new ArrayList<>();
        }
    }
}
