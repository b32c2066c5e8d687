/*
 * Module with one package-private factory that SubscriptionComponent calls through its cached
 * provider.
 */
package subscriptiondi;

import subscriptioninfo.SubscriptionInfoPresenter;

public class SubscriptionModule {

    /**
     * Builds a new presenter on each call; the component caches it.
     */
    SubscriptionInfoPresenter providePresenter() {
        return new SubscriptionInfoPresenter();
    }
}
