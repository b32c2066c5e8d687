/*
 * Shows day entries as fixed-height rows, each with a workout name, a duration text and a progress
 * bar. A working list backs getItemCount and onBindViewHolder. replaceItems and updateItems change
 * that list without notifying the RecyclerView, so callers follow them with refreshItems to
 * redraw.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fonts.FontLoader;

import calendar.DayEntry;

public class HistoryModelAdditionalRecyclerAdapter extends RecyclerView.Adapter<HistoryModelAdditionalRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * At first this is the very list passed to the constructor, so replaceItems clears and refills
     * the caller's list in place, while updateItems swaps in a private copy.
     */
    private List<DayEntry> items;
    /**
     * Copy of the entries from the last non-null replaceItems call; updateItems leaves it alone,
     * and it is null until the first such call.
     */
    private List<DayEntry> allItems;

    private Typeface typeface;

    public HistoryModelAdditionalRecyclerAdapter(Context context, List<DayEntry> items) {
        this.context = context;
        this.items = items;
        this.typeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.history_model_additional_recycler_row, parent, false);
        // The row height comes from a dimension resource and is cast to int, so a fractional pixel
        // value is truncated; the width fills the parent.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.history_additional_item_height)));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The shown list is emptied first, so a null argument leaves the adapter with no rows while
     * allItems keeps its old copy.
     */
    public void replaceItems(List<DayEntry> dayEntries) {
        items.clear();

        if (dayEntries != null) {
            allItems = new ArrayList<>(dayEntries);

            if (items != null)
                items.addAll(dayEntries);
            else
                items = new ArrayList<>(dayEntries);
        }
    }

    /**
     * Null is ignored and keeps the current rows; otherwise the list is copied, so later changes
     * to the argument do not reach the adapter.
     */
    public void updateItems(List<DayEntry> dayEntries) {
        if (dayEntries != null) {
            items = new ArrayList<>(dayEntries);
        }
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.workout_name)
        TextView workoutNameTextView;

        @BindView(R.id.progress_workout)
        ProgressBar progressBarWorkout;

        @BindView(R.id.workout_progress_duration)
        TextView progressDurationTextView;


        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come before the typeface calls, because the annotated fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            workoutNameTextView.setTypeface(typeface);
            progressDurationTextView.setTypeface(typeface);
        }

        public void bind(DayEntry dayEntry) {
            int seconds = dayEntry.getDuration();
            String resultTime;

            // Integer division picks the unit: 125 seconds gives 2, so the text is "2 min"
            // (toMinutes drops the extra 5 seconds), while 45 gives 0 and the text is "45 sec".
            if (seconds / 60 > 0) {
                resultTime = TimeUnit.SECONDS.toMinutes(seconds) + " " + context.getResources().getString(R.string.min);
            } else {
                resultTime = seconds + " " + context.getResources().getString(R.string.sec);
            }

            if (dayEntry.getWorkoutName() != null) {
                workoutNameTextView.setText(dayEntry.getWorkoutName());
            }
            else if (dayEntry.getTitle() != null) {
                workoutNameTextView.setText(dayEntry.getTitle());
            }
            else if (dayEntry.getWorkoutType() != null) {
                // Workout type followed by the last character of the variant in parentheses
                String tempVariant = dayEntry.getVariant();
                String variant = dayEntry.getWorkoutType() + " (" + tempVariant.substring(tempVariant.length() - 1) + ")";
                workoutNameTextView.setText(variant);
            }
            else {
                workoutNameTextView.setText(context.getResources().getString(R.string.quick_workout));
            }
            // The maximum is the full duration in whole seconds, so 420000 ms gives 420, and the
            // progress is getDuration measured against it.
            progressBarWorkout.setMax(dayEntry.getDurationMillis().intValue() / 1000);
            progressBarWorkout.setProgress(seconds);

            progressDurationTextView.setText(resultTime);
        }
    }
}
