/*
 * Looks up the three views of an additional-workout row by resource id and stores them in the
 * matching holder fields, then clears those fields again in unbind. The constructor must receive
 * the inflated row as its source view. unbind works once: it nulls the stored holder reference
 * first, so a second call throws IllegalStateException.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class HistoryModelAdditionalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryModelAdditionalRecyclerAdapter.ViewHolder b;

  @UiThread
  public HistoryModelAdditionalRecyclerAdapter$ViewHolder_ViewBinding(HistoryModelAdditionalRecyclerAdapter.ViewHolder b,
      View source) {
    this.b = b;
    // Each lookup fails if the row layout lacks the id or the view there has another type, so the
    // layout and these field types must change together.
    b.progressBarWorkout = Utils.findRequiredViewAsType(source, R.id.progress_workout, "field 'progressBarWorkout'", ProgressBar.class);
    b.workoutNameTextView = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutNameTextView'", TextView.class);
    b.progressDurationTextView = Utils.findRequiredViewAsType(source, R.id.workout_progress_duration, "field 'progressDurationTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryModelAdditionalRecyclerAdapter.ViewHolder b = this.b;
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields is what makes a repeated unbind fail fast
    // instead of running twice.
    this.b = null;

    b.progressBarWorkout = null;
    b.workoutNameTextView = null;
    b.progressDurationTextView = null;
  }
}
