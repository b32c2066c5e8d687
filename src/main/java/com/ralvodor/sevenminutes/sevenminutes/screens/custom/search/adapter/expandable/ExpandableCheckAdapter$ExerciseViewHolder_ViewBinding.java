/*
 * Binds and releases the image, name label and check mark of an ExpandableCheckAdapter exercise
 * row, pairing each holder field with a view id in the row layout.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter.expandable;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExpandableCheckAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  private ExpandableCheckAdapter.ExerciseViewHolder target;

  public ExpandableCheckAdapter$ExerciseViewHolder_ViewBinding(
      ExpandableCheckAdapter.ExerciseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails when the holder is created.
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'exerciseImageView'", ImageView.class);
    target.exerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'", TextView.class);
    target.checkImageView = Utils.findRequiredViewAsType(source, R.id.check_image_view, "field 'checkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpandableCheckAdapter.ExerciseViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseImageView = null;
    target.exerciseNameTextView = null;
    target.checkImageView = null;
  }
}
