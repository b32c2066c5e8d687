/*
 * Looks up the four row views of a DeleteItemViewHolder in the inflated row by resource id and
 * stores them in the holder's fields. unbind later nulls those fields so the holder stops
 * referencing the row's views.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MuscleHistoryInfoRecyclerAdapter$DeleteItemViewHolder_ViewBinding implements Unbinder {
  private MuscleHistoryInfoRecyclerAdapter.DeleteItemViewHolder target;

  public MuscleHistoryInfoRecyclerAdapter$DeleteItemViewHolder_ViewBinding(
      MuscleHistoryInfoRecyclerAdapter.DeleteItemViewHolder target, View source) {
    this.target = target;

    // A row that lacks one of these ids, or holds a view of another type there, makes construction
    // fail, and the quoted field name appears in that error.
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'exerciseImageView'", ImageView.class);
    target.exerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'", TextView.class);
    target.exerciseDurationTextView = Utils.findRequiredViewAsType(source, R.id.exercise_duration, "field 'exerciseDurationTextView'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MuscleHistoryInfoRecyclerAdapter.DeleteItemViewHolder target = this.target;
    // target is cleared before the fields, so each binding can be unbound only once, and a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseImageView = null;
    target.exerciseNameTextView = null;
    target.exerciseDurationTextView = null;
    target.deleteButton = null;
  }
}
