package app.timer.callback;

/**
 * Receives the countdown at the end of an intro and the signals between phases.
 */
public interface CountdownListener {

    /**
     * 3, 2 and 1 in the last seconds of an intro.
     */
    void onCountdownTick(int secondsLeft);

    /**
     * The intro ended; the exercise starts now.
     */
    void onGo();

    /**
     * An exercise ended.
     */
    void onCounterReset();

    /**
     * A rest ended.
     */
    void onCounterCleared();
}
