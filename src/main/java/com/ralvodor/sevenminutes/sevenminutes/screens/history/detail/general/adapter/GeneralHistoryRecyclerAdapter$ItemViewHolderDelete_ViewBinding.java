/*
 * Connects the delete-mode row holder's progress bar, name text, duration text and delete button
 * to views found by id in the row layout, and releases the holder once on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class GeneralHistoryRecyclerAdapter$ItemViewHolderDelete_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.ItemViewHolderDelete target;

  public GeneralHistoryRecyclerAdapter$ItemViewHolderDelete_ViewBinding(
      GeneralHistoryRecyclerAdapter.ItemViewHolderDelete target, View source) {
    this.target = target;

    // The delete row layout must contain all four ids with these types. Any view that is missing
    // or of another type, including delete_button, which the plain row binding does not look up,
    // makes the constructor throw.
    target.generalHistoryProgressBar = Utils.findRequiredViewAsType(source, R.id.general_history_progress_bar, "field 'generalHistoryProgressBar'", ProgressBar.class);
    target.workoutNameTextView = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutNameTextView'", TextView.class);
    target.workoutDuration = Utils.findRequiredViewAsType(source, R.id.workout_duration, "field 'workoutDuration'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GeneralHistoryRecyclerAdapter.ItemViewHolderDelete target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
