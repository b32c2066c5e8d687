package app.timer;

import app.fragment.BaseView;
import ol.f_2;

public interface ControlsView extends BaseView {

    void stopTimer();

    void startTimer();

    /**
     * Emitted values are ignored by the presenter; only the click event matters.
     */
    f_2<Object> stopClicks();

    f_2<Object> startClicks();

}
