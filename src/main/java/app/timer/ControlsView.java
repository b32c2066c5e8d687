/*
 * Timer controls view: start and stop click streams plus the timer commands they trigger.
 */
package app.timer;

import app.fragment.BaseView;
import io.reactivex.Observable;

public interface ControlsView extends BaseView {

    void stopTimer();

    void startTimer();

    Observable<Object> stopClicks();

    Observable<Object> startClicks();

}
