/*
 * Sets the fragment's package-private presenter field directly, which is why that field is not
 * private.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general;

import workoutday.WorkoutDayPresenter;

public final class GeneralHistoryFragmentInjector {

    public static void injectPresenter(GeneralHistoryFragment target, WorkoutDayPresenter presenter) {
        target.presenter = presenter;
    }
}
