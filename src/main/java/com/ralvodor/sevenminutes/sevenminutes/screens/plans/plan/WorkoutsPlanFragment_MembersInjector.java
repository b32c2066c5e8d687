/*
 * Assigns the given WorkoutDayPresenter to the presenter field of WorkoutsPlanFragment,
 * overwriting any earlier value and checking neither argument.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan;

import app.workoutday.WorkoutDayPresenter;

/**
 * Sets the presenter field directly. It relies on that field being package-visible rather than
 * private.
 */
public final class WorkoutsPlanFragment_MembersInjector {
  public static void injectPresenter(WorkoutsPlanFragment injectee, WorkoutDayPresenter presenter) {
    injectee.presenter = presenter;
  }
}
