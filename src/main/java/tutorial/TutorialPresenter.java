/*
 * Binds the tutorial view's two streams. Each next-step event shows the next step, and the counter
 * stream closes the tutorial; both subscriptions are kept in disposables.
 */
package tutorial;

import app.fragment.BasePresenter;

/**
 * handle the logic and lifecycle for the tutorial screen
 */
public class TutorialPresenter extends BasePresenter<TutorialView> {

    private io.reactivex.disposables.Disposable observeCounter() {
        return getView().observeCounterValue().subscribe(counterValue -> {
            // Only a value of exactly 0 closes the tutorial; every other value is ignored.
            if (counterValue == 0) {
                getView().closeTutorial();
            }
        });
    }

    private io.reactivex.disposables.Disposable observeFinish() {
        return getView().observeNextStep().subscribe(v -> {
            getView().showNextStep();
        });
    }

    @Override
    protected void onBind() {
        super.onBind();
        disposables.add(observeCounter());
        disposables.add(observeFinish());
    }

}
