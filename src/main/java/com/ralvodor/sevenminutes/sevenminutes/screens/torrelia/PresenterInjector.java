/*
 * Writes a presenter straight into the fragment's package-visible presenter field, for dependency
 * injection.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import ui.focus.FocusPresenter;

public final class PresenterInjector {
    public static void injectPresenter(TorreLiaFragment instanceImpl, FocusPresenter presenterImpl) {
        instanceImpl.presenter
                = presenterImpl;
    }
}
