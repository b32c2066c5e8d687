/*
 * Assigns a given presenter to the fragment's package-private presenter field, which is reachable
 * only from this package.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval;

import app.exercise.list.ExerciseListPresenter;

public final class CustomIntervalsFragmentInjector {

    public static void injectPresenter(CustomIntervalsFragment fragment, ExerciseListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
