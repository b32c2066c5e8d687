/*
 * Assigns a presenter to the fragment's package-private field so code outside the fragment can do
 * member injection.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category;

import melmedor.MelmeDorPresenter;

public final class WorkoutsCategoryInjector {

    public static void injectPresenter(WorkoutsCategoryFragment fragment, MelmeDorPresenter presenter) {

        fragment.presenter = presenter;
    }
}
