package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import a2.a_2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the views of a normal row. The IDs must exist in the normal item layout.
 */
public class GeneralHistoryRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.ItemViewHolder target;

  public GeneralHistoryRecyclerAdapter$ItemViewHolder_ViewBinding(
      GeneralHistoryRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // These three IDs are shared with the delete-mode layout.
    target.generalHistoryProgressBar = a_2.d(source, R.id.general_history_progress_bar, "field 'generalHistoryProgressBar'", ProgressBar.class);
    target.workoutNameTextView = a_2.d(source, R.id.workout_name, "field 'workoutNameTextView'", TextView.class);
    target.workoutDuration = a_2.d(source, R.id.workout_duration, "field 'workoutDuration'", TextView.class);
  }
}
