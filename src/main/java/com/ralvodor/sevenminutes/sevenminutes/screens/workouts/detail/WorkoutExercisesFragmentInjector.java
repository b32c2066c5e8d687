/*
 * Gives WorkoutExercisesFragment its presenter by plain assignment with no null check; this must
 * happen before the fragment's onViewCreated uses it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail;

import path.PathPresenter;

/**
 * Sets the fragment's package-visible presenter field directly.
 */
public final class WorkoutExercisesFragmentInjector {

    public static void injectPresenter(WorkoutExercisesFragment fragment, PathPresenter presenter) {
        fragment.presenter = presenter;
    }
}
