/*
 * Injects a workout presenter and a cell focus controller into a timer fragment by writing its
 * fields directly, so those fields must be visible from this package.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer;

import common.CellFocusController;

import workout3.WorkoutPresenter;

public final class TimerFragmentFieldSetter {
  public static void setPresenter(VideoExerciseTimerFragment instance, WorkoutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setNavigator(VideoExerciseTimerFragment instance, CellFocusController cellFocusController) {
    instance.cellFocusController = cellFocusController;
  }
}
