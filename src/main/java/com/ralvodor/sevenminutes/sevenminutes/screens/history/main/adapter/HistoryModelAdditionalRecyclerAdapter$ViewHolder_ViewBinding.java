package com.ralvodor.sevenminutes.sevenminutes.screens.history.main.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class HistoryModelAdditionalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistoryModelAdditionalRecyclerAdapter.ViewHolder target;

    /**
     * Runs once per holder; a row layout missing any of these ids fails when the holder is built,
     * not at bind time.
     */
    public HistoryModelAdditionalRecyclerAdapter$ViewHolder_ViewBinding(HistoryModelAdditionalRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.progressBarWorkout = Utils.findRequiredViewAsType(source, R.Id.progress_workout, "field 'progressBarWorkout'", ProgressBar.class);
        target.workoutNameTextView = Utils.findRequiredViewAsType(source, R.Id.workout_name, "field 'workoutNameTextView'", TextView.class);
        target.progressDurationTextView = Utils.findRequiredViewAsType(source, R.Id.workout_progress_duration, "field 'progressDurationTextView'", TextView.class);
    }
}
