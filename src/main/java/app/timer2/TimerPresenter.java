/*
 * Runs a countdown for a workout session and forwards its progress, per-second count and finish to
 * the view, while mapping the view's click streams and a bus event to view commands. startSession
 * stores the session, creates a fresh RateCalculator and sets steps, then starts a
 * CountdownController only if none exists yet. The controller calls back onTick, onSecondChanged
 * and onFinished on this presenter, and onTick needs the calculator that startSession creates.
 * onAttach adds each subscription's Disposable to the inherited disposables container.
 */
package app.timer2;

import timer.CountdownController;

import timer.FinishListener;

import timer.TickListener;

import app.fragment.BasePresenter;

import app.media.RateCalculator;

import workout2.Workout;

import app.core.PremiumStatus;

import app.resources2.WorkoutChangedEvent;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import analytics.AnalyticsEvents;

public class TimerPresenter extends BasePresenter<TimerView> implements FinishListener, TickListener {

    private PremiumStatus dependencies;
    private CountdownController timer;

    /**
     * Null until startSession runs; onResumeEvent checks it, so a restart before any session only
     * resets the view's timer.
     */
    private Workout session;

    /**
     * Default 5 until startSession replaces it with totalSeconds.
     */
    private int steps = 5;

    private RateCalculator calculator;

    private CellFocusController eventBus;

    private SchedulerProvider scheduler;

    public void startSession(Workout s, int totalSeconds) {
        this.session = s;
        this.calculator = new RateCalculator();
        this.steps = totalSeconds;

        // stopTimer cancels without clearing this field, so a later startSession starts nothing. A
        // second call while running only swaps session, calculator and steps, and the countdown
        // keeps its first duration.
        if (timer == null) {
            startTimer(totalSeconds);
        }

    }


    public TimerPresenter(PremiumStatus dependencies,
                          CellFocusController eventBus,
                          SchedulerProvider scheduler) {
        this.dependencies = dependencies;
        this.eventBus = eventBus;
        this.scheduler = scheduler;

    }

    @Override
    protected void onAttach() {
        super.onAttach();

        disposables.add(observeFinishEvents());
        disposables.add(observeNextEvents());
        disposables.add(observePauseEvents());
        disposables.add(observeBackEvents());
        disposables.add(observeCompletionEvent());
        disposables.add(observeSkipEvents());


    }

    private void onResumeEvent(Object o) throws Exception {

        if (session != null) {

            getView().attachSession(session);
            getView().resetTimer();

        } else {
            getView().resetTimer();

        }


    }

    /**
     * Builds a new controller on every call and overwrites the field, so stopTimer then reaches
     * only the newest one. With seconds 30, start2 receives 30000.
     */
    public void startTimer(long seconds) {


        timer = new CountdownController();
        timer.setListeners(this, this);
        // The value passed is seconds multiplied by 1000.
        timer.start2(seconds * 1000);


    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Turns the remaining value and the total steps into a progress float through the calculator.
     * Any exception from getView or showProgress is swallowed, so it never reaches the
     * controller's callback.
     */
    @Override
    public void onTick(long left) {


        float progress = calculator.computeRemaining(left, steps);
        try {
            getView().showProgress(progress);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFinished() {


        try {
            getView().onTimerFinished();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the count as decimal text, so 7 becomes "7".
     */
    @Override
    public void onSecondChanged(int seconds) {


        try {
            getView().showCounter(String.valueOf(seconds));
        } catch (Exception ignored) {
        }
    }

    /**
     * Any WorkoutChangedEvent posted on the bus shows the completion state.
     */
    private Disposable observeCompletionEvent() {
        return eventBus.observe(WorkoutChangedEvent.class)
                .subscribe(event -> onCompletionEvent(event));
    }

    private void onCompletionEvent(WorkoutChangedEvent event) throws Exception {
        getView().showCompletion();
    }

    private void onBackEvent(Object o) throws Exception {
        getView().dismissScreen();


    }

    private Disposable observeBackEvents() {
        return getView().observeExitEvents()
                .subscribe(o -> onBackEvent(o));
    }

    private void onShowSettings(Object o) throws Exception {
        getView().navigateTo(AnalyticsEvents.DESTINATION_TIMER);
    }

    private Disposable observeNextEvents() {
        return getView().observeSettingsEvents()
                .subscribe(o -> onShowSettings(o));
    }


    private void onPauseEvent(Object o) throws Exception {
        getView().pauseTimer();
    }


    /**
     * The view's restart stream leads to onResumeEvent, which reattaches any stored session and
     * then resets the timer.
     */
    private Disposable observePauseEvents() {
        return getView().observeRestartEvents()
                .subscribe(o -> onResumeEvent(o));
    }

    /**
     * The view's skip stream leads to onPauseEvent, which pauses the timer.
     */
    private Disposable observeSkipEvents() {
        return getView().observeSkipEvents()
                .subscribe(o -> onPauseEvent(o));
    }

    private void onBackNavigation(Object o) throws Exception {
        getView().navigateTo(AnalyticsEvents.DESTINATION_SHARED);
    }

    private Disposable observeFinishEvents() {
        return getView().observeBackEvents()
                .subscribe(o -> onBackNavigation(o));
    }
}
