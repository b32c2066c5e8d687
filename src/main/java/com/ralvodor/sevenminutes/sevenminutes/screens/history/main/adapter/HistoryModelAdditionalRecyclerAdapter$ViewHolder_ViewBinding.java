/*
 * Fills the three widget fields of a row ViewHolder from its item view by id, and on unbind
 * empties both this binding's reference and those fields.
 */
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
     * Each lookup throws IllegalStateException if the row layout lacks the id or holds a different
     * widget type there.
     */
    public HistoryModelAdditionalRecyclerAdapter$ViewHolder_ViewBinding(HistoryModelAdditionalRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.progressBarWorkout = Utils.findRequiredViewAsType(source, R.id.progress_workout, "field 'progressBarWorkout'", ProgressBar.class);
        target.workoutNameTextView = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutNameTextView'", TextView.class);
        target.progressDurationTextView = Utils.findRequiredViewAsType(source, R.id.workout_progress_duration, "field 'progressDurationTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryModelAdditionalRecyclerAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder has no widget references, so bind must not be called on it again.
        target.progressBarWorkout = null;
        target.workoutNameTextView = null;
        target.progressDurationTextView = null;
    }
}
