package app.timer.callback;

/**
 * Receives the spoken cues during an exercise.
 */
public interface TimerAnnouncementListener {

    /**
     * Half of the exercise is done.
     */
    void onHalfway();

    /**
     * Ten seconds of the exercise are left.
     */
    void onTenSecondsLeft();

    /**
     * 3, 2 and 1 in the last seconds of the exercise.
     */
    void onSecondsAnnounced(int secondsLeft);
}
