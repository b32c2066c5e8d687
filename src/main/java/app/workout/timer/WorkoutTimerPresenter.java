/*
 * Drives a workout player. A chain of ExerciseTimer instances moves each exercise through intro,
 * exercise and rest phases, and the presenter, passed as every timer listener, updates
 * WorkoutTimerView and records how long each exercise ran. loadWorkout must run first, because it
 * sets the exercise list, context, session key, progress calculator and first timer that the other
 * methods read. currentIndex is the shared cursor: onTimerFinished advances it after a rest, while
 * next, previous, skip and seekTo move it through startExercise. Records are saved locally until
 * SessionCreator supplies a group id; after that they may be uploaded.
 */
package app.workout.timer;

import android.util.Log;

import app.core.PrefKeys;
import app.core.ProgressWallStatus;
import app.fragment.BasePresenter;
import app.media.RateCalculator;
import schedulers.SchedulerProvider;
import app.session.SessionStatus;
import app.session.SessionType;
import app.session.SummaryCallback;
import context.ContextHolder;
import app.sync.ExerciseLogUploader;
import app.sync.SessionCreator;
import app.sync.SummaryLoader;
import app.sync.WorkoutLogStore;
import app.timer.ExerciseTimer;
import app.timer.callback.CountdownListener;
import app.timer.callback.TimerAnnouncementListener;
import app.timer.callback.TimerStateListener;
import app.timer.callback.TimerTickListener;
import app.workout.model.ExerciseDetail;
import app.workout.model.WorkoutSummary;
import io.reactivex.disposables.Disposable;
import time.TimeFormat;
import java.util.ArrayList;
import workout2.Workout;
import workout2.WorkoutStep;

