/*
 * Static helper that assigns a GamePresenter to the activity's package-visible presenter field
 * from outside the activity.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player;

import game.GamePresenter;

public final class PlayerActivityFieldSetter {
    public static void setPlayerListener(final WorkoutExercisesPlayerActivity activity, final GamePresenter presenter) {
        activity.presenter = presenter;
    }
}
