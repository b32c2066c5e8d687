/*
 * Supplies the premium offer screen's presenter, a new SubscribePresenter with no dependencies on
 * each call.
 */
package injection;

import ui.SubscribePresenter;

public class SubscriptionModule {

    /**
     * Builds a new presenter on each call; the component caches it.
     */
    SubscribePresenter providePresenter() {
        return new SubscribePresenter();
    }
}
