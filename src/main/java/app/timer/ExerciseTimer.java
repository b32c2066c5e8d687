/*
 * Runs one countdown on the main looper and turns its time left into listener calls for the phase
 * number given to setup. setup must come first, because each listener a phase uses is called
 * without a null check. setDuration gives the length that the cues and getTimeMillis use, and
 * setTimeLeft starts the count. The end is held as an elapsedRealtime deadline, so each tick only
 * reads the clock and late ticks add no drift. cancel stores what is left, resume builds a new
 * deadline from it, and finish stops the loop and reports the phase number to onTimerFinished.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.timer.callback.CountdownListener;
import app.timer.callback.TimerAnnouncementListener;
import app.timer.callback.TimerStateListener;
import app.timer.callback.TimerTickListener;

/**
 * Counts down one phase of a wall workout on the main thread: 1 (the intro before an exercise),
 * 2 (the exercise) or 3 (the rest after it). It starts when its time left is set, stops on cancel
 * and goes on from where it stopped on resume, and tells its listeners about ticks, whole seconds,
 * cues and the end of the phase.
 */
public class ExerciseTimer {

    /**
     * Longest wait between ticks. Near the end the wait is cut to the time left.
     */
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both runnables are held in fields so that removeCallbacks in cancel matches the same
     * instances that were posted.
     */
    private final Runnable tick = this::onTick;
    private final Runnable begin = this::onBegin;

    private TimerTickListener tickListener;
    private TimerStateListener stateListener;
    private CountdownListener countdownListener;
    private TimerAnnouncementListener announcementListener;
    /**
     * Phase number from setup. Any value other than 1, 2 or 3 gets no start, second or tick
     * callbacks, and at the end it gets only onCounterCleared and onTimerFinished.
     */
    private int state;
    /**
     * Read only when a rest starts. onExerciseEnding fires for phase 3 only when this is true.
     */
    private boolean hasNext;

    private long durationMs;
    private long timeLeftMs;
    /**
     * Deadline on the elapsedRealtime clock. It is only meaningful while running is true.
     */
    private long endAt;
    private boolean running;
    /**
     * Set on the first onBegin and never cleared. Later resumes, and counts started after finish,
     * call onTimerStarted instead of the phase-start callbacks.
     */
    private boolean phaseStarted;
    /**
     * Starts at -1 so the first tick always reports its second. The value survives cancel and
     * resume, so a resume inside the same second does not repeat that second's cue.
     */
    private int lastSecond = -1;

    public void setup(TimerTickListener tickListener, int state, TimerStateListener stateListener,
                      CountdownListener countdownListener, TimerAnnouncementListener announcementListener,
                      boolean hasNext) {
        this.tickListener = tickListener;
        this.state = state;
        this.stateListener = stateListener;
        this.countdownListener = countdownListener;
        this.announcementListener = announcementListener;
        this.hasNext = hasNext;
    }

    public void setDuration(long durationMs) {
        // Only the cues and getTimeMillis read this. The count itself runs from the time left.
        this.durationMs = durationMs;
    }

    /**
     * Sets the time left and starts counting from it. The timer tells onTimerStarted when an intro
     * starts and whenever it goes on after cancel.
     */
    public void setTimeLeft(long timeLeftMs) {
        // While running, resume returns at once, and the next tick overwrites this value from the
        // old deadline.
        this.timeLeftMs = timeLeftMs;
        resume();
    }

    public void resume() {
        // Stops a second deadline and a second posted begin, which would start a second tick loop
        // on the same runnable.
        if (running) {
            return;
        }
        running = true;
        // Example: 5000 ms left at clock 100000 gives endAt 105000.
        endAt = SystemClock.elapsedRealtime() + timeLeftMs;
        handler.post(begin);
    }

