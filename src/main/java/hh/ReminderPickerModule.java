/*
 * Supplies the picker presenter by constructing a new ControlsPresenter on each call.
 */
package hh;

import app.timer.ControlsPresenter;

public class ReminderPickerModule {

    ControlsPresenter providePresenter() {
        return new ControlsPresenter();
    }

}
