/*
 * Looks up the image, name and description views of an exercise row by id and stores them in the
 * matching item holder fields. unbind drops the holder reference first and then nulls those three
 * fields, so the holder keeps no views after release.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlanExercisesDetailRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlanExercisesDetailRecyclerAdapter.ItemViewHolder target;

  public PlanExercisesDetailRecyclerAdapter$ItemViewHolder_ViewBinding(
      PlanExercisesDetailRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field name, when the id is missing from the row or the
    // view has another type.
    target.workoutExerciseImage = Utils.findRequiredViewAsType(source, R.id.workout_exercise_image, "field 'workoutExerciseImage'", ImageView.class);
    target.workoutExerciseName = Utils.findRequiredViewAsType(source, R.id.workout_exercise_name, "field 'workoutExerciseName'", TextView.class);
    target.workoutExerciseDescription = Utils.findRequiredViewAsType(source, R.id.workout_exercise_description, "field 'workoutExerciseDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanExercisesDetailRecyclerAdapter.ItemViewHolder target = this.target;
    // Repeated unbind calls fail here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutExerciseImage = null;
    target.workoutExerciseName = null;
    target.workoutExerciseDescription = null;
  }
}
