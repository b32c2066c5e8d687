/*
 * Connects the plain row holder's progress bar, name text and duration text to views found by id
 * in the row layout, and releases the holder once on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class GeneralHistoryRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.ItemViewHolder target;

  public GeneralHistoryRecyclerAdapter$ItemViewHolder_ViewBinding(
      GeneralHistoryRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or has another type, so the plain row layout needs
    // all three views.
    target.generalHistoryProgressBar = Utils.findRequiredViewAsType(source, R.id.general_history_progress_bar, "field 'generalHistoryProgressBar'", ProgressBar.class);
    target.workoutNameTextView = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutNameTextView'", TextView.class);
    target.workoutDuration = Utils.findRequiredViewAsType(source, R.id.workout_duration, "field 'workoutDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralHistoryRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
