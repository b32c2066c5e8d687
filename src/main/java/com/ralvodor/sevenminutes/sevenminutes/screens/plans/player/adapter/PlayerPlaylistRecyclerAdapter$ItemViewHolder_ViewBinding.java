/*
 * Binds the playlist row holder's image, name and divider views from source, and releases them in
 * unbind. All three ids are required, so a row layout lacking any of them makes the constructor
 * throw.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlayerPlaylistRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PlayerPlaylistRecyclerAdapter.ItemViewHolder target;

    public PlayerPlaylistRecyclerAdapter$ItemViewHolder_ViewBinding(PlayerPlaylistRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.workoutExerciseImage = Utils.findRequiredViewAsType(source, R.id.workout_exercise_image, "field 'workoutExerciseImage'", ImageView.class);
        target.workoutExerciseName = Utils.findRequiredViewAsType(source, R.id.workout_exercise_name, "field 'workoutExerciseName'", TextView.class);
        // The divider uses the untyped lookup, so any View with this id is accepted.
        target.workoutExerciseLine = Utils.findRequiredView(source, R.id.workout_exercise_line, "field 'workoutExerciseLine'");
    }

    public void unbind() {
        PlayerPlaylistRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws rather than running twice.
        this.target = null;

        target.workoutExerciseImage = null;
        target.workoutExerciseName = null;
        target.workoutExerciseLine = null;
    }
}
