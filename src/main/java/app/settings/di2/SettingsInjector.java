/*
 * Declares the single injection entry point for the video exercise timer settings fragment.
 */
package app.settings.di2;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.VideoExerciseTimerSettingsFragment;

public interface SettingsInjector {
  void inject(VideoExerciseTimerSettingsFragment fragment);
}
