package tutorial;

import app.fragment.BaseView;

import ol.f_2;

/**
 * Represents base interoperability for tutorial screen
 */
public interface TutorialView extends BaseView {
    /**
     * Emits whenever the user asks to move to the next tutorial step.
     */
    f_2<Object> observeNextStep();

    void showNextStep();

    f_2<Integer> observeCounterValue();

    void closeTutorial();
}