public class WorkoutTimerPresenter extends BasePresenter<WorkoutTimerView>
    implements TimerTickListener, TimerStateListener, SummaryCallback, CountdownListener,
    TimerAnnouncementListener, SessionType, SessionStatus {

  /**
   * Fixed part of an intro timer's length; estimateDurationMs adds msPerCharacter for each
   * character of the exercise name.
   */
  private long restDurationMs = 5 * 1000;
  private long msPerCharacter = 50;

  private Workout session;
  private ArrayList<WorkoutStep> exercises;
  private ContextHolder workout;
  private ExerciseTimer timer;
  private RateCalculator progressCalculator;
  private String goLabel = "GO";
  private String halfwayLabel = "Half way there!";
  private String tenSecondsLabel = "10 more seconds!";
  private String resumeLabel = "Resume Workout";
  private String pauseLabel = "Pause Workout";
  /**
   * An early stop is recorded only when more than this many seconds of the exercise remain.
   */
  private int countdownThreshold = 9;
  /**
   * Session group id. It is -1 until onSessionCreated stores one; while it is -1, each record is
   * saved locally and onTimerStarted asks for a session.
   */
  private int savedId = -1;
  private String sessionKey = "";
  private int currentIndex = 0;
  private SchedulerProvider view;

  public WorkoutTimerPresenter(SchedulerProvider rxSchedulers) {
    this.view = rxSchedulers;
  }

  @Override
  protected void onViewAttached() {
    super.onViewAttached();
    // Each click subscription is kept in disposables; next and skip both end in moveNext, and
    // pause and restart both end in toggleStartPause.
    disposables.add(previousClicks());
    disposables.add(nextClicks());
    disposables.add(restartClicks());
    disposables.add(pauseClicks());
    disposables.add(closeClicks());
    disposables.add(skipClicks());
  }

  private Disposable previousClicks() {
    return getView().previousButtonClicks().subscribe(this::onPreviousClicked);
  }

  private void onPreviousClicked(Object __) throws Exception {
    movePrevious();
  }

  private Disposable nextClicks() {
    return getView().nextButtonClicks().subscribe(this::onNextClicked);
  }

  private void onNextClicked(Object __) throws Exception {
    moveNext();
  }

  private Disposable restartClicks() {
    return getView().restartButtonClicks().subscribe(this::onRestartClicked);
  }

  private Disposable skipClicks() {
    return getView().skipButtonClicks().subscribe(this::onSkipClicked);
  }

  private Disposable pauseClicks() {
    return getView().pauseButtonClicks().subscribe(this::onToggleClicked);
  }

  private void onToggleClicked(Object object) throws Exception {
    toggleStartPause();
  }

  private Disposable closeClicks() {
    // Close clicks go to onTimerTick, which hides the progress bar and records the running
    // exercise if enough of it remains.
    return getView().closeButtonClicks().subscribe(this::onTimerTick);
  }

  private void onTimerTick(Object time) throws Exception {
    getView().hideProgressBar();
    int i = currentIndex;
    checkRemainingTime(i);
  }

  /**
   * Acts only in timer state 2. Example: a 30-second exercise with getTimeMillis 12000 gives 30 -
   * 12 = 18 remaining, which exceeds 9, so tracking stops and 18 seconds are recorded; 5 remaining
   * would record nothing.
   */
  private void checkRemainingTime(int index) {
    if (timer.getState() == 2) {
      int currentDuration = (int) (timer.getTimeMillis() / 1000);
      int exerciseDuration = exercises.get(index).getDuration();
      int remaining = exerciseDuration - currentDuration;

      if (remaining > countdownThreshold) {
        stopTracking();
        recordAndAdvance(index, remaining);
      }
    }
  }

  private void finishExercise(int index) {
    int exerciseDuration = exercises.get(index).getDuration();
    stopTracking();
    recordAndAdvance(index, exerciseDuration);
  }

  /**
   * With no session group, or with PrefKeys.enabledFlag off, the record is saved locally. If
   * WorkoutLogStore says to store locally, it is saved and the group is re-saved under sessionKey.
   * Otherwise ExerciseLogUploader sends it, with this presenter as the callback.
   */
  private void recordAndAdvance(int i, int durationSec) {
    if (savedId == -1 || !PrefKeys.enabledFlag) {
      saveLog(i, durationSec);
      return;
    }

    if (new WorkoutLogStore().shouldStoreLocally(workout)) {
      saveLog(i, durationSec);
      new WorkoutLogStore().saveSessionGroup(workout, sessionKey, savedId);
      return;
    }

    new ExerciseLogUploader().upload(workout, savedId, exercises.get(i).getId(), durationSec, this);
  }

  private void stopTracking() {
    if (workout != null) {
      ProgressWallStatus.updateWallStatus(workout, session.getId(), 1, 0);
    }
  }

  /**
   * Fields are filled by position: sessionKey as name, group id as reps, workout id as unit,
   * workout duration as weight, TimeFormat.todayString() as notes, exercise id as category and
   * seconds as sets.
   */
  private void saveLog(int i, int secCount) {
    ExerciseDetail log = new ExerciseDetail();
    log.setName(sessionKey);
    log.setReps(savedId);
    log.setUnit(session.getId());
    log.setWeight(session.getDuration());
    log.setNotes(TimeFormat.todayString());
    log.setCategory(exercises.get(i).getId());
    log.setSets(secCount);
    new WorkoutLogStore().saveLog(workout, log);
  }

  @Override
  public void onCounterReset() {
    getView().hideCounter();
  }

  @Override
  public void onSecondsAnnounced(int i) {
    getView().setTitle(String.valueOf(i));
  }

  @Override
  public void onCountdownTick(int i) {
    if (getView().getCounterValue() == 0) {
      getView().setPrimaryButtonEnabled(false);
    }
    getView().showCounterText(String.valueOf(i));
    getView().setTitle(String.valueOf(i));
  }

  @Override
  public void onGo() {
    getView().hideCounter();
    getView().showCounterText(goLabel);
    getView().setTitle(goLabel);
  }

  @Override
  public void onTenSecondsLeft() {
    getView().setTitle(tenSecondsLabel);
  }

  @Override
  public void onHalfway() {
    getView().setTitle(halfwayLabel);
  }

  @Override
  public void onCounterCleared() {
    getView().hideCounter();
  }

  @Override
  public void onTimerStarted() {
    // A session group is requested only while savedId is -1; once onSessionCreated sets it, later
    // timer starts skip this.
    if (savedId == -1 && PrefKeys.enabledFlag) {
      new SessionCreator().createSession(workout, session.getId(), session.getDuration(), TimeFormat.todayString(), this);
    }
  }

  @Override
  public void onSessionCreated(int groupId) {
    savedId = groupId;
    new WorkoutLogStore().saveSessionGroup(workout, sessionKey, groupId);
  }

  @Override
  public void onExerciseStarted() {
    getView().setPrimaryButtonEnabled(true);
    getView().setExerciseName(currentExerciseName());
    getView().setTitle(currentExerciseName());
  }

  @Override
  public void onDurationChanged(int i) {
    getView().setTotalDuration(String.valueOf(i));
  }

  @Override
  public void onSummaryLoaded(WorkoutSummary summary) {
    getView().showSummary(summary);
  }

  @Override
  public void onExerciseEnding() {
    // The next exercise is announced by its own name, or by its nested exercise's name when that
    // is null; the two calls below run whether or not a next exercise exists.
    if (hasNext(currentIndex)) {
      if (exercises.get(currentIndex + 1).getName() != null) {
        getView().showNextExerciseName(exercises.get(currentIndex + 1).getName());
      } else {
        getView().showNextExerciseName(exercises.get(currentIndex + 1).getExercise().getName());
      }
    }

    getView().setExerciseRunning(true, currentIndex);
    getView().showWorkoutComplete();
  }

  @Override
  public void onTimerReset() {
    getView().setExerciseRunning(false, currentIndex);
    getView().resetProgress();
  }

  @Override
  public void onLogUploaded() {

  }

  public void startSession() {
    new SummaryLoader().load(workout, this);
  }

  @Override
  public void onRestTick(int durationSeconds) {
    getView().setFeedbackVisible(true);
    getView().showCountdownText(String.valueOf(durationSeconds));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // computeRemaining combines the time left with this exercise's duration into a fraction, and
    // computeOffset combines that fraction with currentIndex for the horizontal bar.
    float progressFraction = progressCalculator.computeRemaining(millisUntilFinished,
        currentDuration());
    getView().setProgressFraction(progressFraction);
    getView().setHorizontalProgress(progressCalculator.computeOffset(progressFraction, currentIndex));
  }

  // Timer states run from the intro (1) to the exercise (2) to the rest (3).
  @Override
  public void onTimerFinished(int state) {
    // Intro done: the exercise timer runs for the duration in seconds, so 30 gives 30000 ms.
    if (state == 1) {
      int duration = currentDuration();
      createTimer(2, duration * 1000, hasNext(currentIndex));
      return;
    }
    // Exercise done: the full duration is recorded, then a rest timer of getRestTime seconds
    // starts if another exercise follows; otherwise the finished dialog shows.
    if (state == 2) {
      finishExercise(currentIndex);
      boolean hasNext = hasNext(currentIndex);
      if (hasNext) {
        int reps = currentReps();
        createTimer(3, reps * 1000, hasNext(currentIndex));
        getView().setProgressFraction(0f);
      } else {
        getView().showFinishedDialog();
      }
      return;
    }
    // Rest done: currentIndex advances and an intro timer starts. Skip is disabled in both
    // branches, since only state 3 enables it.
    if (state == 3) {
      if (hasNext(currentIndex)) {
        int i = currentIndex;
        currentIndex = i + 1;
        getView().showNextExercise();
        createTimer(1, estimateDurationMs(currentIndex), hasNext(currentIndex));
        getView().setFeedbackVisible(false);
      } else {
        getView().showFinishedDialog();
      }

      getView().setSkipEnabled(false);
    }
  }

  @Override
  public void onExerciseReset() {
    getView().setTotalDuration(String.valueOf(currentDuration()));
    getView().setProgressFraction(0);
  }

  private String currentExerciseName() {
    String name;
    if (exercises.get(currentIndex).getName() != null) {
      name = exercises.get(currentIndex).getName();
    } else {
      name = exercises.get(currentIndex).getExercise().getName();
    }
    // A step whose own and nested names are both null yields an empty string.
    return name != null ? name : "";
  }

  private boolean hasNext(int index) {
    return (index + 1 < exercises.size());
  }

  private boolean hasPrevious(int index) {
    return (index - 1 >= 0);
  }

  private int currentDuration() {
    return exercises.get(currentIndex).getDuration();
  }

  private int currentReps() {
    return exercises.get(currentIndex).getRestTime();
  }

  /**
   * The post-increment passes the old index while currentIndex already holds the new one: from 2,
   * startExercise(2) runs with currentIndex 3. movePrevious does the same with a post-decrement.
   */
  private void moveNext() {
    if (hasNext(currentIndex)) {
      startExercise(currentIndex++);
      getView().showNextExercise();
    }
  }

  private void movePrevious() {
    if (hasPrevious(currentIndex)) {
      startExercise(currentIndex--);
      getView().showPreviousExercise();
    }
  }

  /**
   * Name length times 50 ms plus 5000 ms; a 7-character name gives 7 * 50 + 5000 = 5350 ms. A step
   * with a null name needs a nested exercise whose name is not null.
   */
  private long estimateDurationMs(int index) {
    Log.e("TestExerciseName","name==>"+exercises.get(index).getName());
    return (exercises.get(index).getName() != null ?
        exercises.get(index).getName().length() : exercises.get(index).getExercise().getName().length())
        * msPerCharacter + restDurationMs;
  }

  /**
   * When isRunning is true, controls are enabled and the existing timer resumes; otherwise next
   * and previous are refreshed and pauseWorkout cancels the timer.
   */
  private void toggleStartPause() {
    if (getView().isRunning()) {
      getView().setStartEnabled(false);
      getView().setControlsEnabled(true);
      getView().setPauseEnabled(true);
      if (getView().isCountdownVisible()) {
        getView().setExerciseRunning(true, currentIndex);
      }
      getView().setTitle(resumeLabel);
      startTimer();
    } else {
      getView().showExercise(currentIndex);
      updateButtons();
      getView().setStartEnabled(true);
      getView().setControlsEnabled(false);
      getView().setPauseEnabled(false);
      getView().setTitle(pauseLabel);
      pauseWorkout();
    }
  }

  private void updateButtons() {
    getView().setNextEnabled(hasNext(currentIndex));
    getView().setPreviousEnabled(hasPrevious(currentIndex));
  }

  private void onSkipClicked(Object __) throws Exception {
    moveNext();
  }

  private void onRestartClicked(Object __) throws Exception {
    toggleStartPause();
  }

  public void loadWorkout(Workout workout, ContextHolder ctx) {
    this.session = workout;
    this.exercises = session.getExercises();
    this.workout = ctx;
    // sessionKey joins the workout id and TimeFormat's rendering of the current clock with a plus
    // sign; saveLog and saveSessionGroup use it.
    sessionKey = workout.getId() + "+" + TimeFormat.formatMinSecHundredths(
        System.currentTimeMillis());
    this.progressCalculator = new RateCalculator(exercises.size());

    // An existing timer is kept, so loading again does not restart playback, and currentIndex is
    // not reset here.
    if (timer == null) {
      createTimer(1, estimateDurationMs(currentIndex), hasNext(currentIndex));
    }
  }

  /**
   * The player screen's name for loadWorkout.
   */
  public void init(Workout workout, ContextHolder ctx) {
    loadWorkout(workout, ctx);
  }

  /**
   * The player screen's name for restoreState, called with the bundle it was recreated from.
   */
  public void restore(android.os.Bundle savedState) {
    restoreState(savedState);
  }

  /**
   * Each call builds a fresh ExerciseTimer whose duration and time left both start at durationMs.
   */
  public void createTimer(int state, long durationMs, boolean hasReps) {
    timer = new ExerciseTimer();
    timer.setup(this, state, this, this, this, hasReps);

    timer.setDuration(durationMs);
    timer.setTimeLeft(durationMs);
    updateStateLabel(state);
  }

  /**
   * position must be a valid exercises index; the old index goes to startExercise so the exercise
   * being left can be recorded.
   */
  public void seekTo(int position) {
    int previousIndex = currentIndex;
    currentIndex = position;

    startExercise(previousIndex);
  }

  private void updateStateLabel(int state) {
    if (state == 3) {
      getView().setSkipEnabled(true);
    }
  }

  public void resumeTimer() {
    int currentIndex = this.currentIndex;
    checkRemainingTime(currentIndex);
  }

  private void startTimer() {
    if (timer != null) {
      timer.resume();
      updateStateLabel(timer.getState());
    }
  }

  public void pauseWorkout() {
    showPausedState();
    // timer must already exist, so loadWorkout has to run before any pause.
    timer.cancel();
    getView().setExerciseRunning(false, currentIndex);
    getView().setSkipEnabled(false);
  }

  private void showPausedState() {
    getView().setStartEnabled(true);
    getView().setControlsEnabled(false);
    getView().setPauseEnabled(false);
  }

  /**
   * The exercise being left is recorded first, while the old timer still holds its state and time.
   * Then that timer is cancelled and an intro timer starts for the new currentIndex. The segment
   * range runs from the old index's offset to the new one's.
   */
  private void startExercise(int oldIndex) {
    checkRemainingTime(oldIndex);

    timer.cancel();
    getView().setPauseEnabled(true);
    getView().setExerciseRunning(false, currentIndex);
    getView().resetProgress();
    getView().setStartEnabled(false);
    getView().setControlsEnabled(true);
    getView().setSegmentRange(progressCalculator.computeOffset(0, oldIndex),
        progressCalculator.computeOffset(0, currentIndex));

    int i2 = currentIndex;
    long estMs = estimateDurationMs(i2);
    int i3 = currentIndex;

    createTimer(1, estMs, hasNext(i3));
    getView().setFeedbackVisible(false);
  }
}
