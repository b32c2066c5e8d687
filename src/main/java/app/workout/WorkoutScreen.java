/*
 * View contract for the workout screen: request streams that emit plain Objects, plus commands to
 * start, pause, dismiss, navigate and display extras as pairs of strings.
 */
package app.workout;

import android.util.Pair;

import app.fragment.BaseView;

import java.util.List;

import io.reactivex.Observable;

public interface WorkoutScreen extends BaseView {

    Observable<Object> observeStartRequests();

    void dismissScreen();

    Observable<Object> observeStopRequests();

    Observable<Object> observeResumeRequests();

    Observable<Object> observeNextRequests();

    Observable<Object> observeBackRequests();

    Observable<Object> observePauseRequests();

    void navigateTo(String eventName);

    /**
     * Each pair holds a prefixed key and a display name.
     */
    void showExtras(List<Pair<String, String>> items);

    Observable<Object> observeSkipRequests();

    void start();

    Observable<Object> observeSettingsRequests();

    Observable<Object> observeExitRequests();

    void pauseWorkout();

}
