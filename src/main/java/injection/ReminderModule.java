/*
 * Supplies the reminder screen's presenter, a new ReminderPresenter with no dependencies on each
 * call.
 */
package injection;

import presentation.ReminderPresenter;

public class ReminderModule {

    /**
     * Builds a new presenter on each call; the component caches it.
     */
    ReminderPresenter providePresenter() {
        return new ReminderPresenter();
    }
}