    /**
     * Runs from the main looper, so a timer started while its screen is still being set up tells
     * its listeners only once the screen is ready.
     */
    private void onBegin() {
        // Handles a cancel that lands between the post and this run.
        if (!running) {
            return;
        }
        if (!phaseStarted) {
            phaseStarted = true;
            // An intro reports onTimerStarted here on its first start. The other phases report it
            // only on later resumes, through the else branch.
            if (state == 1) {
                stateListener.onTimerStarted();
            }
            startPhase();
        } else {
            stateListener.onTimerStarted();
        }
        // The first tick runs at once, so the first second's callbacks come without a 100 ms wait.
        onTick();
    }

    /**
     * Stops counting and keeps the time left for resume.
     */
    public void cancel() {
        if (running) {
            // The remainder is only read while running, because the deadline is stale otherwise. A
            // passed deadline is clamped to 0.
            timeLeftMs = Math.max(0, endAt - SystemClock.elapsedRealtime());
        }
        running = false;
        // Both runnables are removed, so neither a pending start nor a pending tick fires after
        // cancel.
        handler.removeCallbacks(begin);
        handler.removeCallbacks(tick);
    }

    public int getState() {
        return state;
    }

    /**
     * The time spent in this phase so far.
     */
    public long getTimeMillis() {
        // Example: durationMs 30000 with 12000 ms left gives 18000 ms spent.
        long left = running ? Math.max(0, endAt - SystemClock.elapsedRealtime()) : timeLeftMs;
        return durationMs - left;
    }

    private void startPhase() {
        if (state == 1) {
            stateListener.onTimerReset();
            stateListener.onExerciseReset();
        } else if (state == 2) {
            stateListener.onExerciseStarted();
        } else if (state == 3 && hasNext) {
            stateListener.onExerciseEnding();
        }
    }

    private void onTick() {
        if (!running) {
            return;
        }
        // A tick that runs late past the deadline counts as 0 and ends the phase.
        long left = Math.max(0, endAt - SystemClock.elapsedRealtime());
        timeLeftMs = left;
        // Only an exercise gets per-tick updates. Intro and rest hear only about whole seconds.
        if (state == 2) {
            tickListener.onTick(left);
        }
        // Rounds up. For example, 2001 ms gives 3, 2000 ms gives 2 and 1 ms gives 1, so each
        // second is reported as soon as the count drops into it.
        int second = (int) ((left + 999) / 1000);
        // left > 0 keeps 0 from being reported as a second. The end goes through finish instead.
        if (second != lastSecond && left > 0) {
            lastSecond = second;
            onSecond(second);
        }
        if (left == 0) {
            finish();
        } else {
            // Example: with 40 ms left the next tick comes after 40 ms, not 100, so the end lands
            // on time.
            handler.postDelayed(tick, Math.min(TICK_MS, left));
        }
    }

    private void onSecond(int secondsLeft) {
        if (state == 1) {
            if (secondsLeft <= 3) {
                countdownListener.onCountdownTick(secondsLeft);
            }
        } else if (state == 2) {
            // Integer division drops a partial second, so 25500 ms gives 25.
            int durationSec = (int) (durationMs / 1000);
            tickListener.onDurationChanged(secondsLeft);
            // Example: a 30 s exercise gives the halfway cue at 15 s left, and a 25 s exercise
            // gives it at 12 s. Anything under 20 s gets none.
            if (durationSec >= 20 && secondsLeft == durationSec / 2) {
                announcementListener.onHalfway();
            }
            // The test is strictly over 10, so a 10 s exercise gets no ten-second cue right at its
            // start.
            if (durationSec > 10 && secondsLeft == 10) {
                announcementListener.onTenSecondsLeft();
            }
            if (secondsLeft <= 3) {
                announcementListener.onSecondsAnnounced(secondsLeft);
            }
        } else if (state == 3) {
            tickListener.onRestTick(secondsLeft);
        }
    }

    private void finish() {
        // running is cleared before the listeners run, so a listener that calls setTimeLeft starts
        // a new count. Because phaseStarted stays true, that count is treated as a resume.
        running = false;
        if (state == 1) {
            countdownListener.onGo();
        } else if (state == 2) {
            countdownListener.onCounterReset();
        } else {
            countdownListener.onCounterCleared();
        }
        stateListener.onTimerFinished(state);
    }
}
