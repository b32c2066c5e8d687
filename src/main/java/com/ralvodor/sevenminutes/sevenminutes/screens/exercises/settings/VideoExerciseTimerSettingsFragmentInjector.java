/*
 * Assigns a WorkoutListPresenter to the fragment's package-private presenter field, letting code
 * in this package supply it without a setter.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings;

import workoutlist.presenter.WorkoutListPresenter;

public final class VideoExerciseTimerSettingsFragmentInjector {
    public static void injectPresenter(VideoExerciseTimerSettingsFragment mainFragment, WorkoutListPresenter presenter) {
        mainFragment.presenter = presenter;
    }
}
