/*
 * Runs a timed workout player as a state machine with six statuses: waiting, countdown, exercise,
 * short pause, long pause and finished. A single Rx interval timer adds tickInterval to
 * elapsedTimer every 100 ms and emits the time left in the current phase. onTimerTick draws each
 * phase from that value, and the timer's completion calls resetAndAdvance, which picks the next
 * status and its length. View event streams, subscribed in onBind, let the user jump between
 * exercises, pause and resume, or skip the countdown. Exercise time is written on the io scheduler
 * through the DAOs. setTimingConfig must run before binding, because onBind divides by
 * columnsPerRow.
 */
package app.player;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.util.Pair;
import android.view.SurfaceHolder;

import model.Exercise;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import app.fragment.BasePresenter;

import app.util.Pair2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import time.TimeFormat;

import calendar.CalendarDay;

import io.reactivex.functions.Function;

import schedulers.SchedulerProvider;

public class TrainingPresenter extends BasePresenter<PlayerControls> {

    /**
     * Identifiers and names copied into every calorie row and workout-day row this presenter
     * writes; setRecordInfo fills them.
     */
    private Long sessionId, userId, trialId, groupId;
    private String sessionName, userName, trialName, groupName;
    private CaloriesDao dataStore;
    private WorkoutDayDao sessionStore;
    private CalorieExerciseDao scoreCalculator;
    private HistoryDao2 rewardSource;
    private SchedulerProvider schedulers;

    /**
     * columnsPerRow is the number of exercises per round, so index / columnsPerRow gives the round
     * and index % columnsPerRow the slot. intervalDuration and the two pause lengths become
     * totalTime, which the timer counts in milliseconds.
     */
    private int columnsPerRow, itemsTotal, totalDuration, mode, roundsTotal;
    private long intervalDuration, shortPauseDuration, longPauseDuration;
    // durations of the timed phases in milliseconds
    private long fullDuration = 5000;
    /**
     * Length of the waiting phase (status 1). fullDuration is the length of the countdown (status
     * 2).
     */
    private long countdownDuration = 3000;
    /**
     * Length of the finished phase (status 6).
     */
    private long restDuration = 3000;
    /**
     * Milliseconds elapsed in the current phase. The timer thread advances it and the main thread
     * reads it, hence the atomic. resetTimer replaces it with a new counter at zero.
     */
    private AtomicLong elapsedTimer = new AtomicLong(0);
    /**
     * Serves as both the timer period and the amount added per tick, so elapsedTimer follows wall
     * time in 100 ms steps.
     */
    private long tickInterval = 100;
    /**
     * Length of the current phase. It starts as the waiting length because status starts at 1.
     */
    private long totalTime = countdownDuration;
    // status of playing video: 1 waiting, 2 countdown, 3 exercise, 4 short pause, 5 long pause, 6 finished
    private int status = 1;
    /**
     * One-based number of the current round; it is compared with roundsTotal to detect the last
     * round.
     */
    private int roundCount = 1;
    /**
     * Handle of the latest timer started by startTimer; cancelTimer disposes it.
     */
    private Disposable timerSubscription;
    // helps track video intervals and user transitions
    private boolean needToStart = true, awaitingAnswer = true, needToSkip = false, needToSpeak = true;
    /**
     * index is the zero-based exercise position across all rounds. videoPosition keeps the player
     * position; -1 means none has been stored.
     */
    private int index = 0, videoPosition = -1;
    /**
     * Pairs of (remaining ms, repetition number) that case 3 of onTimerTick matches against ticks.
     * The list stays null until loadIntervals delivers it.
     */
    private ArrayList<Pair2<Long, Integer>> intervalPairs;
    /**
     * Last repetition the view was seeked to; onBind seeks back to it when the intervals already
     * exist.
     */
    private int currentRepetition;
    /**
     * Makes startRound run once per presenter. It is saved in the bundle, so it also holds across
     * a restore.
     */
    private boolean firstUse = true;

    /**
     * Only stores collaborators; nothing is read or started until the presenter is bound.
     */
    public TrainingPresenter(CaloriesDao dataStore, WorkoutDayDao sessionStore, CalorieExerciseDao scoreCalculator, HistoryDao2 rewardSource, SchedulerProvider schedulers) {
        this.dataStore = dataStore;
        this.sessionStore = sessionStore;
        this.scoreCalculator = scoreCalculator;
        this.rewardSource = rewardSource;
        this.schedulers = schedulers;
    }

    // observe the video surface becoming available
    private Disposable observeSurface() {
        return getView().getSurfaceState().subscribe(this::onSurfaceReady);
    }

