/*
 * Connects an exercise row holder to its three child views (image, name and duration label), found
 * by id in the row view, and nulls all three on `unbind`. The holder's constructor must bind
 * before it sets typefaces on the name and time fields, or those fields are still null.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlayerPlaylistRecyclerLandAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlayerPlaylistRecyclerLandAdapter.ItemViewHolder target;

  public PlayerPlaylistRecyclerLandAdapter$ItemViewHolder_ViewBinding(PlayerPlaylistRecyclerLandAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` fails here if the layout lacks this id or the view is not an
    // `ImageView`. So both the plain and the selected row layouts must contain all three ids.
    target.workoutExerciseImage = Utils.findRequiredViewAsType(source, R.id.workout_exercise_image, "field 'workoutExerciseImage'", ImageView.class);
    target.workoutExerciseName = Utils.findRequiredViewAsType(source, R.id.workout_exercise_name, "field 'workoutExerciseName'", TextView.class);
    target.workoutExerciseTime = Utils.findRequiredViewAsType(source, R.id.workout_exercise_time, "field 'workoutExerciseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerPlaylistRecyclerLandAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated `unbind` throws rather than touching
    // a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutExerciseImage = null;
    target.workoutExerciseName = null;
    target.workoutExerciseTime = null;
  }
}
