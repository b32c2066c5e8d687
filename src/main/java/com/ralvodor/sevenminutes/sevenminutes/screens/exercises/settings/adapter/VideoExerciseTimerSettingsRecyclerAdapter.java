/*
 * Lists Timer entries for the settings screen in one of two row layouts and turns row taps into Rx
 * streams. editMode picks the layout for every row at once: 0 gives the plain row, 1 the editable
 * row with delete and drag buttons, and setViewMode rebinds all rows after a change. Each holder
 * subscribes to its clicks once, in its constructor, and looks up the tapped Timer in items by its
 * current adapter position, so the stream stays right after rebinding or reordering. Drags reorder
 * items in place through onItemMove.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.events.ViewObservables;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Timer;

import com.ralvodor.sevenminutes.sevenminutes.R;

import touch.ExerciseActionListener;
import touch.ItemTouchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import time.TimeFormat;

public class VideoExerciseTimerSettingsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchAdapter {

    /**
     * Shared by all plain rows; as a PublishSubject it only reaches subscribers present when a tap
     * happens.
     */
    private PublishSubject<Timer> itemClickSubject = PublishSubject.create();
    /**
     * Shared by all edit rows' delete buttons.
     */
    private PublishSubject<Timer> deleteClickSubject = PublishSubject.create();

    private Context context;
    /**
     * Replaced by a copy in setItems, swapped in place by onItemMove, and returned as the same
     * object by getItems.
     */
    private List<Timer> items;
    /**
     * Receives startDrag when an edit row's drag button is pressed.
     */
    private ExerciseActionListener listener;
    /**
     * Starts at 0, so rows are plain until setViewMode(1).
     */
    private int editMode;

    public VideoExerciseTimerSettingsRecyclerAdapter(Context context, List<Timer> items,
                                                     ExerciseActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType comes from getItemViewType, which returns 1 only in edit mode.
        if (viewType == 1) {
            View editingView = LayoutInflater.from(context)
                    .inflate(R.layout.video_exercise_timer_settings_recycler_row_edit, parent, false);
            // parent is passed so the holder's click subscription can end on the parent's attach
            // events.
            viewHolder = new VideoExerciseTimerSettingsHolderEdit(editingView, parent);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.video_exercise_timer_settings_recycler_row, parent, false);
            viewHolder = new VideoExerciseTimerSettingsHolder(view, parent);
        }
        return viewHolder;
    }

    public void setViewMode(int mode) {
        this.editMode = mode;
        // A full refresh is needed because every row's view type changes, so RecyclerView creates
        // holders of the new kind.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Timer item = items.get(position);
        // The cast is sound because onCreateViewHolder chose the holder class from the same view
        // type; the edit holder also receives itself for drag start.
        if (holder.getItemViewType() == 1) {
            ((VideoExerciseTimerSettingsHolderEdit) holder).bind(item, holder);
        } else {
            ((VideoExerciseTimerSettingsHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 uses the editable row layout, 0 the plain one.
        if (editMode == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two positions: with [A, B, C], onItemMove(0, 1) gives [B, A, C];
        // out-of-range positions throw IndexOutOfBoundsException.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true reports that the move was applied.
        return true;
    }

    public void setItems(List<Timer> newItems) {
        // Copying keeps the caller's list and the adapter's list independent, so drag swaps do not
        // touch the caller's list.
        this.items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public Observable<Timer> itemClicks() {
        // Returned as a plain Observable, so callers only observe it.
        return itemClickSubject;
    }

    public PublishSubject<Timer> deleteClicks() {
        return deleteClickSubject;
    }

    public List<Timer> getItems() {
        // The live list, including any reordering done by drag.
        return items;
    }

    public class VideoExerciseTimerSettingsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.interval_text)
        TextView intervalTextView;

        @BindView(R.id.round_count_text)
        TextView roundCountTextView;

        @BindView(R.id.red_dot)
        ImageView redDotImageView;

        public VideoExerciseTimerSettingsHolder(View itemView, ViewGroup parent) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The stream completes once ViewObservables.attachEvents(parent) emits; NO_POSITION is
            // filtered because a row being removed has no position and items.get(-1) would throw.
            ViewObservables.clicks(itemView)
                    .takeUntil(ViewObservables.attachEvents(parent))
                    .filter(click -> getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(this::getCurrentItem)
                    .subscribe(itemClickSubject::onNext);
        }

        public void bind(Timer timer) {
            // With work 30, rest 10 and 8 rounds the row shows formatMinSec(30) + " - " +
            // formatMinSec(10) and "8".
            String intervalString = TimeFormat.formatMinSec(timer.getWorkTime())
                    + " - " + TimeFormat.formatMinSec(timer.getRestTime());
            String roundCount = String.valueOf(timer.getRounds());

            intervalTextView.setText(intervalString);
            roundCountTextView.setText(roundCount);

            if (timer.isSelected()) {
                redDotImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the dot's space so row text stays aligned.
                redDotImageView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Declared to throw Exception so it fits RxJava's map function; it reads the item at click
         * time, not at bind time.
         */
        private Timer getCurrentItem(Object click) throws Exception {
            return items.get(getAdapterPosition());
        }
    }

    public class VideoExerciseTimerSettingsHolderEdit extends RecyclerView.ViewHolder {
        @BindView(R.id.interval_text)
        TextView intervalTextView;

        @BindView(R.id.round_count_text)
        TextView roundCountTextView;

        @BindView(R.id.red_dot)
        ImageView redDotImageView;

        @BindView(R.id.delete_button)
        Button deleteButton;

        @BindView(R.id.drag_button)
        Button dragButton;

        public VideoExerciseTimerSettingsHolderEdit(View itemView, ViewGroup parent) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only delete-button taps are observed; a tap on the row itself emits nothing in edit
            // mode.
            ViewObservables.clicks(deleteButton)
                    .takeUntil(ViewObservables.attachEvents(parent))
                    .filter(click -> getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(this::getCurrentItem)
                    .subscribe(deleteClickSubject);
        }

        /**
         * viewHolder is this holder, captured by the touch listener for startDrag.
         */
        public void bind(Timer timer, RecyclerView.ViewHolder viewHolder) {
            String intervalString = TimeFormat.formatMinSec(timer.getWorkTime())
                    + " - " + TimeFormat.formatMinSec(timer.getRestTime());
            String roundCount = String.valueOf(timer.getRounds());

            intervalTextView.setText(intervalString);
            roundCountTextView.setText(roundCount);

            if (timer.isSelected()) {
                redDotImageView.setVisibility(View.VISIBLE);
            } else {
                redDotImageView.setVisibility(View.INVISIBLE);
            }

            // Set on every bind, replacing the previous listener, so it always refers to the
            // holder just bound.
            dragButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN starts the drag, so pressing the button starts the drag
                    // with no long press.
                    if (MotionEventCompat.getActionMasked(event)
                            == MotionEvent.ACTION_DOWN) {
                        listener.startDrag(viewHolder);
                    }
                    // Returning false leaves the event unconsumed, so the button's normal touch
                    // handling still runs.
                    return false;
                }
            });
        }

        private Timer getCurrentItem(Object click) throws Exception {
            // The NO_POSITION filter upstream keeps the index valid here.
            return items.get(getAdapterPosition());
        }
    }

}
