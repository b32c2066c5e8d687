/*
 * Lists a day's workout entries, one row each with a name, a duration label and a progress bar.
 * The owner fills the rows with setWorkouts or replaceWorkouts and must then call refresh, because
 * neither setter notifies the RecyclerView. onCreateViewHolder inflates a row of fixed height, and
 * onBindViewHolder hands the entry at that position to the holder's bindWorkout, which picks the
 * label and sets the bar. The Typeface is loaded once in the constructor and applied by every
 * holder it creates.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
    private List<DayEntry> workouts;
    private List<DayEntry> originalWorkouts;
    private Typeface typeface;

    public HistoryModelAdditionalRecyclerAdapter(Context context, List<DayEntry> days) {
        this.context = context;
        // The caller's list is kept as is, not copied, so a later replaceWorkouts clears and
        // refills that same list object.
        this.workouts = days;
        typeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindWorkout(workouts.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_muscle_additional_recycler_row, parent, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.history_muscle_additional_item_height)
        );
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }


    /**
     * Clears the current rows in place before looking at the argument, so a null argument leaves
     * the list empty. If the rows are still the list given to the constructor, the caller's list
     * is emptied and refilled as well.
     */
    public void replaceWorkouts(List<DayEntry> days) {
        this.workouts.clear();
        if (days != null) {
            originalWorkouts = new ArrayList<>(days);
            if (workouts != null)
                this.workouts.addAll(days);
            else
                this.workouts = new ArrayList<>(days);
        }
    }

    /**
     * Swaps in a new copy instead of changing the old list, so later replaceWorkouts calls clear
     * this copy rather than the caller's list. A null argument is ignored and the old rows stay.
     */
    public void setWorkouts(List<DayEntry> workouts) {
        if (workouts != null) {
            this.workouts = new ArrayList<>(workouts);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }


    /**
     * Inner class, so each holder reads the adapter's context and shared typeface directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_workout)
        ProgressBar progressBarWorkout;

        @BindView(R.id.workout_name)
        TextView workoutNameTextView;

        @BindView(R.id.workout_progress_duration)
        TextView progressDurationTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is set once per holder here, not on every bind.
            workoutNameTextView.setTypeface(typeface);
            progressDurationTextView.setTypeface(typeface);
        }

        public void bindWorkout(DayEntry workout) {
            int time = workout.getDuration();
            String timeStr = "";
            // Whole minutes by integer division: 59 seconds gives 0 and the label reads "59" plus
            // the seconds string; 125 seconds gives 2 and the label reads "2" plus the minutes
            // string.
            int remainder = time / 60;
            if (remainder > 0) {
                timeStr = TimeUnit.SECONDS.toMinutes(time) + " " + context.getResources().getString(R.string.min);
            } else {
                timeStr = time + " " + context.getResources().getString(R.string.sec);
            }
            // The label prefers name, then quick name, then title with level, and falls back to
            // the generic quick-workout string.
            if (workout.getName() != null) {
                workoutNameTextView.setText(workout.getName());
            } else if (workout.getQuickName() != null) {
                workoutNameTextView.setText(workout.getQuickName());
            } else if (workout.getTitle() != null) {
                // The level is the last character of the suffix, so a title entry needs a
                // non-null, non-empty suffix; for example suffix "ab3" with title "Core" shows
                // "Core (3)".
                String suffixes = workout.getSuffix();
                String levelString = suffixes.substring(suffixes.length() - 1);
                String nameWithLevel = workout.getTitle() + " (" + levelString + ")";
                workoutNameTextView.setText(nameWithLevel);
            } else
                workoutNameTextView.setText(context.getResources().getString(R.string.quick_workout));

            // The maximum is the millisecond duration in whole seconds, e.g. 420000 ms gives 420,
            // matching the seconds used for progress and the label.
            progressBarWorkout.setMax(workout.getDurationMillis().intValue() / 1000);
            progressBarWorkout.setProgress(time);
            progressDurationTextView.setText(timeStr);
        }
    }

}