    // populate the list of video time checkpoints based on configured interval
    private Disposable loadIntervals() {
        // Builds checkpoints every 3000 ms, starting 2000 ms before the end of an exercise. For
        // example, intervalDuration 20000 gives 18000→1, 15000→2, 12000→3, 9000→4, 6000→5 and
        // 3000→6. An interval of 2000 or less gives an empty list. A checkpoint is only hit when
        // it is a multiple of 100, because ticks step by 100.
        return Observable.just(intervalDuration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<ArrayList<Pair2<Long, Integer>>>>() {
                    @Override
                    public ObservableSource<ArrayList<Pair2<Long, Integer>>> apply(Long intervalDuration) throws Exception {
                        ArrayList<Pair2<Long, Integer>> intervalPairs = new ArrayList<>();
                        int index = 1;
                        // Stops before zero, so no checkpoint falls on the tick that ends the
                        // exercise.
                        for (Long i = intervalDuration - 2000; i > 0; i -= 3000) {
                            Pair2<Long, Integer> pair = new Pair2<>(i, index);
                            intervalPairs.add(pair);
                            index++;
                        }
                        return Observable.just(intervalPairs);
                    }
                })
                .subscribe(this::setIntervals);
    }

    // observe the listener event and record the time spent on the current exercise
    private Disposable observeSkip() {
        return getView().getListener().subscribe(this::onNextReady);
    }

    // observe requests to start the countdown
    private Disposable observeStart() {
        return getView().getQueueState().subscribe(this::beginCountdown);
    }

    // observe skip requests while skipping the countdown is allowed
    private Disposable observeDone() {
        // The filter reads needToSkip when each event arrives. advanceState sets it on entering
        // the countdown and on leaving an exercise. Entering an exercise clears it.
        return getView().getHeightState()
                .filter(obj -> needToSkip)
                .subscribe(this::onSkipped);
    }

    // observe requests to move to the next exercise
    private Disposable observeFrames() {
        return getView().getNextState().subscribe(this::onFinalAdvance);
    }

    // observe when the video has been navigated back
    private Disposable observePrevious() {
        return getView().getVideoState().subscribe(this::onBackConfirmed);
    }

    // observe requests to move forward unless the last exercise is shown
    private Disposable observeNext() {
        return getView().getSubtitleState().subscribe(this::onAnswerTimeout);
    }

    // observe play and pause toggles
    private Disposable observeQuestion() {
        return getView().getTrackState().subscribe(this::onTogglePlay);
    }

    // observe the state changes of the sliding panel
    private Disposable observeSlide() {
        return getView().getPanelState().subscribe(this::onPanelStateChanged);
    }

    // observe requests to stop playback
    private Disposable observeReset() {
        return getView().getErrorState().subscribe(this::onStopVideo);
    }

    // observe the selection of an exercise position
    private Disposable observeVideoRequest() {
        return getView().getSizeState().subscribe(this::onPairLoaded);
    }

    @Override
    protected void onBind() {
        // Redraws the view from the current fields, which may come from onRestoreState, then
        // subscribes to every view stream. Each subscription is kept in disposables.
        super.onBind();
        updateNavigation();
        updateProgressBar();
        // Maps index to slot and round. For example, with 4 columns, index 6 gives (2, 1).
        getView().setSurfaceSize(index % columnsPerRow, index / columnsPerRow);
        getView().setBufferSize(index);
        getView().setScaleMode((int) totalTime);
        // A fresh presenter builds the checkpoints and starts at repetition 0. A restored one
        // reuses the saved list and repetition.
        if (intervalPairs == null) {
            loadIntervals();
            getView().seekTo(0);
        } else {
            getView().seekTo(currentRepetition);
        }
        getView().releasePlayer();
        disposables.add(observeSurface());
        disposables.add(observeQuestion());
        disposables.add(observePrevious());
        disposables.add(observeFrames());
        disposables.add(observeDone());
        disposables.add(observeNext());
        disposables.add(observeReset());
        disposables.add(observeSkip());
        disposables.add(observeStart());
        disposables.add(observeVideoRequest());
        disposables.add(observeSlide());
    }

    private void onBackConfirmed(Object selectedTrack) throws Exception {
        goBack();
    }

