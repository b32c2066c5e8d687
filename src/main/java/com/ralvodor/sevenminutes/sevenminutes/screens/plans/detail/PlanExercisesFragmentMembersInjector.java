/*
 * Writes a WorkoutListPresenter into the package-visible presenter field of PlanExercisesFragment,
 * checking neither argument.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail;

import app.presenter.workouts.WorkoutListPresenter;

/**
 * Sets the fragment's package-visible presenter field directly.
 */
public final class PlanExercisesFragmentMembersInjector {

    public static void injectPresenter(PlanExercisesFragment fragment, WorkoutListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
