/*
 * Sets the dialog's presenter field directly, which works because both classes share a package.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker;

import app.timer.ControlsPresenter;

public final class ReminderPickerPresenterInjector {

    public static void setPresenter(ReminderPickerDialogFragment view, ControlsPresenter controlsPresenter) {
        view.presenter = controlsPresenter;
    }
}
