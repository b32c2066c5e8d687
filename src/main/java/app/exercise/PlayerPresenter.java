/*
 * Runs a timed exercise player as a state machine over status values 1, 2, 3, 4 and 6. A 100 ms
 * RxJava ticker feeds the time left in the phase to onTick, and when it completes,
 * onSequenceComplete and advanceState pick the next phase and start a new ticker. setTimings
 * supplies the phase lengths, and remainingTime counts down the session across status 3 phases;
 * once it is used up the presenter moves to status 6, submits the elapsed time and shows the
 * workout summary. The view streams subscribed in bindStreams move between items, skip, pause or
 * resume, and several of them reset or restart the ticker through the shared timerValue and
 * totalMs. Elapsed time is written through the DAOs on the io scheduler as calorie rows added to
 * the latest workout day, and saveState/restoreState carry the timer state across recreation.
 */
package app.exercise;

import android.os.Bundle;
import android.util.Pair;
import android.view.SurfaceHolder;

import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.fragment.BasePresenter;

import calendar.CalendarDay;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import model.Exercise;

import schedulers.SchedulerProvider;

import time.TimeFormat;

public class PlayerPresenter extends BasePresenter<VideoExerciseContract> {

    private static final String PLAYER_STATUS_KEY = "PLAYER_STATUS_KEY";
    private static final String PLAYER_TIMER_VALUE_KEY = "PLAYER_TIMER_VALUE_KEY";
    private static final String PLAYER_TOTAL_KEY = "PLAYER_TOTAL_KEY";
    private static final String PLAYER_INDEX_KEY = "PLAYER_INDEX_KEY";
    private static final String PLAYER_NEED_TO_START_KEY = "PLAYER_NEED_TO_START_KEY";
    private static final String PLAYER_NEED_TO_SKIP_KEY = "PLAYER_NEED_TO_SKIP_KEY";
    private static final String PLAYER_NEED_TO_SPEAK = "PLAYER_NEED_TO_SPEAK";
    private static final String PLAYER_VIDEO_TIME_KEY = "PLAYER_VIDEO_TIME_KEY";
    private static final String PLAYER_REMAINING_TIME_KEY = "PLAYER_REMAINING_TIME_KEY";
    private static final String FIRST_USE_KEY = "FIRST_USE_KEY";

    /**
     * Lengths in ms of the status 1 and status 6 phases; totalMs starts at countdownMs, so the
     * first ticker runs a 3 second phase.
     */
    private long countdownMs = 3 * 1000;
    private long reviewMs = 3 * 1000;
    /**
     * Elapsed ms of the current phase, advanced by tickIntervalMs on each tick. resetTimer
     * replaces the instance instead of zeroing it, and the ticker lambdas read the field afresh on
     * every tick, so they pick up the new one.
     */
    private AtomicLong timerValue = new AtomicLong(0);
    /**
     * Flipped by toggleStart on each pause or resume; when true, the play toggle and the surface
     * handler start the ticker, and when false the play toggle stops it.
     */
    private boolean needToStart = true;
    private long answerMs;
    private long savedTimerMs;
    private long introMs;
    /**
     * When 2, the status 2 countdown text is blanked, and picking an item in onOptionSelected
     * starts it at once.
     */
    private int mode;
    /**
     * Session length as passed to setTimings; unlike remainingTime it never shrinks, so totalTime
     * minus the live session time left gives the elapsed session position.
     */
    private int totalTime;
    private Long sectionId;
    private Long courseId;
    private Long trackId;
    private Long lessonId;
    /**
     * Every remaining-time value is totalMs minus a multiple of this step, so the exact checks in
     * onTick (3900, 1000, totalMs - 8000 and so on) only match when totalMs is itself a multiple
     * of 100.
     */
    private long tickIntervalMs = 100;
    private long totalMs = countdownMs;
    /**
     * Current phase, one of 1, 2, 3, 4 or 6; onTick and advanceState switch on it, and
     * advanceState chooses the follow-on phase when a ticker completes.
     */
    private int status = 1;
    private int itemCount;
    /**
     * Session ms left at the start of the current status 3 phase; whole elapsed seconds are taken
     * off when that phase ends or is left early, and it is set to 0 once the session runs out.
     */
    private int remainingTime;
    /**
     * One-shot guard: the phase entry work in onTick cases 1, 4 and 6 runs only while it is true;
     * cases 1 and 4 clear it themselves, and case 6 relies on onAnswerLoaded with updateNeeded to
     * clear it.
     */
    private boolean needReset = true;
    /**
     * While true, a click on the backClicks stream jumps straight to status 3 through
     * startCountdown.
     */
    private boolean needToSkip = false;
    /**
     * Lets a phase announce its subtitle once; it is cleared when spoken and set again by
     * advanceState when it enters status 2.
     */
    private boolean needToSpeak = true;
    private int index = 0;
    /**
     * Last captured video position; -1 means none was captured, in which case onSurfaceChanged
     * seeks by index instead.
     */
    private int videoTime = -1;
    /**
     * Makes scheduleSave fire only for the first status 3 phase that reaches 8 seconds; it is kept
     * in the bundle, so a recreated presenter does not save again.
     */
    private boolean firstUse = true;
    private Disposable tickSubscription;
    private CaloriesDao answerStore;
    private WorkoutDayDao playerStore;
    private CalorieExerciseDao scoreCalculator;
    private HistoryDao2 clock;
    private SchedulerProvider schedulers;
    private String courseTitle;
    private String lessonTitle;
    private String sectionTitle;
    private String trackTitle;

