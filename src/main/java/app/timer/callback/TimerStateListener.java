package app.timer.callback;

/**
 * Receives the phase changes of an ExerciseTimer. The phases are 1 (intro before an exercise),
 * 2 (the exercise) and 3 (the rest after it).
 */
public interface TimerStateListener {

    /**
     * The timer ran for the first time.
     */
    void onTimerStarted();

    /**
     * An intro began: the progress starts again from zero.
     */
    void onTimerReset();

    /**
     * An intro began: the exercise's full duration is shown.
     */
    void onExerciseReset();

    /**
     * An exercise began.
     */
    void onExerciseStarted();

    /**
     * A rest began after an exercise that has another one after it.
     */
    void onExerciseEnding();

    /**
     * The phase ran out.
     */
    void onTimerFinished(int state);
}
