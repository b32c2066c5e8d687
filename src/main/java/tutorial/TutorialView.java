/*
 * Contract driven by TutorialPresenter: two event streams plus the step and close actions.
 */
package tutorial;

import app.fragment.BaseView;

import io.reactivex.Observable;

/**
 * Represents base interoperability for tutorial screen
 */
public interface TutorialView extends BaseView {
    Observable<Object> observeNextStep();

    void showNextStep();

    Observable<Integer> observeCounterValue();

    void closeTutorial();
}
