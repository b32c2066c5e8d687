/*
 * Screen contract the workout timer presenter drives: six click streams it subscribes to when the
 * view attaches, queries whose answers choose a branch, and setters for titles, counters, buttons
 * and progress.
 */
package app.workout.timer;

import app.fragment.BaseView;
import app.workout.model.WorkoutSummary;
import io.reactivex.Observable;

public interface WorkoutTimerView extends BaseView {
  Observable<Object> previousButtonClicks();

  Observable<Object> nextButtonClicks();

  Observable<Object> restartButtonClicks();

  Observable<Object> skipButtonClicks();

  Observable<Object> pauseButtonClicks();

  Observable<Object> closeButtonClicks();

  void showNextExercise();
  void showPreviousExercise();

  void showFinishedDialog();

  void showSummary(WorkoutSummary summary);

  /**
   * When this returns true, toggleStartPause resumes the timer; when it returns false, it pauses.
   */
  boolean isRunning();

  void setPauseEnabled(boolean enabled);

  void setStartEnabled(boolean enabled);

  void setControlsEnabled(boolean enabled);

  void setTitle(String title);

  void setSkipEnabled(boolean enabled);

  void showExercise(int currentIndex);

  void showCountdownText(String text);

  void setFeedbackVisible(boolean visible);

  void showWorkoutComplete();

  void showCounterText(String text);

  void hideCounter();

  void hideProgressBar();

  /**
   * A value of 0 makes onCountdownTick disable the primary button.
   */
  int getCounterValue();

  void setPrimaryButtonEnabled(boolean enabled);

  void setProgressFraction(float v);

  void setNextEnabled(boolean enabled);

  void setPreviousEnabled(boolean enabled);

  void setExerciseName(String currentExerciseName);

  void setTotalDuration(String s);

  boolean isCountdownVisible();

  /**
   * Receives the progress offsets of the previous and the new exercise when the presenter switches
   * exercises.
   */
  void setSegmentRange(int segmentStart, int segmentEnd);

  void setHorizontalProgress(int progress);

  void resetProgress();

  void setExerciseRunning(boolean b, int currentIndex);

  void showNextExerciseName(String name);
}
