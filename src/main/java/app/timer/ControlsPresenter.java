/*
 * Forwards timer control clicks from the view: each start click calls startTimer and each stop
 * click calls stopTimer. Both subscriptions join the base class's disposables when subscribe runs.
 */
package app.timer;

import app.fragment.BasePresenter;
import io.reactivex.disposables.Disposable;

public class ControlsPresenter extends BasePresenter<ControlsView> {


    private Disposable bindStartClicks() {
        return getView().startClicks().subscribe(this::onStartClick);
    }

    private Disposable bindStopClicks() {
        return getView().stopClicks().subscribe(this::onStopClick);
    }

    @Override
    protected void subscribe() {
        super.subscribe();
        disposables.add(bindStopClicks());
        disposables.add(bindStartClicks());
    }

    /**
     * The emitted item is ignored; only the click matters.
     */
    private void onStartClick(Object o) throws Exception {
        getView().startTimer();
    }

    private void onStopClick(Object o) throws Exception {
        getView().stopTimer();
    }

}
