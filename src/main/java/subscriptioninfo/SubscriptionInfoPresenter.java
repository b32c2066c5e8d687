/*
 * On attach, subscribes to the view's back clicks and calls goBack for each one; the subscription
 * is added to the inherited disposables.
 */
package subscriptioninfo;

import app.fragment.BasePresenter;

/**
 * Leaves the subscription info screen when its back button is clicked.
 */
public class SubscriptionInfoPresenter extends BasePresenter<SubscriptionInfoView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        disposables.add(getView().backClicks().subscribe(o -> getView().goBack()));
    }
}
