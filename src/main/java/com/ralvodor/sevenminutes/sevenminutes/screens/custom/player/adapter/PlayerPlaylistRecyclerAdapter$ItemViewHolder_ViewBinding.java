/*
 * Looks up a playlist row holder's image, name and divider-line views by resource id and stores
 * them in the holder's fields, then sets those fields back to null on unbind. Each lookup throws
 * if the id is absent from the row view. The image and name lookups also throw if the view is of
 * another type.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.adapter;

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
        // Fetched as a plain View, so only its presence is checked, not its class.
        target.workoutExerciseLine = Utils.findRequiredView(source, R.id.workout_exercise_line, "field 'workoutExerciseLine'");
    }

    @Override
    public void unbind() {
        PlayerPlaylistRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes any later unbind call reach the throw above.
        this.target = null;

        target.workoutExerciseImage = null;
        target.workoutExerciseName = null;
        target.workoutExerciseLine = null;
    }
}