    /**
     * Expanding the panel pauses only while the view reports looping. Collapsing always locks the
     * view and restarts the timer. Each branch flips needToStart to match.
     */
    private void onPanelStateChanged(SlidingUpPanelLayout.PanelState state) throws Exception {
        if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (getView().isLooping()) {
                toggleRunning();
                cancelTimer();
                getView().togglePlayback();
                getView().setLocked(false);
            }
        } else if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            getView().setLocked(true);
            toggleRunning();
            startTimer();
            getView().pauseAll();
        }
    }

    private void onStopVideo(Object message) throws Exception {
        getView().stopPlayback();
    }

    /**
     * tick is the time left in the current phase, in ms. Phases 1, 4 and 5 do their setup on the
     * first tick only: they cancel and restart the timer, but elapsedTimer is not reset, so the
     * phase keeps counting from where it was.
     */
    private void onTimerTick(Long tick) {
        switch (status) {
            case 1: // waiting before the next exercise
                if (awaitingAnswer) {
                    cancelTimer();
                    awaitingAnswer = false;
                    // The first tick of a new phase is totalTime minus 100, so this holds unless
                    // the phase was resumed within its last 400 ms.
                    if (tick > 400) {
                        videoPosition = getView().getPosition();
                        getView().setVideoSize(index, videoPosition);
                    }
                    getView().setPrepared(true);
                    getView().setSpeedLevel(index);
                    getView().showSettings();
                    getView().setHoldMode(true);
                    getView().setFullscreen(false);
                    getView().togglePlayback();
                    getView().setVolume(0);
                    if (needToSpeak) {
                        needToSpeak = false;
                        getView().setArtist(getView().getSourceUrl() + " " + getView().getArtist());
                    }
                    startTimer();
                }
                break;
            case 2: // countdown before the exercise
                if (!getView().isFullscreen()) {
                    getView().setMirrored(true);
                }
                // Elapsed time in the phase. For example, totalTime 5000 and tick 3900 give 1100.
                int diff = (int) (totalTime - tick);
                getView().setQuality(diff);
                String timerString = TimeFormat.formatSeconds(tick);
                // In mode 2 the title stays blank. Otherwise the title shows the seconds left, and
                // at exactly 1000 ms left the view is told to skip back.
                if (mode != 2) {
                    if (tick > 1000) {
                        getView().setTitle(timerString);
                    } else if (tick == 1000) {
                        getView().skipPrevious();
                    }
                } else {
                    getView().setTitle("");
                }
                // Announces at 3900, 2900 and 1900 ms left, one second apart, then announces the
                // subtitle text at 1000 ms.
                if (tick == 3900) {
                    getView().setArtist(timerString);
                } else if (tick == 2900) {
                    getView().setArtist(timerString);
                } else if (tick == 1900) {
                    getView().setArtist(timerString);
                } else if (tick == 1000) {
                    getView().setArtist(getView().getSubtitleText());
                }
                break;
            case 3: // exercise in progress
                if (getView().getAspectRatio() != 70.0f) {
                    getView().showLoading();
                }
                // Overall progress assumes every exercise lasts totalTime. For example, totalTime
                // 20000, index 2 and tick 15000 give 5000 + 40000 = 45000 elapsed. With
                // totalDuration 60000, the remaining text shows 15000 ms.
                long targetTime = totalDuration;
                long timeElapsed = (totalTime - tick) + (index * totalTime);
                int index2 = (int) (index * totalTime + (totalTime - tick));
                long currentLong = index;
                int currentIndex = (int) (totalTime - tick);
                String countDownString = TimeFormat.formatMinSecPadded(targetTime - timeElapsed);
                String timerString2 = TimeFormat.formatSeconds(tick);
                getView().setDataSource(countDownString);
                getView().setPlaylistIndex(index2);
                // The end point of the current exercise, on the same scale as setPlaylistIndex.
                getView().setRotation((int) (currentLong * totalTime + totalTime));
                getView().setQuality(currentIndex);
                getView().setTitle(timerString2);
                // Halfway announcement. It only fires when intervalDuration / 2 is a multiple of
                // 100.
                if (tick == intervalDuration / 2) {
                    getView().setArtist(getView().getTimerText());
                }
                if (tick == 10900) {
                    getView().setArtist(timerString2 + " " + getView().getDuration());
                }
                // Counts down aloud at the 5, 4, 3 and 2 second marks. The 10900 check above adds
                // the duration text.
                if (tick == 5900) {
                    getView().setArtist(timerString2);
                } else if (tick == 4900) {
                    getView().setArtist(timerString2);
                } else if (tick == 3900) {
                    getView().setArtist(timerString2);
                } else if (tick == 2900) {
                    getView().setArtist(timerString2);
                } else if (tick == 1900) {
                    getView().setArtist(timerString2);
                }
                // Long.equals compares values here. Only the first matching checkpoint is used,
                // and the repetition number is spoken only while more than 7000 ms remain.
                for (Pair2<Long, Integer> pair : intervalPairs) {
                    if (tick.equals(pair.first)) {
                        currentRepetition = pair.second;
                        getView().seekTo(currentRepetition);
                        if (tick > 7000) {
                            getView().setArtist(String.valueOf(currentRepetition));
                        }
                        break;
                    }
                }
                // Fires 8000 ms into an exercise, and only once, so intervals of 8000 ms or less
                // never create the row. The partial saves elsewhere require more than 8 whole
                // seconds (at least 9000 ms), so they come after this point in the first exercise.
                if (tick == totalTime - 8000 && firstUse) {
                    firstUse = false;
                    startRound();
                }
                break;
            // advanceState left index on the finished exercise, so the pause previews index + 1;
            // case 4 of advanceState increments index when the pause ends.
            case 4: // short pause between exercises
                if (awaitingAnswer) {
                    cancelTimer();
                    awaitingAnswer = false;
                    getView().togglePlayback();
                    videoPosition = getView().getPosition();
                    getView().setVideoSize(index, videoPosition);
                    getView().setSubtitleEnabled(true);
                    getView().setTimeout(index + 1);
                    getView().setSurfaceSize((index + 1) % columnsPerRow, (index + 1) / columnsPerRow);
                    getView().play();
                    getView().setSeekStep(index);
                    getView().setFullscreen(false);
                    getView().setMuted(true);
                    getView().hideControls();
                    // The announcement joins several view texts with the pause length formatted in
                    // seconds.
                    if (needToSpeak) {
                        needToSpeak = false;
                        getView().setArtist(getView().getCurrentQuality() + " " + getView().formatTime(TimeFormat.formatSeconds(shortPauseDuration)) + " " + getView().getSubtitlePath() + " " + getView().getUrl() + " " + getView().getAudioTrack());
                    }
                    startTimer();
                }
                // Runs on every tick, including the setup tick, so the pause label tracks the time
                // left.
                String timeString = TimeFormat.formatSeconds(tick);
                getView().setSubtitlePath(timeString);
                break;
            // On a round change advanceState has already moved index to the next exercise, so the
            // finished one is index - 1.
            case 5: // long pause between rounds
                if (awaitingAnswer) {
                    cancelTimer();
                    awaitingAnswer = false;
                    getView().togglePlayback();
                    videoPosition = getView().getPosition();
                    getView().setVideoSize(index - 1, videoPosition);
                    getView().setSubtitleEnabled(true);
                    getView().setTimeout(index);
                    getView().setSurfaceSize(index % columnsPerRow, index / columnsPerRow);
                    getView().play();
                    getView().setSeekStep(index);
                    getView().setFullscreen(false);
                    getView().setMuted(true);
                    getView().hideControls();
                    if (needToSpeak) {
                        needToSpeak = false;
                        getView().setArtist(getView().getCurrentQuality() + " " + getView().formatTime(TimeFormat.formatSeconds(longPauseDuration)) + " " + getView().getSubtitlePath() + " " + getView().getUrl() + " " + getView().getAudioTrack());
                    }
                    startTimer();
                }
                String timeString2 = TimeFormat.formatSeconds(tick);
                getView().setSubtitlePath(timeString2);
                break;
            // Cancels the timer without advancing, so status stays at 6. The phase length in
            // seconds (restDuration 3000 gives 3) is passed as the time value. shouldPause makes
            // showVideo clear awaitingAnswer, so later calls skip this save.
            case 6: // workout finished
                if (awaitingAnswer) {
                    cancelTimer();
                    startVideoPlay(getView().getPlaylistItem(index), (int) (totalTime / 1000), true);
                }
                break;
        }
    }

    /**
     * Jumps to a chosen position. If more than 8 s of the current exercise have passed, that time
     * is saved first. Then the phase is reset to waiting.
     */
    private void onPairLoaded(Pair pair) throws Exception {
        getView().stopPlayback();
        if (status == 3) {
            int elapsedSeconds = (int) (elapsedTimer.intValue() / 1000);
            if (elapsedSeconds > 8) {
                Exercise exercise = getView().getPlaylistItem(index);
                saveAnswer(exercise, elapsedSeconds);
            }
        }
        resetTimer();
        int round = (int) pair.first;
        int count = (int) pair.second;
        // roundCount ends up as round + 1 in either case.
        if (roundCount != round + 1) {
            roundCount = round + 1;
        }
        // For example, count 7 and round 1 give index 3.
        index = count - 2 - round * 2;
        getView().setSurfaceSize(index % columnsPerRow, round);
        awaitingAnswer = true;
        totalTime = countdownDuration;
        status = 1;
        getView().setQuality(0);
        getView().setDataSource("");
        getView().setBufferSize(index);
        updateProgressBar();
        updateNavigation();
        // Mode 2 starts the new exercise's timer at once and marks it running. Other modes hand
        // index to setTimeout instead.
        if (mode == 2) {
            getView().setLocked(true);
            needToStart = false;
            getView().setBrightness(index);
            startTimer();
        } else {
            getView().setTimeout(index);
        }
    }

    /**
     * Called through resetAndAdvance when a phase's timer completes, with elapsedTimer already at
     * zero. The transitions are 1→2, 2→3, 3→4, 5 or 6, 4→2 and 5→2. Status 6 has no case, so
     * nothing changes there.
     */
    private void advanceState() {
        switch (status) {
            case 1:
                awaitingAnswer = true;
                needToSpeak = true;
                needToSkip = true;
                totalTime = fullDuration;
                status = 2;
                getView().setPrepared(false);
                getView().setScaleMode((int) totalTime);
                getView().setHoldMode(false);
                getView().onCompletion();
                getView().setMirrored(true);
                getView().setFullscreen(true);
                getView().pauseAll();
                getView().hideSettings();
                startTimer();
                break;
            case 2: // countdown before the exercise
                needToSkip = false;
                totalTime = intervalDuration;
                getView().setScaleMode((int) totalTime);
                status = 3;
                getView().setQuality(0);
                getView().setMirrored(false);
                getView().resetControls();
                startTimer();
                break;
            case 3: // exercise in progress
                getView().setRepeat(false);
                Exercise exercise = getView().getPlaylistItem(index);
                // A completed exercise is saved with its full length in seconds. For example,
                // 20000 ms is saved as 20.
                saveAnswer(exercise, (int) (totalTime / 1000));
                awaitingAnswer = true;
                getView().setQuality(0);
                getView().setDataSource("");
                needToSkip = true;
                index++;
                getView().setBufferSize(index);
                updateProgressBar();
                updateNavigation();
                // The wake lock flag is true only in the last round, when index now points at the
                // final exercise.
                if (roundCount != roundsTotal || (index != itemsTotal - 1)) {
                    getView().setWakeLock(false);
                } else {
                    getView().setWakeLock(true);
                }
                // Workout over: index is stepped back to the exercise just finished, and index 0
                // stays 0.
                if (roundCount == roundsTotal && (index == itemsTotal)) {
                    totalTime = restDuration;
                    status = 6;
                    roundCount = 1;
                    if (index == 0) {
                        index = 0;
                    } else {
                        index = index - 1;
                    }
                } else if (index == (columnsPerRow * roundCount)) {
                    totalTime = longPauseDuration;
                    status = 5;
                    roundCount++;
                } else {
                    // Short pause: index is stepped back so the pause still refers to the finished
                    // exercise.
                    totalTime = shortPauseDuration;
                    status = 4;
                    index = index - 1;
                }
                // Each new phase starts again at the first repetition.
                currentRepetition = 0;
                getView().seekTo(0);
                getView().setFullscreen(false);
                getView().setMirrored(true);
                getView().setRepeat(true);
                getView().resetControls();
                startTimer();
                break;
            case 4: // short pause between exercises
                totalTime = fullDuration;
                status = 2;
                needToSpeak = true;
                getView().setSubtitleEnabled(false);
                getView().pauseAll();
                getView().setSpeed(1);
                getView().onCompletion();
                getView().setScaleMode((int) totalTime);
                getView().hideSettings();
                getView().setMuted(false);
                getView().skipNext();
                // The short pause is where index moves on to the next exercise.
                index++;
                startTimer();
                break;
            case 5: // long pause between rounds
                totalTime = fullDuration;
                status = 2;
                needToSpeak = true;
                getView().setSubtitleEnabled(false);
                getView().pauseAll();
                getView().setSpeed(1);
                getView().onCompletion();
                getView().setScaleMode((int) totalTime);
                getView().hideSettings();
                getView().setMuted(false);
                getView().skipNext();
                startTimer();
                break;
        }
    }

    /**
     * Marks the current exercise's span on the progress bar. For example, index 2 with interval
     * 20000 gives 40000 to 60000.
     */
    private void updateProgressBar() {
        getView().setPlaylistIndex((int) (index * intervalDuration));
        getView().setRotation((int) (index * intervalDuration + intervalDuration));
    }

    /**
     * Index 0 turns shuffle off. The last index hides the controls. With only one exercise, the
     * index-0 branch is used.
     */
    private void updateNavigation() {
        if (index == 0) {
            getView().setShuffle(false);
            getView().setControlsVisible(true);
        } else if (index == itemsTotal - 1) {
            getView().setControlsVisible(false);
            getView().setShuffle(true);
        } else {
            getView().setControlsVisible(true);
            getView().setShuffle(true);
        }
    }

    /**
     * Goes straight to the countdown with a fresh timer. Unlike advanceState, it leaves
     * awaitingAnswer, needToSpeak and needToSkip as they were.
     */
    private void beginCountdown(Object tick) throws Exception {
        resetTimer();
        totalTime = fullDuration;
        status = 2;
        getView().setSubtitleEnabled(false);
        getView().pauseAll();
        getView().setSpeed(1);
        getView().onCompletion();
        getView().setScaleMode((int) totalTime);
        getView().hideSettings();
        getView().setFullscreen(true);
        getView().setMuted(false);
        getView().skipNext();
        startTimer();
    }

    /**
     * The new workout day takes the next id after the current maximum. It starts with zero burned
     * and sweat totals, which saveAnswer later adds to.
     */
    private void saveRound(ObservableEmitter emitter) throws Exception {
        long saveRoundTrainId = sessionStore.getMaxId() + 1;
        sessionStore.insertWorkoutDay(saveRoundTrainId, TimeFormat.todayMillis(), 0, sessionId, sessionName, userId, userName, groupId, groupName, trialId, trialName, 0, totalDuration);
    }


    /**
     * Cancels first, so the old timer cannot tick into the new phase; the next startTimer then
     * counts a full phase from zero.
     */
    private void resetTimer() {
        cancelTimer();
        elapsedTimer = new AtomicLong(0);
    }


    /**
     * Inserts the workout-day row on the io scheduler and returns without waiting for it.
     */
    public void startRound() {
        Observable.create(this::saveRound)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe();

    }

    /**
     * Completion handler of every phase timer. Elapsed time is reset before the state changes, so
     * the next phase starts at zero.
     */
    private void resetAndAdvance() {
        resetTimer();
        advanceState();
    }

    private void setIntervals(ArrayList<Pair2<Long, Integer>> intervalPairs) {
        this.intervalPairs = intervalPairs;
    }

    public void setRecordInfo(Long sessionId, String sessionName, Long userId, String userName, Long trialId, String trialName, Long groupId, String groupName) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.userId = userId;
        this.userName = userName;
        this.trialId = trialId;
        this.trialName = trialName;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * All duration arguments are in milliseconds. columns must be nonzero, because index is
     * divided by it.
     */
    public void setTimingConfig(int columns, int exercises, int duration, int mode, int interval, int shortPause, int longPause, int rounds) {
        this.columnsPerRow = columns;
        this.itemsTotal = exercises;
        this.totalDuration = duration;
        this.mode = mode;
        this.intervalDuration = interval;
        this.shortPauseDuration = shortPause;
        this.longPauseDuration = longPause;
        this.roundsTotal = rounds;
    }


    /**
     * When needToStart is set, the surface resumes playback. At status 6 it skips the timer and
     * runs the finished tick directly, which saves if awaitingAnswer is still set. Otherwise it
     * only restores the paused frame and the remaining time. Either way needToStart is flipped at
     * the end.
     */
    private void onSurfaceReady(SurfaceHolder surface) throws Exception {
        if (needToStart) {
            getView().setLocked(true);
            if (videoPosition != -1) {
                getView().setProgress(index, videoPosition, true);
            } else {
                getView().setBrightness(index);
            }
            if (status != 6) {
                startTimer();
            } else {
                onTimerTick(0L);
            }
        } else {
            if (videoPosition != -1) {
                getView().setProgress(index, videoPosition, false);
                // Time left in the phase, shown as the paused title.
                String timerString = TimeFormat.formatSeconds((int) (totalTime - elapsedTimer.get()));
                getView().setTitle(timerString);
                getView().setLocked(false);
            }
            if (status == 6) {
                startTimer();
            }
        }
        toggleRunning();
    }

    /**
     * Phase ticks are handled on the main thread. Each start overwrites timerSubscription.
     */
    public void startTimer() {
        timerSubscription = createTimerFlow()
                .filter(tick -> tick != totalTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTimerTick,
                        this::onTimerError,
                        this::resetAndAdvance
                );
    }

    /**
     * Does nothing if no timer was started or it is already disposed.
     */
    public void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    /**
     * Saves time spent in an exercise only when it is more than 8 whole seconds. Autoplay is
     * turned off only in the finished state.
     */
    private void onNextReady(Object o) throws Exception {
        if (status == 3) {
            int elapsedSeconds = (int) (elapsedTimer.intValue() / 1000);
            if (elapsedSeconds > 8) {
                Exercise exercise = getView().getPlaylistItem(index);
                saveAnswer(exercise, elapsedSeconds);
            }
        }
        getView().setAutoPlay(status != 6);
    }

    /**
     * Ignored on the last exercise.
     */
    private void onAnswerTimeout(Object checked) throws Exception {
        if (index != itemsTotal - 1) {
            advanceQuestion();
        }
    }

    /**
     * Manual next: saves the partial exercise, then puts index + 1 into a waiting phase and starts
     * its timer. For example, with 4 columns in round 1, reaching index 4 moves to round 2.
     */
    private void advanceQuestion() {
        if (status == 3) {
            int elapsedSeconds = (int) (elapsedTimer.intValue() / 1000);
            if (elapsedSeconds > 8) {
                Exercise exercise = getView().getPlaylistItem(index);
                saveAnswer(exercise, elapsedSeconds);
            }
        }
        resetTimer();
        awaitingAnswer = true;
        totalTime = countdownDuration;
        status = 1;
        getView().setLocked(true);
        getView().seekTo(0);
        currentRepetition = 0;
        getView().setQuality(0);
        getView().setDataSource("");
        index++;
        getView().setSurfaceSize(index % columnsPerRow, index / columnsPerRow);
        getView().setBufferSize(index);
        updateProgressBar();
        if (index == (columnsPerRow * roundCount)) {
            roundCount++;
        }
        updateNavigation();
        getView().setBrightness(index);
        needToStart = false;
        startTimer();
    }

    /**
     * Manual back: mirrors advanceQuestion with index - 1. For example, with 4 columns in round 2,
     * reaching index 3 returns to round 1.
     */
    private void goBack() {
        if (status == 3) {
            int elapsedSeconds = (int) (elapsedTimer.intValue() / 1000);
            if (elapsedSeconds > 8) {
                Exercise exercise = getView().getPlaylistItem(index);
                saveAnswer(exercise, elapsedSeconds);
            }
        }
        resetTimer();
        awaitingAnswer = true;
        totalTime = countdownDuration;
        status = 1;
        getView().setLocked(true);
        getView().seekTo(0);
        currentRepetition = 0;
        getView().setQuality(0);
        getView().setDataSource("");
        index--;
        getView().setSurfaceSize(index % columnsPerRow, index / columnsPerRow);
        getView().setBufferSize(index);
        updateProgressBar();
        if (index == (columnsPerRow * (roundCount - 1)) - 1) {
            roundCount--;
        }
        updateNavigation();
        getView().setBrightness(index);
        needToStart = false;
        startTimer();
    }

    /**
     * Calories are the exercise's stored value times the seconds, truncated to int. For example,
     * 0.15 × 20 = 3.0 gives 3. The row is inserted with the next calorie id, and both numbers are
     * added to the totals of workout day getMaxId.
     */
    private ObservableSource<CalendarDay> recordAnswer(Exercise exercise, Integer sweatRate, Long getMaxId) throws Exception {
        // update record on client side model
        long saveCaloriesId = dataStore.getMaxCaloriesId() + 1;
        Double setMet = scoreCalculator.getCalorieExercise(exercise.getId()).getCalories();
        Double setTotalCalories = setMet * sweatRate;
        dataStore.insertCalorie(saveCaloriesId, getMaxId, exercise.getId(), exercise.getName(), sweatRate,
                setTotalCalories.intValue(), userId, sessionId, groupId, trialId, TimeFormat.todayMillis());
        Pair getTrainings = sessionStore.getBurnedAndSweatTime(getMaxId);
        Integer setCalories = (int) getTrainings.first + setTotalCalories.intValue();
        Integer setSweatRate = (int) getTrainings.second + sweatRate;
        sessionStore.updateSweatAndCalories(getMaxId, setSweatRate, setCalories);
        return Observable.just(rewardSource.getLatestWorkoutSummary());
    }

    /**
     * Runs on the main scheduler with the latest summary. When there is one column, the video slot
     * is 0; otherwise it is index / columnsPerRow.
     */
    private void showVideo(boolean shouldPause, CalendarDay day) throws Exception {
        getView().setCallback(day);
        getView().togglePlayback();
        videoPosition = getView().getPosition();
        int currentIndex = columnsPerRow == 1 ? 0 : index / columnsPerRow;
        getView().setVideoSize(currentIndex, videoPosition);
        getView().setAudioEnabled(true);
        getView().resetPlayer();
        getView().setTouchEnabled(true);
        getView().setFullscreen(false);
        getView().setSurfaceVisible(false);
        if (needToSpeak) {
            needToSpeak = false;
            getView().setArtist(getView().getVideoTitle());
        }
        if (shouldPause) {
            awaitingAnswer = false;
        }
    }

    /**
     * Reads the newest workout-day id, records the exercise against it on the io scheduler, then
     * shows the summary on the main scheduler.
     */
    public void startVideoPlay(Exercise exercise, Integer sweatRate, boolean shouldPause) {
        Observable.fromCallable(() -> sessionStore.getMaxId())
                .flatMap(getMaxId -> recordAnswer(exercise, sweatRate, getMaxId))
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(summary -> showVideo(shouldPause, summary));

    }

    /**
     * Same write as recordAnswer, but it emits nothing, so no view update follows.
     */
    public void saveAnswer(Exercise exercise, Integer sweatRate) {
        Observable.fromCallable(() -> sessionStore.getMaxId())
                .flatMap(new Function<Long, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Long getMaxId) throws Exception {
                        // update record on client side model
                        long saveCaloriesId = dataStore.getMaxCaloriesId() + 1;
                        Double setMet = scoreCalculator.getCalorieExercise(exercise.getId()).getCalories();
                        Double setTotalCalories = setMet * sweatRate;
                        dataStore.insertCalorie(saveCaloriesId, getMaxId, exercise.getId(), exercise.getName(), sweatRate,
                                setTotalCalories.intValue(), userId, sessionId, groupId, trialId, TimeFormat.todayMillis());
                        Pair getTrainings = sessionStore.getBurnedAndSweatTime(getMaxId);
                        Integer setCalories = (int) getTrainings.first + setTotalCalories.intValue();
                        Integer setSweatRate = (int) getTrainings.second + sweatRate;
                        sessionStore.updateSweatAndCalories(getMaxId, setSweatRate, setCalories);
                        return Observable.empty();
                    }
                })
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe();
    }

    /**
     * True only in the finished state.
     */
    public boolean isBreak() {
        return status == 6;

    }

    private void onSkipped(Object o) throws Exception {
        skipToRest();
    }

    private void onTimerError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Cancels the current phase and enters the exercise phase (status 3) with a fresh timer, as
     * case 2 of advanceState does. It also closes the skip stream.
     */
    private void skipToRest() {
        resetTimer();
        needToSkip = false;
        totalTime = intervalDuration;
        getView().setQuality(0);
        getView().setScaleMode((int) totalTime);
        status = 3;
        getView().setMirrored(false);
        startTimer();
        getView().setArtist(getView().getSubtitleText());
        getView().resetControls();
    }

    /**
     * Returns the value before adding, so successive items are 0, 100, 200 and so on; the
     * interval's own counter is ignored.
     */
    private Long incrementTimer(Long tick) throws Exception {
        return elapsedTimer.getAndAdd(tickInterval);
    }

    /**
     * takeUntil emits the item that matches and then completes. For example, with totalTime 3000,
     * items run up to 3000; afterwards elapsedTimer is 3100, which is over the limit.
     */
    private boolean isTimeUp(Long elapsedTime) throws Exception {
        return elapsedTimer.get() > totalTime;
    }

    private Long remainingTime(Long elapsedTime) throws Exception {
        return totalTime - elapsedTime;
    }

    /**
     * For totalTime 3000 this emits 3000, 2900 … 0, then completes. startTimer drops the 3000.
     */
    private Observable<Long> createTimerFlow() {
        return Observable.interval(tickInterval, TimeUnit.MILLISECONDS)
                .map(this::incrementTimer)
                .takeUntil(this::isTimeUp)
                .map(this::remainingTime);
    }

    /**
     * Every start or stop of the timer must pair with one flip; onSurfaceReady and onTogglePlay
     * read the flag to choose between resuming and pausing.
     */
    public void toggleRunning() {
        needToStart = !needToStart;
    }

    /**
     * Unlike onAnswerTimeout, this advances without checking for the last exercise.
     */
    private void onFinalAdvance(Object selectedTrack) throws Exception {
        advanceQuestion();
    }

    /**
     * Starts the timer when stopped and stops it when running. The status text is set only when
     * the view reports it is not playing.
     */
    private void onTogglePlay(Object checked) throws Exception {
        if (needToStart) {
            getView().setLocked(true);
            startTimer();
            getView().pauseAll();
            if (!getView().isPlaying()) {
                getView().setArtist(getView().getStatusText(true));
            }
        } else {
            getView().setLocked(false);
            cancelTimer();
            getView().togglePlayback();
            if (!getView().isPlaying()) {
                getView().setArtist(getView().getStatusText(false));
            }

        }
        toggleRunning();
    }

    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);
        status = state.getInt("PLAYER_STATUS_KEY");
        elapsedTimer.set(state.getLong("PLAYER_TIMER_VALUE_KEY"));
        totalTime = state.getLong("PLAYER_TOTAL_KEY");
        index = state.getInt("PLAYER_INDEX_KEY");
        roundCount = state.getInt("PLAYER_ROUND_COUNT_KEY");
        needToStart = state.getBoolean("PLAYER_NEED_TO_START_KEY");
        needToSkip = state.getBoolean("PLAYER_NEED_TO_SKIP_KEY");
        needToSpeak = state.getBoolean("PLAYER_NEED_TO_SPEAK");
        videoPosition = state.getInt("PLAYER_VIDEO_TIME_KEY");
        intervalPairs = state.getParcelableArrayList("INTERVAL_PAIR_KEY");
        currentRepetition = state.getInt("CURRENT_REPETITION_KEY");
        firstUse = state.getBoolean("FIRST_USE_KEY");
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putInt("PLAYER_STATUS_KEY", status);
        outState.putLong("PLAYER_TIMER_VALUE_KEY", elapsedTimer.get());
        outState.putLong("PLAYER_TOTAL_KEY", totalTime);
        outState.putInt("PLAYER_INDEX_KEY", index);
        outState.putInt("PLAYER_ROUND_COUNT_KEY", roundCount);
        outState.putBoolean("PLAYER_NEED_TO_START_KEY", needToStart);
        outState.putBoolean("PLAYER_NEED_TO_SKIP_KEY", needToSkip);
        outState.putBoolean("PLAYER_NEED_TO_SPEAK", needToSpeak);
        outState.putInt("PLAYER_VIDEO_TIME_KEY", videoPosition);
        outState.putParcelableArrayList("INTERVAL_PAIR_KEY", intervalPairs);
        outState.putInt("CURRENT_REPETITION_KEY", currentRepetition);
        outState.putBoolean("FIRST_USE_KEY", firstUse);
    }

    /**
     * Stops the timer and playback only if it was running. The player position is kept only when a
     * player exists. needToStart is flipped unconditionally.
     */
    public void onPause() {
        if (!needToStart) {
            getView().setLocked(false);
            cancelTimer();
            getView().togglePlayback();
        }
        if (getView().getPlayer() != null) {
            videoPosition = getView().getPosition();
        }
        toggleRunning();
        getView().hideLoading();
    }
}