    public PlayerPresenter(CaloriesDao answerStore, WorkoutDayDao playerStore, CalorieExerciseDao scoreCalculator, HistoryDao2 clock, SchedulerProvider schedulers) {
        this.answerStore = answerStore;
        this.playerStore = playerStore;
        this.scoreCalculator = scoreCalculator;
        this.clock = clock;
        this.schedulers = schedulers;
    }

    /**
     * Inserts a workout day row with an id one above the current maximum, carrying the session
     * ids, titles and remainingTime. recordScore and submitAnswer add to whichever row has the
     * maximum id, so this row receives the calorie updates that follow.
     */
    private void saveProgress(ObservableEmitter<Object> e)
            throws Exception {
        Long id = playerStore.getMaxId() + 1;
        playerStore.insertWorkoutDay(id, TimeFormat.todayMillis(),
                0, courseId, courseTitle, lessonId, lessonTitle,
                trackId, trackTitle, sectionId, sectionTitle,
                0, remainingTime);
    }

    /**
     * Expanding the panel while the view reports playing stops the ticker; collapsing it restarts
     * the ticker. Both branches flip needToStart so the flag stays paired with the ticker state.
     */
    private void onPanelStateChanged(SlidingUpPanelLayout.PanelState slideOffset)
            throws Exception {
        if (slideOffset == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (getView().isPlaying()) {
                toggleStart();
                cancelTicker();
                getView().resumeVideo();
                getView().setPlayButtonVisible(false);
            }
        } else if (slideOffset == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            getView().setPlayButtonVisible(true);
            toggleStart();
            startTicker();
            getView().releasePlayer();
        }
    }

    /**
     * Play toggle fed by exitEvents. A true needToStart means the ticker is stopped, so it is
     * started; otherwise it is cancelled. The flag is flipped last so that the branch reads the
     * state from before the click.
     */
    private void onPlayToggled(Object o) throws Exception {
        if (needToStart) {
            getView().setPlayButtonVisible(true);
            startTicker();
            getView().releasePlayer();
            if (!getView().isSubtitleHidden())
                getView().showSubtitle(getView().buildTimeLabel(true));
        } else {
            getView().setPlayButtonVisible(false);
            cancelTicker();
            getView().resumeVideo();
            if (!getView().isSubtitleHidden())
                getView().showSubtitle(getView().buildTimeLabel(false));
        }
        toggleStart();
    }

    /**
     * Rebuilds the screen after a surface change. After a pause (needToStart true) the video goes
     * back to videoTime, or to the item start when none was captured, and ticking resumes. In
     * status 6, onTick(0) is called directly instead, so the pending review submission still runs.
     */
    private void onSurfaceChanged(SurfaceHolder e)
            throws Exception {
        if (needToStart) {
            getView().setPlayButtonVisible(true);
            if (videoTime != -1) {
                getView().updateProgressBar(index, videoTime,true);
            } else getView().seekTo(index);
            if (status != 6)
                startTicker();
            else onTick(0L);

        } else {
            if (videoTime != -1) {
                getView().updateProgressBar(index, videoTime,
                        false);
                // Shows the time left in the phase; for example, totalMs 30000 with 12000 elapsed
                // gives 18000.
                String commerceText = TimeFormat.formatSeconds((int) (totalMs - timerValue
                        .get()));
                getView().setDescription(commerceText);
                getView().setPlayButtonVisible(false);
            }
            if (status == 6)
                startTicker();
        }
        toggleStart();
    }

    /**
     * progressEvents advance to the next item.
     */
    private Disposable observeNextClicks() {
        return getView().progressEvents().subscribe(this::onNextClicked);
    }

