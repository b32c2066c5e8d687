/*
 * Sets the settings fragment's presenter field directly; both classes share a package, so the
 * field need not be public.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.settings;

import tutorial.TutorialPresenter;

public final class MoreSettingsPresenterInjector {

    public static void setPresenter(MoreSettingsFragment view, TutorialPresenter tutorialPresenter) {
        view.presenter = tutorialPresenter;
    }
}
