package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.adapter;

import a2.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the landscape row's image, name and time views. These ids must exist in both landscape row
 * layouts.
 */
public class PlayerPlaylistRecyclerLandAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PlayerPlaylistRecyclerLandAdapter.ItemViewHolder target;

    public PlayerPlaylistRecyclerLandAdapter$ItemViewHolder_ViewBinding(PlayerPlaylistRecyclerLandAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.workoutExerciseImage = Utils.d(source, R.id.workout_exercise_image, "field 'workoutExerciseImage'", ImageView.class);
        target.workoutExerciseName = Utils.d(source, R.id.workout_exercise_name, "field 'workoutExerciseName'", TextView.class);
        target.workoutExerciseTime = Utils.d(source, R.id.workout_exercise_time, "field 'workoutExerciseTime'", TextView.class);
    }
}
