package com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer;

import app.workout.timer.WorkoutTimerPresenter;

public final class PlayerFieldSetter {

  // Injects the presenter into the player screen.
  public static void assignPlayer(TestExoplayer target, WorkoutTimerPresenter presenter) {
    // Writes the field directly, replacing any presenter already set.
    target.presenter = presenter;
  }
}
