/*
 * Runs a timed exercise session as a state machine driven by an RxJava ticker, reacting to view
 * events and writing performed time and calories through the DAOs. The status field selects the
 * phase: 1 a preview, 2 a countdown before an item, 3 the item's own timer, 4 and 5 pauses after
 * an item (5 when index reaches a multiple of columns), and 6 the end. startTimer builds a ticker
 * that sends the remaining milliseconds of totalTime to onTick, and its completion calls
 * restartCycle, whose advanceState sets the next status, duration and index and starts a new
 * ticker. User events (next, previous, pair choice, skip, restart, pause, panel slide) cancel or
 * reset that ticker and jump to a chosen state. setLayout must run before the view is attached,
 * because onViewAttached divides by columns.
 */
package game;

import time.TimeFormat;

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

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import calendar.CalendarDay;

import schedulers.SchedulerProvider;

public class GamePresenter extends BasePresenter<GameView> {

    /**
     * Durations in milliseconds: timeoutDuration times the end state, defaultDuration the preview
     * state and longDuration the countdown.
     */
    private long timeoutDuration = 3000;
    private long defaultDuration = 3000;
    private long longDuration = 5000;
    /**
     * Set by setLayout and compared with tick values, so all are in milliseconds: itemDuration
     * times status 3, answerDuration status 4 and resultDuration status 5.
     */
    private long answerDuration, resultDuration, itemDuration;

    /**
     * sessionRepository receives calorie rows, sessionStore holds workout days and their totals,
     * scoreCalculator supplies per-exercise calories and answerRepository the latest workout
     * summary.
     */
    private CaloriesDao sessionRepository;
    private WorkoutDayDao sessionStore;
    private CalorieExerciseDao scoreCalculator;
    private HistoryDao2 answerRepository;
    private SchedulerProvider scheduler;
    /**
     * Holds only the newest ticker subscription, which cancelSubscription disposes.
     */
    private Disposable timerSubscription;

    /**
     * Milliseconds counted in the current state, advanced by tickPeriod on each tick;
     * resetTimerState replaces it with a fresh zero, while pausing and resuming keep it so a
     * resumed timer continues where it stopped.
     */
    private AtomicLong elapsedTimer = new AtomicLong(0L);
    /**
     * True while the ticker is stopped and the next toggle should start it, false while it runs,
     * which is why it is saved under the need-to-start key.
     */
    private boolean running = true;//для отслеживания момента паузы/восстановления плеера
    private long tickPeriod = 100;
    private long totalTime = defaultDuration; //общее время таймера
    /**
     * Current phase from 1 to 6, read by onTick and advanceState; 6 is the finished session
     * reported by isFinished.
     */
    private int status = 1;
    private int columns;
    private int rows;
    /**
     * Zero-based item position: the grid column is index % columns and the row index / columns,
     * staying within 0 to rows - 1 apart from advanceState's brief step to rows.
     */
    private int index = 0;
    /**
     * -1 means no stored player position; otherwise it is the last getSelectedIndex value, passed
     * back to highlightItem or animateItem.
     */
    private int videoTime = -1;
    /**
     * roundCount is one-based and grows when index crosses a multiple of columns; roundLimit comes
     * from setLayout and, together with index reaching rows, ends the session.
     */
    private int roundCount = 1, roundLimit;
    /**
     * Lets the one-time setup in onTick's states 1, 4, 5 and 6 run only on the first tick after it
     * is set.
     */
    private boolean pending = true;
    /**
     * Mode 2 starts a picked item's timer at once and blanks the countdown's time text.
     */
    private int mode;
    /**
     * Gates the observeAnswers skip: advanceState sets it when leaving status 1 or 3, and it is
     * cleared when status 3 starts.
     */
    private boolean skipRequested = false;
    /**
     * Taken from setLayout's skipInterval; status 3 counts it down across items, and it is stored
     * with the workout day.
     */
    private int extraDelay;
    /**
     * firstUse lets the workout day be inserted only once; speakEnabled allows one spoken status
     * text per state entry and is re-armed by advanceState.
     */
    private boolean firstUse = true, speakEnabled = true;

    private Long userId, groupId, teamId, sessionId;
    private String userName, teamName, groupName, sessionTitle;


