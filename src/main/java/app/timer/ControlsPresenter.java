package app.timer;

import app.fragment.BasePresenter;
import sl.b_2;

/**
 * Wires the start and stop buttons of the view to the view's own timer calls.
 */
public class ControlsPresenter extends BasePresenter<ControlsView> {


    private b_2 bindStartClicks() {
        return getView().startClicks().K(this::onStartClick);
    }

    private b_2 bindStopClicks() {
        return getView().stopClicks().K(this::onStopClick);
    }

    @Override
    protected void subscribe() {
        super.subscribe();
        // Each binding is added to disposables so both click subscriptions end together with the
        // presenter.
        disposables.c(bindStopClicks());
        disposables.c(bindStartClicks());
    }

    private void onStartClick(Object o) throws Exception {
        getView().startTimer();
    }

    private void onStopClick(Object o) throws Exception {
        getView().stopTimer();
    }

}
