package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import a2.a_2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the views of a delete-mode row. It is the same as the normal row plus the delete button.
 */
public class GeneralHistoryRecyclerAdapter$ItemViewHolderDelete_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.ItemViewHolderDelete target;

  public GeneralHistoryRecyclerAdapter$ItemViewHolderDelete_ViewBinding(
      GeneralHistoryRecyclerAdapter.ItemViewHolderDelete target, View source) {
    this.target = target;

    target.generalHistoryProgressBar = a_2.d(source, R.id.general_history_progress_bar, "field 'generalHistoryProgressBar'", ProgressBar.class);
    target.workoutNameTextView = a_2.d(source, R.id.workout_name, "field 'workoutNameTextView'", TextView.class);
    target.workoutDuration = a_2.d(source, R.id.workout_duration, "field 'workoutDuration'", TextView.class);
    // The delete button exists only in the delete-mode item layout.
    target.deleteButton = a_2.d(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

}
