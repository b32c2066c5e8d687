/*
 * Assigns the given presenter straight to the fragment's package-visible presenter field.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder;

import presentation.ReminderPresenter;

public final class ReminderPresenterInjector {

    public static void injectPresenter(ReminderFragment target, ReminderPresenter presenter) {
        target.presenter = presenter;
    }
}
