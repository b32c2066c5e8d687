/*
 * Assigns the injected view and presenter directly to the screen's fields; being in the same
 * package is what lets it reach those package-private fields.
 */
package app.bradetix.screen;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;

import exercise.BradeTixPresenter;

/**
 * Sets the screen's package-private fields; called by BradeTixComponent.
 */
public final class ExerciseScreenInjector {

    public static void injectExerciseView(ExerciseScreen screen, BradeTixView exerciseView) {
        screen.exerciseView = exerciseView;
    }

    public static void injectPresenter(ExerciseScreen screen, BradeTixPresenter presenter) {
        screen.presenter = presenter;
    }
}