    /**
     * Abandons the current phase and restarts at status 1 on the next item. Leaving status 3 early
     * still charges the elapsed whole seconds against remainingTime, and calories are logged only
     * when more than 8 seconds passed. The index wraps, so with 4 items, index 3 becomes 0.
     */
    private void moveToNextQuestion() {
        if (status == 3) {
            // Integer division drops the partial second: 4350 ms elapsed removes 4000 ms.
            remainingTime = remainingTime - Math.round(timerValue.get() / 1000) * 1000;
            int totalTimeInSec = (int) timerValue.intValue() / 1000;
            if (totalTimeInSec > 8) {
                recordScore(getView().getExerciseItem(index), totalTimeInSec);
            }
        }
        // Cancels the running ticker and zeroes the elapsed time before the new phase starts.
        resetTimer();
        needReset = true;
        totalMs = countdownMs;
        status = 1;
        getView().setPlayButtonVisible(true);
        getView().setRepetitions(0);
        getView().showError("");
        index = (index + 1) % itemCount;
        getView().setTimerSeconds(index % itemCount);
        getView().setScreenOrientation(index);
        updateControls();
        getView().seekTo(index);
        // Cleared so the next play toggle pauses rather than starts, matching the ticker started
        // below.
        needToStart = false;
        startTicker();
    }

    /**
     * seekEvents advance as well; the pauseEvents handler below steps back.
     */
    private Disposable observeForwardClicks() {
        return getView().seekEvents().subscribe(this::onForwardClicked);
    }

    private Disposable observeBackClicks() {
        return getView().pauseEvents().subscribe(this::onBackClicked);
    }

    /**
     * Same steps as moveToNextQuestion, except that the index moves back by one.
     */
    private void moveToPreviousQuestion() {
        if (status == 3) {
            remainingTime = remainingTime - Math.round(timerValue.get() / 1000) * 1000;
            int totalTimeInSec = (int) timerValue.intValue() / 1000;
            if (totalTimeInSec > 8) {
                recordScore(getView().getExerciseItem(index), totalTimeInSec);
            }
        }
        resetTimer();
        needReset = true;
        totalMs = countdownMs;
        status = 1;
        getView().setPlayButtonVisible(true);
        getView().setRepetitions(0);
        getView().showError("");

        index = (index - 1) % itemCount;
        getView().setTimerSeconds(index % itemCount);
        getView().setScreenOrientation(index);
        updateControls();
        getView().seekTo(index);
        needToStart = false;
        startTicker();
    }

    /**
     * nextClicks replay the current item from status 2.
     */
    private Disposable observeAnswers() {
        return getView().nextClicks().subscribe((o) -> onReplayClicked(o));
    }

    /**
     * backClicks skip the rest of the current phase and start status 3 at once, but only while
     * needToSkip is set.
     */
    private Disposable observePauseEvents() {
        return getView().backClicks().filter(this::isPaused)
                .subscribe(this::onCountdownRequested);
    }

    /**
     * completionEvents only ask the view to show the next exercise.
     */
    private Disposable observeStopEvents() {
        return getView().completionEvents().subscribe(this::onStopRequested);
    }

    private Disposable observePanelChanges() {
        return getView().panelStateEvents().subscribe(this::onPanelStateChanged);
    }

    private void resetTimer() {
        cancelTicker();
        timerValue = new AtomicLong(0);
    }

    /**
     * Controls are disabled on the first item and enabled on the others; the back button stays
     * visible in both cases.
     */
    private void updateControls() {
        if (index == 0) {
            getView().setControlsEnabled(false);
            getView().setBackVisible(true);
        } else {
            getView().setBackVisible(true);
            getView().setControlsEnabled(true);
        }
    }

    /**
     * Runs when a ticker completes because its phase ran out: time spent in status 3 is charged
     * against the session, then advanceState chooses and starts the next phase.
     */
    private void onSequenceComplete() {
        if (status == 3) {
            remainingTime = remainingTime - (int) Math.round(timerValue.get() / 1000) * 1000;
        }
        resetTimer();
        advanceState();
    }