    /**
     * Layout and session data arrive later through setLayout and setSessionInfo.
     */
    public GamePresenter(CaloriesDao sessionRepository, WorkoutDayDao sessionStore, CalorieExerciseDao scoreCalculator, HistoryDao2 answerRepository, SchedulerProvider scheduler) {
        this.sessionRepository = sessionRepository;
        this.sessionStore = sessionStore;
        this.scoreCalculator = scoreCalculator;
        this.answerRepository = answerRepository;
        this.scheduler = scheduler;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Repaints navigation, progress, grid position and duration from the current, possibly
        // restored, fields before wiring the view's streams, so a re-attached view shows the saved
        // state.
        updateNavigation();
        updateProgress();
        // Throws ArithmeticException if setLayout has not yet set a non-zero columns.
        view().setGridPosition(index % columns, index / columns);
        view().setRound(index);
        view().setDuration((int) totalTime);
        // Each subscription is kept in the inherited disposables container.
        disposables.add(subscribeSurface());
        disposables.add(subscribeLoad());
        disposables.add(subscribeGoals());
        disposables.add(subscribeFinished());
        disposables.add(subscribeAnswers());
        disposables.add(subscribeCheckpoints());
        disposables.add(subscribeReset());
        disposables.add(subscribeSlide());
        disposables.add(subscribeSettings());
        disposables.add(subscribePairs());
        disposables.add(subscribeSkip());
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Keys mirror onSaveState; pending is not in the bundle, so it keeps its current value
        // (true on a new presenter) and the next tick reruns the restored state's one-time setup.
        status = savedInstanceState.getInt("PLAYER_STATUS_KEY");
        elapsedTimer.set(savedInstanceState.getLong("PLAYER_TIMER_VALUE_KEY"));
        totalTime = savedInstanceState.getLong("PLAYER_TOTAL_KEY");
        index = savedInstanceState.getInt("PLAYER_INDEX_KEY");
        roundCount = savedInstanceState.getInt("PLAYER_ROUND_COUNT_KEY");
        running = savedInstanceState.getBoolean("PLAYER_NEED_TO_START_KEY");
        skipRequested = savedInstanceState.getBoolean("PLAYER_NEED_TO_SKIP_KEY");
        speakEnabled = savedInstanceState.getBoolean("PLAYER_NEED_TO_SPEAK");
        videoTime = savedInstanceState.getInt("PLAYER_VIDEO_TIME_KEY");
        firstUse = savedInstanceState.getBoolean("FIRST_USE_KEY");
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putInt("PLAYER_STATUS_KEY", status);
        outState.putLong("PLAYER_TIMER_VALUE_KEY", elapsedTimer.get());
        outState.putLong("PLAYER_TOTAL_KEY", totalTime);
        outState.putInt("PLAYER_INDEX_KEY", index);
        outState.putInt("PLAYER_ROUND_COUNT_KEY", roundCount);
        outState.putBoolean("PLAYER_NEED_TO_START_KEY", running);
        outState.putBoolean("PLAYER_NEED_TO_SKIP_KEY", skipRequested);
        outState.putBoolean("PLAYER_NEED_TO_SPEAK", speakEnabled);
        outState.putInt("PLAYER_VIDEO_TIME_KEY", videoTime);
        outState.putBoolean("FIRST_USE_KEY", firstUse);
    }

    /**
     * If the ticker is live (running false), it is stopped along with the player. The flag is
     * flipped in both cases, so the later onSurfaceReady flips it back: a live timer resumes there
     * and a stopped one stays frozen.
     */
    public void pausePlayback() {
        if (!running) {
            view().setLoading(false);
            cancelSubscription();
            view().stopPlayer();
        }
        if(view().getPlayer()!=null){
            // Keeps the player position so onSurfaceReady can put the item back at it.
            videoTime = view().getSelectedIndex();
        }
        toggleRunning();
        view().resetView();
    }

    private Disposable subscribeAnswers() {
        // Skip events pass through only while skipRequested is set.
        return view().observeAnswers().filter(s -> isSkipping(s)).subscribe(s -> onResetClicked(s));
    }

    private Disposable subscribeSkip() {
        // Pauses when the panel opens and resumes when it closes.
        return view().observeSlideState().subscribe(panelState -> onPanelStateChanged(panelState));
    }

