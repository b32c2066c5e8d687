package tutorial;

import app.fragment.BasePresenter;

/**
 * handle the logic and lifecycle for the tutorial screen
 */
public class TutorialPresenter extends BasePresenter<TutorialView> {

    /**
     * Closes the tutorial only when the counter reaches exactly zero; every other value is
     * ignored.
     */
    private sl.b_2 observeCounter() {
        return getView().observeCounterValue().K(counterValue -> {
            if (counterValue == 0) {
                getView().closeTutorial();
            }
        });
    }

    private sl.b_2 observeFinish() {
        return getView().observeNextStep().K(v -> {
            getView().showNextStep();
        });
    }

    @Override
    protected void onBind() {
        super.onBind();
        disposables.c(observeCounter());
        disposables.c(observeFinish());
    }

}
