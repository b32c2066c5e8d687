/*
 * Contract the timer presenter drives: display calls for progress, counter, completion and the
 * session, plus click streams of plain Object events that it subscribes to.
 */
package app.timer2;

import app.fragment.BaseView;

import workout2.Workout;

import io.reactivex.Observable;

public interface TimerView extends BaseView {

    void showProgress(float progress);

    Observable<Object> observeExitEvents();

    void showCompletion();

    void attachSession(Workout session);

    /**
     * Receives the remaining seconds already formatted as text.
     */
    void showCounter(String string);

    void onTimerFinished();

    void resetTimer();

    void pauseTimer();


    void dismissScreen();

    Observable<Object> observeBackEvents();

    Observable<Object> observeSkipEvents();

    Observable<Object> observeRestartEvents();

    void navigateTo(String event);

    Observable<Object> observeSettingsEvents();
}
