package app.timer.callback;

/**
 * Receives the running time of an ExerciseTimer.
 */
public interface TimerTickListener {

    /**
     * On every tick, with the time left in the current phase.
     */
    void onTick(long millisUntilFinished);

    /**
     * Once a second during an exercise, with the whole seconds left.
     */
    void onDurationChanged(int secondsLeft);

    /**
     * Once a second during a rest, with the whole seconds left.
     */
    void onRestTick(int secondsLeft);
}
