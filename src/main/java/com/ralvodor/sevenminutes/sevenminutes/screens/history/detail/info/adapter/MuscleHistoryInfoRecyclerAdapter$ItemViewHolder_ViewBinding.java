/*
 * Fills the three row-view fields of an ItemViewHolder from the inflated row by resource id, and
 * unbind nulls them again. This is the delete row's binding without the delete button.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MuscleHistoryInfoRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MuscleHistoryInfoRecyclerAdapter.ItemViewHolder target;

  public MuscleHistoryInfoRecyclerAdapter$ItemViewHolder_ViewBinding(
      MuscleHistoryInfoRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType makes construction fail if the row has no view with this id or it has
    // the wrong type.
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'exerciseImageView'", ImageView.class);
    target.exerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'", TextView.class);
    target.exerciseDurationTextView = Utils.findRequiredViewAsType(source, R.id.exercise_duration, "field 'exerciseDurationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MuscleHistoryInfoRecyclerAdapter.ItemViewHolder target = this.target;
    // The cleared target guards against a repeated unbind, which throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseImageView = null;
    target.exerciseNameTextView = null;
    target.exerciseDurationTextView = null;
  }
}
