/*
 * Builds a new WorkoutTimerPresenter around the given SchedulerProvider on every call.
 */
package app.player.di;

import app.workout.timer.WorkoutTimerPresenter;

import schedulers.SchedulerProvider;

public class PlayerModule {
  WorkoutTimerPresenter providePlayerPresenter(SchedulerProvider schedulerProvider) {
    return new WorkoutTimerPresenter(schedulerProvider);
  }

}
