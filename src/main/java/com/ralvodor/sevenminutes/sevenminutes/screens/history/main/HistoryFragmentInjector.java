/*
 * Hands a ready HistoryPresenter to a HistoryFragment by writing it straight into the fragment's
 * presenter field.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main;

import ui.history.HistoryPresenter;

public final class HistoryFragmentInjector {
    public static void injectHistoryDependency(HistoryFragment fragment, HistoryPresenter presenter) {
        fragment.presenter = presenter;
    }
}