    // commerce is the remaining time of the current phase in milliseconds
    private void onTick(Long commerce) {
        // Runs on the ui scheduler once per tick with the ms left in the phase, for example 2900
        // down to 0 for a 3000 ms phase.
        switch (status) {
            case 1:
                // The phase entry work runs once. This ticker is cancelled and a new one is
                // started at the end without resetting timerValue, so the phase keeps its elapsed
                // time.
                if (needReset) {
                    cancelTicker();
                    needReset = false;
                    // The video position is captured only while more than 400 ms of the phase
                    // remain.
                    if (commerce > 400) {
                        videoTime = getView().getCurrentPosition();
                        getView().setVideoSize(index, videoTime);
                    }
                    getView().setLandscape(true);
                    getView().setTimer(index);
                    getView().restartVideo();
                    getView().setAutoPlay(true);
                    getView().setFullscreen(false);
                    getView().resumeVideo();
                    getView().seekVideo(0);
                    if (needToSpeak) {
                        needToSpeak = false;
                        getView().showSubtitle(getView().getVideoUrl() + " " + getView().getExerciseDescription());
                    }
                    startTicker();
                }
                break;
            case 2:
                if (!getView().isPlaybackEnabled()) {
                    getView().setPlaybackEnabled(true);
                }
                // The elapsed part of the phase drives the progress; for example, a 10000 ms phase
                // with 3900 left gives 6100.
                int elapsedMs = (int) (totalMs - commerce);
                getView().setRepetitions(elapsedMs);
                String countdownText = TimeFormat.formatSeconds(commerce);
                // Outside mode 2 the seconds are shown until exactly 1000 ms remain, at which
                // point the panel opens instead.
                if (mode != 2) {
                    if (commerce > 1000) {
                        getView().setDescription(countdownText);
                    } else if (commerce == 1000) {
                        getView().showPanel();
                    }
                } else {
                    getView().setDescription("");
                }
                // Spoken cues at 3900, 2900 and 1900 ms left, then the coach name at 1000.
                if (commerce == 3900) {
                    getView().showSubtitle(countdownText);
                } else if (commerce == 2900) {
                    getView().showSubtitle(countdownText);
                } else if (commerce == 1900) {
                    getView().showSubtitle(countdownText);
                } else if (commerce == 1000) {
                    getView().showSubtitle(getView().getCoachName());
                }
                break;
            case 3:
                if (getView().getVolume() != 70) {
                    getView().hideControls();
                }
                // remainingTime stays fixed during the phase, so this phase's elapsed part is
                // subtracted. For example, remainingTime 20000, totalMs 30000 and 10000 left gives
                // 0, which ends the session mid-phase.
                long currentValue = remainingTime - (totalMs - commerce);
                // The session is used up: the full phase length is submitted, the index moves on,
                // and status 6 with reviewMs is set. resetTimer has already cancelled this ticker,
                // and nothing restarts it here.
                if (currentValue == 0) {
                    getView().resumeVideo();
                    videoTime = getView().getCurrentPosition();
                    resetTimer();
                    submitAnswer(getView().getExerciseItem(index), (int) (totalMs / 1000), true);
                    index = (index + 1) % itemCount;
                    remainingTime = 0;
                    status = 6;
                    totalMs = reviewMs;
                    getView().setPlaybackEnabled(true);
                }
                int repetitionChangeMs = (int) (totalMs - commerce);
                String left = TimeFormat.formatMinSecPadded(currentValue);
                String progress = TimeFormat.formatSeconds(commerce);
                getView().showError(left);
                // totalTime minus the session time left gives the elapsed session position.
                getView().setCurrentIndex((int) (totalTime - currentValue));
                getView().setRepetitions(repetitionChangeMs);
                getView().setDescription(progress);

                // The exercise name is spoken halfway through, for example at 15000 when answerMs
                // is 30000.
                if (commerce == (answerMs) / 2) {
                    getView().showSubtitle(getView().getExerciseName());
                }
                // At 10900 ms left, the next item's title is announced along with the time.
                if (commerce == 10900) {
                    getView().showSubtitle(progress + " " + getView().getNextTitle());
                }
                if (commerce == 5900) {
                    getView().showSubtitle(progress);
                } else if (commerce == 4900) {
                    getView().showSubtitle(progress);
                } else if (commerce == 3900) {
                    getView().showSubtitle(progress);
                } else if (commerce == 2900) {
                    getView().showSubtitle(progress);
                } else if (commerce == 1900) {
                    getView().showSubtitle(progress);
                }
                // Fires 8 seconds into the phase, for example at 22000 in a 30000 ms phase;
                // firstUse keeps it from firing in later phases.
                if (commerce == totalMs - 8000 && firstUse) {
                    firstUse = false;
                    scheduleSave();
                }
                break;
            case 4:
                if (needReset) {
                    cancelTicker();
                    needReset = false;
                    getView().resumeVideo();
                    videoTime = getView().getCurrentPosition();
                    getView().setVideoSize(index, videoTime);
                    getView().setLoading(true);

                    // The step index counts finished rounds: with 5 items, index 2 gives 3/5 = 0
                    // and index 4 gives 5/5 = 1; with a single item the index itself (always 0) is
                    // used.
                    getView().setStepIndex((itemCount == 1 ? index : (index + 1)) / itemCount);
                    getView().setTimerSeconds(index % itemCount);
                    getView().hidePanel();
                    getView().setSpeed(index);
                    getView().setFullscreen(false);
                    getView().setMuted(true);
                    getView().showControls();
                    if (needToSpeak) {
                        needToSpeak = false;
                        getView().showSubtitle(getView().getNextExerciseName() + " " +
                                getView().formatDuration(TimeFormat.formatSeconds(savedTimerMs)) + " " + getView()
                                .getVideoName() + " " + getView().getImageUrl() + " " + getView().getExerciseSubtitle());
                    }
                    getView().seekTo(index);
                    startTicker();
                }
                String finishTime = TimeFormat.formatSeconds(commerce);
                getView().showTitle(finishTime);
                break;
            case 6:
                // On entering review, the full phase length is submitted once; onAnswerLoaded then
                // clears needReset, so a later onTick(0) from onSurfaceChanged does not submit
                // again.
                if (needReset) {
                    cancelTicker();
                    int itemDuration = (int) (totalMs / 1000);
                    submitAnswer(getView().getExerciseItem(index), itemDuration, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * surfaceEvents rebuild the screen through onSurfaceChanged.
     */
    private Disposable observeSurfaceChanges() {
        return getView().surfaceEvents().subscribe(this::onSurfaceChanged);
    }

    /**
     * playEvents log status 3 time and set the view's repeat flag.
     */
    private Disposable observeStart() {
        return getView().playEvents().subscribe(this::onPhaseEnded);
    }

    /**
     * Picks the next phase after one completes and starts its ticker. Status 1 goes to 2
     * (introMs), 2 to 3 (answerMs) and 4 back to 2. Status 3 goes to 6 when the session time is
     * used up, to 1 when savedTimerMs is -1, and otherwise to 4. Status 6 starts nothing, so
     * ticking stops.
     */
    private void advanceState() {
        switch (status) {
            case 1:
                needReset = true;
                needToSpeak = true;
                needToSkip = true;
                totalMs = introMs;
                status = 2;
                getView().setLandscape(false);
                getView().setExerciseProgressMax((int) totalMs);
                getView().setAutoPlay(false);
                getView().startVideo();
                getView().setPlaybackEnabled(true);
                getView().setFullscreen(true);
                getView().releasePlayer();
                getView().pauseVideo();
                startTicker();
                break;
            case 2:
                needToSkip = false;
                totalMs = answerMs;
                status = 3;
                getView().setExerciseProgressMax((int) totalMs);
                getView().setRepetitions(0);
                getView().setPlaybackEnabled(false);
                // An introMs of -1 suppresses the retry control.
                if (introMs != -1)
                    getView().showRetry();
                startTicker();
                break;
            case 3:
                getView().setSoundEnabled(false);
                // A completed status 3 phase logs its full length in seconds.
                recordScore(getView().getExerciseItem(index), (int) (totalMs / 1000));
                needReset = true;
                getView().setRepetitions(0);
                getView().showError("");
                needToSkip = true;
                index = (index + 1) % itemCount;
                getView().setScreenOrientation(index);
                updateControls();
                if (remainingTime == 0) {
                    totalMs = reviewMs;
                    status = 6;
                    // Undoes the advance above unless it wrapped to 0: index 2 becomes 3 and then
                    // 2 again, but index 4 of 5 becomes 0 and stays 0.
                    index = index == 0 ? 0 : index - 1;
                } else if (savedTimerMs == -1) {
                    totalMs = countdownMs;
                    status = 1;
                } else {
                    totalMs = savedTimerMs;
                    status = 4;
                }
                getView().setFullscreen(false);
                getView().setPlaybackEnabled(true);
                getView().setSoundEnabled(true);
                startTicker();
                break;
            case 4:
                totalMs = introMs;
                status = 2;
                needToSpeak = true;
                getView().setLoading(false);
                getView().releasePlayer();
                getView().setVolume(1f);
                getView().startVideo();
                getView().setExerciseProgressMax((int) totalMs);
                getView().pauseVideo();
                getView().setMuted(false);
                getView().finishExercise();
                getView().setTimer(index);
                startTicker();
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    /**
     * Skips straight to status 3 with a fresh timer and answerMs; clearing needToSkip makes a
     * second skip in the same phase do nothing.
     */
    private void startCountdown() {
        resetTimer();
        needToSkip = false;
        totalMs = answerMs;
        getView().setRepetitions(0);
        getView().setExerciseProgressMax((int) totalMs);
        status = 3;
        getView().setPlaybackEnabled(false);
        startTicker();
        getView().showSubtitle(getView().getCoachName());
        getView().showRetry();
    }

    // emits the remaining time of the phase on every tick until the timer passes the total
    private Observable<Long> createTicker() {
        // interval emits every 100 ms. accumulateTime returns the elapsed value from before the
        // step is added, takeUntil lets through the tick that pushes timerValue past totalMs and
        // then completes, and the last map turns elapsed into remaining; a 3000 ms phase yields
        // 3000 down to 0.
        return Observable.interval(tickIntervalMs, TimeUnit.MILLISECONDS)
                .map(tick -> accumulateTime(tick)).takeUntil((Long accumulatedTime) -> isTimeUp(accumulatedTime))
                .map(accumulated -> remainingTimeOf(accumulated));
    }

    /**
     * sizeEvents carry a selection whose second value is the item to jump to.
     */
    private Disposable observeOptionsSelected() {
        return getView().sizeEvents().subscribe((selection) -> onOptionSelected(selection));
    }

    /**
     * Logs status 3 time when more than 8 seconds passed, then tells the view to repeat unless in
     * review.
     */
    private void onPhaseEnded(Object v) throws Exception {
        if (status == 3) {
            int duration = (int) (timerValue.intValue() / 1000);
            if (duration > 8) {
                recordScore(getView().getExerciseItem(index), duration);
            }
        }
        boolean shouldRepeat = (status != 6);
        getView().setRepeat(shouldRepeat);
    }

    /**
     * Writes one calorie row, with an id one above the current maximum, and adds its calories and
     * seconds to workout day id, then emits the latest summary. Calories are truncated: 30 at 0.25
     * per unit gives 7.
     */
    private ObservableSource<CalendarDay> recordAnswer(final Exercise exercise, final Integer repetitions,
                                                       final Long id) throws Exception {
        Long calorieId = answerStore.getMaxCaloriesId() + 1;
        double calorieValue = repetitions * scoreCalculator.getCalorieExercise(exercise.getId()).getCaloriesPerUnit();
        answerStore.insertCalorie(calorieId, id, exercise.getId(), exercise.getName(),
                repetitions, (int) calorieValue, lessonId, courseId, trackId, sectionId,
                TimeFormat.todayMillis());
        // As the sums below show, first accumulates calories and second accumulates seconds.
        Pair<Integer, Integer> times = playerStore.getBurnedAndSweatTime(id);
        Integer calorieTime = times.first + (int) calorieValue;
        Integer sweatTime = times.second + repetitions;
        playerStore.updateSweatAndCalories(id, sweatTime, calorieTime);
        return Observable.just(clock.getLatestWorkoutSummary());
    }

    /**
     * Shows the summary from submitAnswer, captures the video position, and mutes and loops the
     * video. With updateNeeded set it clears needReset, which stops status 6 from submitting
     * twice.
     */
    private void onAnswerLoaded(final boolean updateNeeded, final CalendarDay c)
            throws Exception {
        getView().bindExercise(c);
        getView().resumeVideo();
        videoTime = getView().getCurrentPosition();
        // Uses the round number as the size index, or 0 for a single item.
        getView().setVideoSize(itemCount == 1 ? 0 : (index / itemCount), videoTime);
        getView().setMute(true);
        getView().dismissDialog();
        getView().setLoopEnabled(true);
        getView().setFullscreen(false);
        getView().setVideoVisible(false);
        if (needToSpeak) {
            needToSpeak = false;
            getView().showSubtitle(getView().getTimerText());
        }
        if (updateNeeded) {
            needReset = false;
        }
    }

    /**
     * Jumps to the chosen item. Status 3 time over 8 seconds is logged first, then the phase
     * restarts at status 1 on that index. Only mode 2 starts the ticker right away; other modes
     * only move the step index.
     */
    private void onOptionSelected(Pair<Integer, Integer> selection)
            throws Exception {
        getView().showNextExercise();
        if (status == 3) {
            int duration = (int) (timerValue.intValue() / 1000);
            if (duration > 8) {
                recordScore(getView().getExerciseItem(index), duration);
            }
        }
        resetTimer();
        index = selection.second;
        getView().setTimerSeconds(index % itemCount);
        needReset = true;
        totalMs = countdownMs;
        status = 1;
        getView().setRepetitions(0);
        getView().showError("");
        getView().setScreenOrientation(index);
        updateControls();
        if (mode == 2) {
            getView().setPlayButtonVisible(true);
            needToStart = false;
            getView().seekTo(index);
            startTicker();
        } else getView().setStepIndex(index);
    }

    /**
     * Restarts the current item at status 2 with a fresh timer. It mirrors the status 4 branch of
     * advanceState but sets fullscreen instead of the timer and does not set needToSpeak again.
     */
    private void onReplayClicked(Object o) throws Exception {
        resetTimer();
        totalMs = introMs;
        status = 2;
        getView().setLoading(false);
        getView().releasePlayer();
        getView().setVolume(1f);
        getView().startVideo();
        getView().setExerciseProgressMax((int) totalMs);
        getView().pauseVideo();
        getView().setFullscreen(true);
        getView().setMuted(false);
        getView().finishExercise();
        startTicker();
    }

    /**
     * Paints the initial controls from index and totalMs, then subscribes each view stream into
     * the inherited disposables. setTimings must have set a nonzero itemCount first, because index
     * % itemCount throws ArithmeticException on zero.
     */
    @Override
    protected void bindStreams() {
        super.bindStreams();
        updateControls();
        getView().setTimerSeconds(index % itemCount);
        getView().setScreenOrientation(index);
        getView().setExerciseProgressMax((int) totalMs);
        disposables.add(observeSurfaceChanges());
        disposables.add(observeRestartEvents());
        disposables.add(observeBackClicks());
        disposables.add(observeNextClicks());
        disposables.add(observePauseEvents());
        disposables.add(observeForwardClicks());
        disposables.add(observeStopEvents());
        disposables.add(observeStart());
        disposables.add(observeAnswers());
        disposables.add(observeOptionsSelected());
        disposables.add(observePanelChanges());

    }

    /**
     * Reads back the ten fields written by saveState under the same keys; timerValue is set on the
     * existing instance.
     */
    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);

        status = bundle.getInt(PLAYER_STATUS_KEY);
        timerValue.set(bundle.getLong(PLAYER_TIMER_VALUE_KEY));
        totalMs = bundle.getLong(PLAYER_TOTAL_KEY);
        index = bundle.getInt(PLAYER_INDEX_KEY);
        needToStart = bundle.getBoolean(PLAYER_NEED_TO_START_KEY);
        needToSkip = bundle.getBoolean(PLAYER_NEED_TO_SKIP_KEY);
        needToSpeak = bundle.getBoolean(PLAYER_NEED_TO_SPEAK);
        videoTime = bundle.getInt(PLAYER_VIDEO_TIME_KEY);
        remainingTime = bundle.getInt(PLAYER_REMAINING_TIME_KEY);
        firstUse = bundle.getBoolean(FIRST_USE_KEY);
    }

    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putInt(PLAYER_STATUS_KEY, status);
        bundle.putLong(PLAYER_TIMER_VALUE_KEY, timerValue.get());
        bundle.putLong(PLAYER_TOTAL_KEY, totalMs);
        bundle.putInt(PLAYER_INDEX_KEY, index);
        bundle.putBoolean(PLAYER_NEED_TO_START_KEY, needToStart);
        bundle.putBoolean(PLAYER_NEED_TO_SKIP_KEY, needToSkip);
        bundle.putBoolean(PLAYER_NEED_TO_SPEAK, needToSpeak);
        bundle.putInt(PLAYER_VIDEO_TIME_KEY, videoTime);
        bundle.putInt(PLAYER_REMAINING_TIME_KEY, remainingTime);
        bundle.putBoolean(FIRST_USE_KEY, firstUse);
    }

    /**
     * Stops a running exercise when the host pauses, and captures the video position if a player
     * exists. toggleStart runs in every case, so after pausing from running, needToStart is true
     * and onSurfaceChanged resumes the ticker.
     */
    public void onHostPause() {
        if (!needToStart) {
            getView().setPlayButtonVisible(false);
            cancelTicker();
            getView().resumeVideo();
        }
        if(getView().getPlayer() != null)
        videoTime = getView().getCurrentPosition();
        toggleStart();
        getView().showLoading();
    }

    /**
     * Does nothing when no ticker was started or it is already disposed.
     */
    public void cancelTicker() {
        if (tickSubscription != null && !tickSubscription.isDisposed()) {
            tickSubscription.dispose();
        }
    }

    /**
     * Runs saveProgress on the io scheduler; the subscription is not kept, so cancelTicker and the
     * disposables do not affect it.
     */
    public void scheduleSave() {
        Observable.create(this::saveProgress)
                .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe();
    }

    public void setSessionInfo(Long courseId,
                               String courseTitle,
                               Long lessonId,
                               String lessonTitle,
                               Long sectionId,
                               String sectionTitle,
                               Long trackId,
                               String trackTitle) {
        this.courseId = courseId;
        this.courseTitle = courseTitle;
        this.lessonId = lessonId;
        this.lessonTitle = lessonTitle;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.trackId = trackId;
        this.trackTitle = trackTitle;
    }


    /**
     * Sets the phase lengths in ms: answer for status 3, savedTimer for status 4, intro for status
     * 2, and time for the whole session. A savedTimer of -1 skips status 4, and an intro of -1
     * hides the retry control.
     */
    public void setTimings(
            int itemCount, int time, int mode,
            int answer, int savedTimer, int intro) {
        this.itemCount = itemCount;
        remainingTime = time;
        totalTime = time;
        this.mode = mode;
        answerMs = answer;
        savedTimerMs = savedTimer;
        introMs = intro;
    }

    /**
     * Starts a ticker for the current totalMs and observes it on the ui scheduler. The first
     * value, equal to totalMs, is filtered out, so onTick first sees totalMs - 100; completion
     * calls onSequenceComplete.
     */
    public void startTicker() {
        tickSubscription = createTicker().filter(tick -> isNotTotal(tick))
                .observeOn(schedulers.ui()).subscribe(
                        commerce -> onTick(commerce),
                        error -> onError(error),
                        () -> onSequenceComplete());
    }

    /**
     * Called on each pause or resume so that needToStart tracks whether the ticker is stopped.
     */
    public void toggleStart() {
        needToStart ^= true;
    }

    public boolean isInReviewState() {
        return status == 6;
    }

    /**
     * Adds a calorie entry to the workout day with the highest id. Observable.just reads that id
     * on the calling thread; only the inserts and updates run on the io scheduler. Every caller
     * here passes elapsed seconds as repetitions.
     */
    public void recordScore(final Exercise exercise, final Integer repetitions) {
        Observable
                .just(playerStore.getMaxId()).flatMap(new Function<Long, ObservableSource<Object>>() {

            @Override
            public ObservableSource<Object> apply(final Long id) throws Exception {
                Long calorieId = answerStore.getMaxCaloriesId() + 1;

                double calorieValue =
                        repetitions * scoreCalculator.getCalorieExercise(exercise.getId()).getCaloriesPerUnit();
                answerStore.insertCalorie(calorieId, id, exercise.getId(), exercise.getName(),
                        repetitions, (int) calorieValue, lessonId, courseId, trackId, sectionId,
                        TimeFormat.todayMillis());
                Pair<Integer, Integer> times = playerStore.getBurnedAndSweatTime(id);
                Integer calorieTime = times.first + (int) calorieValue;
                Integer sweatTime = times.second + repetitions;
                playerStore.updateSweatAndCalories(id, sweatTime, calorieTime);
                return Observable.empty();
            }
        }).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe();
    }

    /**
     * Like recordScore, but through recordAnswer it also loads the latest workout summary and
     * hands it to onAnswerLoaded on the ui scheduler.
     */
    public void submitAnswer(final Exercise exercise, final Integer repetitions,
                             final boolean updateNeeded) {
        Observable
                .just(playerStore.getMaxId())
                .flatMap(id -> recordAnswer(exercise, repetitions, id))
                .subscribeOn(schedulers.io()).observeOn(
                schedulers.ui()).subscribe(c -> onAnswerLoaded(updateNeeded, c));
    }

    /**
     * Filter for backClicks: skips go through only while needToSkip is set.
     */
    private boolean isPaused(Object none) throws Exception {
        return needToSkip;
    }

    private void onCountdownRequested(Object none) throws Exception {
        startCountdown();
    }

    private void onStopRequested(Object none) throws Exception {
        getView().showNextExercise();
    }

    /**
     * Drops the first tick, where the time left equals totalMs.
     */
    private boolean isNotTotal(Long commerce) throws Exception {
        return commerce != totalMs;
    }

    private Disposable observeRestartEvents() {
        return getView().exitEvents().subscribe(this::onPlayToggled);
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private Long accumulateTime(Long commerce) throws Exception {
        return timerValue.getAndAdd(tickIntervalMs);
    }

    /**
     * Reads the field that accumulateTime has already advanced, so the check is true on the tick
     * whose emitted elapsed value reaches totalMs, because timerValue is then 100 past it.
     */
    private boolean isTimeUp(Long accumulatedTime) throws Exception {
        return timerValue.get() > totalMs;
    }

    private Long remainingTimeOf(Long commerce) throws Exception {
        return totalMs - commerce;
    }

    private void onNextClicked(Object none) throws Exception {
        moveToNextQuestion();
    }

    private void onForwardClicked(Object none) throws Exception {
        moveToNextQuestion();
    }

    private void onBackClicked(Object none) throws Exception {
        moveToPreviousQuestion();
    }
}
