package app.bradetix.di;

import app.bradetix.screen.ExerciseScreen;

/**
 * Implemented by BradeTixComponent; callers hold this type rather than the component.
 */
public interface ExerciseInjector {
    void inject(ExerciseScreen exerciseView);
}
