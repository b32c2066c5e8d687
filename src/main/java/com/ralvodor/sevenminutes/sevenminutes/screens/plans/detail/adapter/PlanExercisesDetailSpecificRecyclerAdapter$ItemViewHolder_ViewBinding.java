/*
 * Finds the image, name and description views of an exercise row by id and assigns them to the
 * item holder's fields. unbind clears the stored holder and then nulls those three fields, so the
 * holder no longer references the row's views.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlanExercisesDetailSpecificRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlanExercisesDetailSpecificRecyclerAdapter.ItemViewHolder target;

  public PlanExercisesDetailSpecificRecyclerAdapter$ItemViewHolder_ViewBinding(
      PlanExercisesDetailSpecificRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the row lacks the id or the view found has
    // a different type.
    target.workoutExerciseImage = Utils.findRequiredViewAsType(source, R.id.workout_exercise_image, "field 'workoutExerciseImage'", ImageView.class);
    target.workoutExerciseName = Utils.findRequiredViewAsType(source, R.id.workout_exercise_name, "field 'workoutExerciseName'", TextView.class);
    target.workoutExerciseDescription = Utils.findRequiredViewAsType(source, R.id.workout_exercise_description, "field 'workoutExerciseDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanExercisesDetailSpecificRecyclerAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutExerciseImage = null;
    target.workoutExerciseName = null;
    target.workoutExerciseDescription = null;
  }
}
