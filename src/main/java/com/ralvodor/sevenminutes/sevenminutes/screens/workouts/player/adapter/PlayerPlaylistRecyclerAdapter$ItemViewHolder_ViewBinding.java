/*
 * Binds an exercise row holder's image, name and divider views by id and clears them on unbind.
 * All three lookups are required, so every row layout inflated for this holder, plain or selected,
 * must contain all three ids.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter;

import static butterknife.internal.Utils.findRequiredView;
import static butterknife.internal.Utils.findRequiredViewAsType;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlayerPlaylistRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlayerPlaylistRecyclerAdapter.ItemViewHolder target;

  public PlayerPlaylistRecyclerAdapter$ItemViewHolder_ViewBinding(
      PlayerPlaylistRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.workoutExerciseImage = findRequiredViewAsType(source, R.id.workout_exercise_image, "field 'workoutExerciseImage'", ImageView.class);
    target.workoutExerciseName = findRequiredViewAsType(source, R.id.workout_exercise_name, "field 'workoutExerciseName'", TextView.class);
    // Uses the untyped lookup, so the divider can be any View subclass.
    target.workoutExerciseLine = findRequiredView(source, R.id.workout_exercise_line, "field 'workoutExerciseLine'");
  }

  @Override
  public void unbind() {
    PlayerPlaylistRecyclerAdapter.ItemViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutExerciseImage = null;
    target.workoutExerciseName = null;
    target.workoutExerciseLine = null;
  }
}