    private void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) throws Exception {
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // Pauses and toggles the flag only if the view confirms it is expanded.
            if (view().isExpanded()) {
                toggleRunning();
                cancelSubscription();
                view().stopPlayer();
                view().setLoading(false);
            }
        } else if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // Collapsing always toggles the flag and restarts the ticker, which continues from the
            // current elapsed count.
            view().setLoading(true);
            toggleRunning();
            startTimer();
            view().showIdle();
        }
    }

    private Disposable subscribePairs() {
        return view().observeScores().subscribe(pair -> onPairSelected(pair));
    }

    private Disposable subscribeCheckpoints() {
        return view().observeCheckpoints().subscribe(o -> onNextGuard(o));
    }

    private Disposable subscribeSettings() {
        return view().observeSettings().subscribe(s -> onRestartRequest(s));
    }

    private Disposable subscribeReset() {
        return view().observeReset().subscribe(s -> onPanelDismiss(s));
    }

    private Disposable subscribeFinished() {
        return view().observeFinished().subscribe(s -> onNextClicked(s));
    }

    private Disposable subscribeGoals() {
        return view().observeGoals().subscribe(s -> onPrevClicked(s));
    }

    private Disposable subscribeLoad() {
        return view().observeLoad().subscribe(s -> onToggleRequested(s));
    }

    private Disposable subscribeSurface() {
        return view().observeSurface().subscribe(surfaceHolder -> onSurfaceReady(surfaceHolder));
    }

    private Disposable subscribeSlide() {
        return view().observeSlide().subscribe(s -> onSkipDone(s));
    }

    public void toggleRunning() {
        running = !running;
    }

    /**
     * Drops a value equal to totalTime, which is the first one emitted after a reset because the
     * first tick reports zero elapsed; with totalTime 3000 the ticker emits 3000, 2900 and so on,
     * and only 2900 onward reach onTick. After a resume, elapsed is above zero, so nothing is
     * dropped.
     */
    private boolean isNotAtEnd(Long t) throws Exception {
        return t != totalTime;
    }

    /**
     * Play and pause switch keyed on running: true starts the ticker from the current elapsed
     * count, false stops the ticker and the player; the status text is written only when the view
     * has none.
     */
    private void onToggleRequested(Object s) throws Exception {
        if (running) {
            view().setLoading(true);
            startTimer();
            view().showIdle();
            if (!view().hasStatus()) {
                view().setStatusText(view().getStateText(true));
            }
        } else {
            view().setLoading(false);
            cancelSubscription();
            view().stopPlayer();
            if (!view().hasStatus()) {
                view().setStatusText(view().getStateText(false));
            }
        }
        toggleRunning();
    }

    private void onSurfaceReady(SurfaceHolder surfaceHolder) throws Exception {
        if (running) {
            view().setLoading(true);
            // A stored player position resumes the item at that position; otherwise the round is
            // shown from its start.
            if (videoTime != -1) {
                view().animateItem(index, videoTime, true);
            } else {
                view().showRound(index);
            }
            // In the end state no ticker is started; onTick(0) runs the end-state load directly.
            if (status != 6) {
                startTimer();
            } else {
                onTick(0L);
            }
        } else {
            // Paused: shows the frozen item and the remaining time, e.g. totalTime 30000 with
            // 12000 elapsed formats 18000.
            if (videoTime != -1) {
                view().animateItem(index, videoTime, false);
                String time = TimeFormat.formatSeconds((int) (totalTime - elapsedTimer.get()));
                view().setTimeText(time);
                view().setLoading(false);
            }
            // In the end state the ticker starts even while paused, so its first tick runs the
            // end-state load.
            if(status==6){
                startTimer();
            }
        }
        toggleRunning();
    }

    private void logError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Returns elapsed before adding tickPeriod, so the first tick reports 0 while the count is
     * already one step ahead for hasTimeLeft.
     */
    private Long nextTick(Long t) throws Exception {
        return elapsedTimer.getAndAdd(tickPeriod);
    }

    /**
     * True once elapsed exceeds totalTime; takeUntil then passes that tick and completes. With
     * totalTime 3000, the tick that returns 3000 leaves elapsed at 3100, so a remaining value of 0
     * is the last one emitted.
     */
    private boolean hasTimeLeft(Long t) throws Exception {
        return elapsedTimer.get() > totalTime;
    }

    /**
     * Turns elapsed into remaining milliseconds, the value onTick receives.
     */
    private Long remainingFromNow(Long current) throws Exception {
        return totalTime - current;
    }

    private void onNextClicked(Object o) throws Exception {
        nextRound();
    }

    private void onPrevClicked(Object o) throws Exception {
        previousRound();
    }

    private boolean isSkipping(Object o) throws Exception {
        return skipRequested;
    }

    private void onResetClicked(Object o) throws Exception {
        // Skipping a rest first ends it as its timer does (next exercise, rest screen, video).
        if (status == 4 || status == 5) restartCycle();
        // Then restarts the current item's own timer from zero as status 3.
        resetRound();
    }

    private void onPanelDismiss(Object o) throws Exception {
        view().dismissDialog();
    }

    /**
     * Ignores the event on the last item, so index never passes rows - 1.
     */
    private void onNextGuard(Object o) throws Exception {
        if (index != rows - 1) {
            nextRound();
        }
    }

    private void onRestartRequest(Object o) throws Exception {
        // Restarts the countdown (status 2) for the current item with a fresh elapsed count and no
        // change of index.
        resetTimerState();
        totalTime = longDuration;
        status = 2;
        view().setAnimating(false);
        view().showIdle();
        view().setSpeed(1);
        view().resetTimer();
        view().setDuration((int) totalTime);
        view().showPlayer();
        view().setRunning(true);
        view().setStopButtonEnabled(false);
        view().clearAnswer();
        startTimer();
    }

    private void onPairSelected(Pair<Integer, Integer> pair) throws Exception {
        view().dismissDialog();
        // An item in progress is first saved with its whole elapsed seconds if more than 8: 9500
        // ms gives 9 and is saved, while 8900 ms gives 8 and is not.
        if (status == 3) {
            int res = (int) (elapsedTimer.intValue() / 1000);
            if (res > 8) {
                saveRound(view().getItem(index), res);
            }
        }
        resetTimerState();
        int answerIndex = pair.first;
        // Example: pair (1, 7) gives answerIndex 1, index 7 - 2 - 2 = 3 and roundCount 2.
        int correctIndex = pair.second - 2 - answerIndex * 2;
        if (roundCount != answerIndex + 1) {
            roundCount = answerIndex + 1;
        }
        index = correctIndex;
        // The second grid coordinate is answerIndex, not index / columns.
        view().setGridPosition(index % columns, answerIndex);
        pending = true;
        totalTime = defaultDuration;
        status = 1;
        view().setProgressValue(0);
        view().setTitleText("");
        view().setRound(index);
        updateProgress();
        updateNavigation();
        // Mode 2 starts the chosen item's preview timer at once; otherwise only the count is shown
        // and no ticker is started here.
        if (mode == 2) {
            view().setLoading(true);
            running = false;
            view().showRound(index);
            startTimer();
        } else {
            view().setCount(index);
        }
    }

    private void onSkipDone(Object o) throws Exception {
        // Saves the item in progress as onPairSelected does, then hides skipping once the session
        // has ended.
        if (status == 3) {
            int res = (int) (elapsedTimer.intValue() / 1000);
            if (res > 8) {
                saveRound(view().getItem(index), res);
            }
        }
        boolean canSkip = status != 6;
        view().setSkipVisible(canSkip);

    }

    private void updateNavigation() {
        // With index 0 only next is enabled, and at rows - 1 only previous; if rows is 1, index 0
        // takes the first branch, so next stays enabled.
        if (index == 0) {
            view().setPreviousEnabled(false);
            view().setNextEnabled(true);
        } else if (index == rows - 1) {
            view().setNextEnabled(false);
            view().setPreviousEnabled(true);
        } else {
            view().setNextEnabled(true);
            view().setPreviousEnabled(true);
        }
    }

    private void restartCycle() {
        // Runs when a ticker completes: it zeroes the elapsed count before advanceState so the
        // next state's timer starts from 0.
        resetTimerState();
        advanceState();
    }

    private void onTick(Long current) {
        // current is the remaining time of the state in milliseconds, stepping down by tickPeriod;
        // checks for exact values such as 3900 only fire when totalTime is a multiple of
        // tickPeriod.
        switch (status) {
            case 1:
                if (pending) {
                    // Stops the ticker to do the setup once, and a new one starts at the end of
                    // the block; elapsed is kept, so the preview keeps counting down.
                    cancelSubscription();
                    pending = false;
                    if (current > 400) {
                        videoTime = view().getSelectedIndex();
                        view().highlightItem(index, videoTime);
                    }
                    view().setPlaybackVisible(true);
                    view().setCurrentRow(index);
                    view().showPreview();
                    view().setReplayVisible(true);
                    view().setRunning(false);
                    view().stopPlayer();
                    view().setCountdown(0);
                    // One spoken text per state entry; advanceState re-arms speakEnabled.
                    if(speakEnabled){
                        speakEnabled = false;
                        view().setStatusText(view().getBestText() + " " + view().getCurrentLabel());
                    }
                    startTimer();
                }
                break;
            case 2:
                if (!view().isMuted()) {
                    view().setVisible(true);
                }
                // Elapsed part of the countdown, e.g. totalTime 5000 and current 3900 give 1100.
                int safeInt = (int) (totalTime - current);
                view().setProgressValue(safeInt);
                String time = TimeFormat.formatSeconds(current);
                // Outside mode 2, the time text shows while more than one second is left, and
                // success shows at exactly 1000.
                if(mode!=2){
                    if (current > 1000) {
                        view().setTimeText(time);
                    } else if (current == 1000) {
                        view().showSuccess();
                    }
                } else {
                    view().setTimeText("");
                }
                // Announces the time at 3.9, 2.9 and 1.9 seconds remaining, then the time label at
                // one second.
                if (current == 3900) {
                    view().setStatusText(time);
                } else if (current == 2900) {
                    view().setStatusText(time);
                } else if (current == 1900) {
                    view().setStatusText(time);
                }else if (current == 1000) {
                    view().setStatusText(view().getTimeLabel());
                }
                break;
            case 3:
                if (view().getSpeed() != 70f) {
                    view().updateTimerColor();
                }
                // Counts extraDelay down across items: totalTime 30000, index 2 and current 20000
                // give extraDelay - (10000 + 60000) = extraDelay - 70000.
                long remains = extraDelay - (totalTime - current + index * totalTime);
                // Progress across all items: 60000 + 10000 = 70000 for the same numbers, with a
                // maximum of (index + 1) * totalTime.
                int progress = (int) (index * totalTime + totalTime - current);
                int actualProgress = (int) (totalTime - current);
                String seconds = TimeFormat.formatMinSecPadded(remains);
                String timeString = TimeFormat.formatSeconds(current);
                view().setTitleText(seconds);
                view().setTimeOffset(progress);
                view().setMaxProgress((int) (index * totalTime + totalTime));
                view().setProgressValue(actualProgress);
                view().setTimeText(timeString);
                // Fires at the item's halfway point, e.g. 15000 remaining when itemDuration is
                // 30000.
                if (current == itemDuration / 2) {
                    view().setStatusText(view().getTimerText());
                }
                // Announces at 10.9 seconds and then each second from 5.9 down to 1.9 seconds
                // remaining.
                if(current==10900){
                    view().setStatusText(timeString + " " + view().getLastText());
                }
                if (current == 5900) {
                    view().setStatusText(timeString);
                } else if (current == 4900) {
                    view().setStatusText(timeString);
                } else if (current == 3900) {
                    view().setStatusText(timeString);
                } else if (current == 2900) {
                    view().setStatusText(timeString);
                } else if (current == 1900) {
                    view().setStatusText(timeString);
                }
                // Once per presenter, and saved across restores, the workout day row is created
                // when 8000 ms of an item have passed; partial saves need more than 8 whole
                // seconds, and each save attaches to the highest day id.
                if (current == totalTime - 8000 && firstUse) {
                    firstUse = false;
                    startSession();
                }
                break;
            case 4:
                // One-time setup of the pause after an item: index still names the finished item,
                // so the count and grid already show index + 1.
                if (pending) {
                    cancelSubscription();
                    pending = false;
                    view().stopPlayer();
                    videoTime = view().getSelectedIndex();
                    try {
                        view().highlightItem(index, videoTime);
                    } catch (Exception e) {
                    }
                    view().setAnimating(true);
                    view().setCount(index + 1);
                    view().setGridPosition((index + 1) % columns, (index + 1) / columns);
                    view().refreshHeader();
                    view().setSelectedRow(index);
                    view().setRunning(false);
                    view().setStopButtonEnabled(true);
                    view().hideTimer();
                    if(speakEnabled){
                        speakEnabled = false;
                        view().setStatusText(view().getStartText() + " " + view().formatDuration(TimeFormat.formatSeconds(answerDuration)) + " " + view().getRoundText() + " " + view().getScoreLabel() + " " + view().getScoreText());
                    }
                    startTimer();
                }
                // The hint shows the remaining pause time on every tick.
                String t1 = TimeFormat.formatSeconds(current);
                view().setHintText(t1);
                break;
            case 5:
                // Same as status 4, except that advanceState has already moved index to the next
                // item, so the finished one is index - 1.
                if (pending) {
                    cancelSubscription();
                    pending = false;
                    view().stopPlayer();
                    videoTime = view().getSelectedIndex();
                    view().highlightItem(index - 1, videoTime);
                    view().setAnimating(true);
                    view().setCount(index);
                    view().setGridPosition(index % columns, index / columns);
                    view().refreshHeader();
                    view().setSelectedRow(index - 1);
                    view().setRunning(false);
                    view().setStopButtonEnabled(true);
                    view().hideTimer();
                    if(speakEnabled){
                        speakEnabled = false;
                        view().setStatusText(view().getStartText() + " " + view().formatDuration(TimeFormat.formatSeconds(resultDuration)) + " " + view().getRoundText() + " " + view().getScoreLabel() + " " + view().getScoreText());
                    }
                    startTimer();
                }
                String t2 = TimeFormat.formatSeconds(current);
                view().setHintText(t2);
                break;
            case 6:
                // Stops the ticker and saves the last item with its full itemDuration in seconds;
                // onVideoLoaded clears pending once the load returns.
                if (pending) {
                    cancelSubscription();
                    loadQuestion(view().getItem(index), (int) (itemDuration / 1000), true);
                }
                break;
        }
    }

    private void advanceState() {
        // Moves to the next status when a ticker completes, and from onResetClicked for pauses,
        // setting the new duration and starting a new ticker; status 6 has no case, so the end
        // state does not advance.
        switch (status) {
            case 1:
                if (true) {
                    // Preview over: starts the countdown with longDuration and allows skipping.
                    pending = true;
                    speakEnabled = true;
                    skipRequested = true;
                    totalTime = longDuration;
                    status = 2;
                    view().setPlaybackVisible(false);
                    view().setDuration((int) totalTime);
                    view().setReplayVisible(false);
                    view().resetTimer();
                    view().setVisible(true);
                    view().setRunning(true);
                    view().showIdle();
                    view().showPlayer();
                    startTimer();
                    break;
                }
            case 2:
                if (true) {
                    // Countdown over: the item runs for itemDuration.
                    skipRequested = false;
                    totalTime = itemDuration;
                    status = 3;
                    view().setDuration((int) totalTime);
                    view().setProgressValue(0);
                    view().setVisible(false);
                    view().pulseAnimation();
                    startTimer();
                    break;
                }
            case 3:
                if (true) {
                    view().setPaused(false);
                    // The last item of the session is saved by the end state.
                    if (roundCount != roundLimit || index + 1 != rows) {
                        saveRound(view().getItem(index), (int) (totalTime / 1000));
                    }
                    pending = true;
                    view().setProgressValue(0);
                    view().setTitleText("");
                    skipRequested = true;
                    // Example with columns 3, rows 6 and roundLimit 2: finishing index 0 gives
                    // index 1 and a status 4 pause with index back at 0; finishing index 2 gives 3
                    // = 3 * 1, a status 5 pause and roundCount 2; finishing index 5 gives 6 = rows
                    // and the end state with index back at 5.
                    index++;
                    view().setRound(index);
                    updateProgress();
                    updateNavigation();
                    // Flags the last item when it is the next one to run.
                    if (roundCount == roundLimit && index == rows - 1) {
                        view().setLastRound(true);
                    } else {
                        view().setLastRound(false);
                    }
                    if (roundCount == roundLimit && index == rows) {
                        totalTime = timeoutDuration;
                        status = 6;
                        roundCount = 1;
                        // Puts index back on the last item so that getItem(index) in the end state
                        // reads it; an index of 0 stays 0.
                        index = index == 0 ? 0 : index - 1;
                        view().setRunning(false);
                    } else {
                        if (index == columns * roundCount) {
                            totalTime = resultDuration;
                            status = 5;
                            roundCount++;
                        } else {
                            totalTime = answerDuration;
                            status = 4;
                            // Undone by the status 4 case, which increments index after the pause.
                            index--;
                        }
                        view().setRunning(false);
                    }
                    view().setVisible(true);
                    view().setPaused(true);
                    view().pulseAnimation();
                    startTimer();
                    break;
                }
            case 4:
                if (true) {
                    // Pause over: starts the countdown for the next item, which index++ selects.
                    totalTime = longDuration;
                    status = 2;
                    speakEnabled = true;
                    view().setAnimating(false);
                    view().showIdle();
                    view().setSpeed(1);
                    view().resetTimer();
                    view().setDuration((int) totalTime);
                    view().showPlayer();
                    view().setStopButtonEnabled(false);
                    view().clearAnswer();
                    view().setRunning(true);
                    index++;
                    startTimer();
                    break;
                }
            case 5:
                if (true) {
                    // index already points at the next item, so it is not changed here.
                    totalTime = longDuration;
                    status = 2;
                    speakEnabled = true;
                    view().setAnimating(false);
                    view().showIdle();
                    view().setSpeed(1);
                    view().resetTimer();
                    view().setDuration((int) totalTime);
                    view().showPlayer();
                    view().setStopButtonEnabled(false);
                    view().clearAnswer();
                    view().setRunning(true);
                    startTimer();
                    break;
                }
        }
    }

    private void updateProgress() {
        // e.g. itemDuration 30000 and index 2 give an offset of 60000 and a maximum of 90000.
        view().setTimeOffset((int) (index * (itemDuration)));
        view().setMaxProgress((int) (index * (itemDuration) + itemDuration));
    }

    private void nextRound() {
        // Manual move to the next item: a partial item is saved as in onPairSelected, then the
        // preview state restarts.
        if (status == 3) {
            int res = (int) (elapsedTimer.intValue() / 1000);
            if (res > 8) {
                saveRound(view().getItem(index), res);
            }
        }
        resetTimerState();
        pending = true;
        totalTime = defaultDuration;
        status = 1;
        view().setRunning(false);
        view().setLoading(true);
        view().setProgressValue(0);
        view().setTitleText("");
        index++;
        view().setGridPosition(index % columns, index / columns);
        view().setRound(index);
        updateProgress();
        // Crossing a multiple of columns raises roundCount: columns 3, roundCount 1 and index
        // moving from 2 to 3 give roundCount 2.
        if (index == columns * roundCount) {
            roundCount++;
        }
        updateNavigation();
        view().showRound(index);
        // The ticker starts right after this, so the flag marks it as running.
        running = false;
        startTimer();
    }

    private void previousRound() {
        if (status == 3) {
            int res = (int) (elapsedTimer.intValue() / 1000);
            if (res > 8) {
                saveRound(view().getItem(index), res);
            }
        }
        resetTimerState();
        pending = true;
        totalTime = defaultDuration;
        status = 1;
        view().setRunning(false);
        view().setLoading(true);
        view().setProgressValue(0);
        view().setTitleText("");
        index--;
        view().setGridPosition(index % columns, index / columns);
        view().setRound(index);
        updateProgress();
        // Stepping back over a row start lowers roundCount: columns 3, roundCount 2 and index
        // moving from 3 to 2 match 3 * 1 - 1 and give roundCount 1.
        if (index == columns * (roundCount - 1) - 1) {
            roundCount--;
        }
        updateNavigation();
        running = false;
        view().showRound(index);
        startTimer();
    }

    private void resetRound() {
        // Starts the current item's own timer at once as status 3, skipping the preview and the
        // countdown.
        resetTimerState();
        skipRequested = false;
        totalTime = itemDuration;
        view().setProgressValue(0);
        view().setDuration((int) totalTime);
        status = 3;
        view().setVisible(false);
        startTimer();
        view().setStatusText(view().getTimeLabel());
        view().pulseAnimation();
    }

    private void resetTimerState() {
        // Stops the ticker and zeroes the elapsed count before a fresh timer starts.
        cancelSubscription();
        elapsedTimer = new AtomicLong(0);
    }

    private Observable<Long> createTicker() {
        // Emits remaining milliseconds every tickPeriod: nextTick reads and then advances elapsed,
        // takeUntil stops after the tick that pushes elapsed past totalTime, and the last map
        // turns elapsed into remaining time. The interval restarts with each subscription, while
        // elapsed keeps any earlier count.
        return Observable.interval(tickPeriod, TimeUnit.MILLISECONDS)
                .map(t -> nextTick(t))
                .takeUntil(this::hasTimeLeft)
                .map(t -> remainingFromNow(t));
    }

    // stores the burned calories of an item and adds them and the time to the workout day
    private ObservableSource<Object> storeRound(Exercise item, Integer res, Long id) throws Exception {
        // The new row id is the current maximum plus one.
        Long caloriesId = sessionRepository.getMaxCaloriesId() + 1L;
        // Calories scale with seconds: a per-exercise value of 0.5 times 30 gives 15.0, and
        // intValue truncates any fraction.
        Double calories = scoreCalculator.getCalorieExercise(item.getId()).getCalories() * res.intValue();
        sessionRepository.insertCalorie(caloriesId, id, item.getId(), item.getName(), res, calories.intValue(), userId, sessionId, groupId, teamId, TimeFormat.todayMillis());
        // Reads the day's burned calories (first) and time (second) and writes them back
        // increased, e.g. (100, 600) plus 15 and 30 gives (115, 630); the update takes time before
        // calories.
        Pair<Integer, Integer> stats = sessionStore.getBurnedAndSweatTime(id);
        Integer newCalories = stats.first + calories.intValue();
        Integer newTime = stats.second + res.intValue();
        sessionStore.updateSweatAndCalories(id, newTime, newCalories);
        // Emits nothing, since saveRound needs no result.
        return Observable.empty();
    }

    /**
     * Does the same writes as storeRound, then emits the latest workout summary for onVideoLoaded.
     */
    private ObservableSource<CalendarDay> saveAnswer(Exercise item, Integer res, Long id) throws Exception {
        Long caloriesId = sessionRepository.getMaxCaloriesId() + 1L;
        Double calories = scoreCalculator.getCalorieExercise(item.getId()).getCalories() * res.intValue();
        sessionRepository.insertCalorie(caloriesId, id, item.getId(), item.getName(), res, calories.intValue(), userId, sessionId, groupId, teamId, TimeFormat.todayMillis());
        Pair<Integer, Integer> stats = sessionStore.getBurnedAndSweatTime(id);
        Integer newCalories = stats.first + calories.intValue();
        Integer newTime = stats.second + res.intValue();
        sessionStore.updateSweatAndCalories(id, newTime, newCalories);
        return Observable.just(answerRepository.getLatestWorkoutSummary());
    }

    private void onVideoLoaded(boolean reset, CalendarDay day) throws Exception {
        view().setMedia(day);
        view().stopPlayer();
        videoTime = view().getSelectedIndex();
        // Highlights row index / columns, e.g. columns 3 and index 5 give 1; with one column it
        // uses 0.
        view().highlightItem(columns == 1 ? 0 : index / columns, videoTime);
        view().setFrozen(true);
        view().hideLoader();
        view().setBusy(true);
        view().setRunning(false);
        view().setShowBar(false);
        if(speakEnabled){
            speakEnabled = false;
            view().setStatusText(view().getTotalText());
        }
        // Clearing pending stops status 6 from reloading on later ticks.
        if (reset) pending = false;
    }

    public void cancelSubscription() {
        // Does nothing when no ticker was started or it is already disposed.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    public void startTimer() {
        // Ticks are delivered on the main thread, errors are only printed, and completion advances
        // the state through restartCycle; only this newest subscription is kept for
        // cancelSubscription.
        timerSubscription = createTicker()
                .filter(t -> isNotAtEnd(t))
                .observeOn(scheduler.mainThread())
                .subscribe(t -> onTick(t), e -> logError(e), () -> restartCycle());
    }

    public void setSessionInfo(Long id, String sessionTitle, Long userId, String userName, Long teamId, String teamName, Long groupId, String groupName) {
        // These values go into the calorie and workout-day rows inserted later; id becomes
        // sessionId.
        this.sessionId = id;
        this.sessionTitle = sessionTitle;
        this.userId = userId;
        this.userName = userName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public void setLayout(int columns, int rows, int skipInterval, int mode, int itemDuration, int answerDuration, int resultDuration, int roundCount) {
        // Must run before onViewAttached, which uses columns as a divisor; roundCount becomes
        // roundLimit, compared with roundCount to detect the end, and skipInterval becomes
        // extraDelay.
        this.columns = columns;
        this.rows = rows;
        this.extraDelay = skipInterval;
        this.mode = mode;
        this.itemDuration = itemDuration;
        this.answerDuration = answerDuration;
        this.resultDuration = resultDuration;
        this.roundLimit = roundCount;
    }

    public void saveRound(Exercise item, Integer res) {
        // Writes res seconds for the item without waiting for a result. getMaxId runs on the
        // calling thread because just evaluates its argument at once; only storeRound runs on the
        // computation scheduler.
        Observable
                .just(sessionStore.getMaxId())
                .flatMap(
                        id ->
                                storeRound(item, res, id))
                .subscribeOn(scheduler.computation())
                .observeOn(scheduler.mainThread())
                .subscribe();
    }

    public void loadQuestion(Exercise item, Integer res, boolean reset) {
        // Saves as saveRound does, then passes the latest summary and the reset flag to
        // onVideoLoaded on the main thread.
        Observable
                .just(sessionStore.getMaxId())
                .flatMap(id ->
                        saveAnswer(item, res, id))
                .subscribeOn(scheduler.computation())
                .observeOn(scheduler.mainThread())
                .subscribe(day -> onVideoLoaded(reset, day));
    }

    private void saveSession(ObservableEmitter<Object> emitter) throws Exception {
        // Inserts workout day max + 1 with today's time, the session info from setSessionInfo and
        // extraDelay.
        Long id = sessionStore.getMaxId() + 1L;
        sessionStore.
                insertWorkoutDay(id, TimeFormat.todayMillis(), 0, sessionId, sessionTitle, userId, userName, groupId, groupName, teamId, teamName, 0, extraDelay);
    }

    public void startSession() {
        // Runs the insert on the computation scheduler; it is called only from status 3, guarded
        // by firstUse.
        Observable
                .create(emitter -> saveSession(emitter))
                .subscribeOn(scheduler.computation())
                .observeOn(scheduler.mainThread())
                .subscribe();
    }

    public boolean isFinished() {
        // True in the end state.
        return status == 6;
    }

}
