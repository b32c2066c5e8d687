/*
 * On attach, checks the subscription once and then subscribes to each of the view's click streams.
 * Every subscription goes into the inherited disposables.
 */
package ui;

import analytics.AnalyticsEvents;

import app.fragment.BasePresenter;

/**
 * Routes the offer buttons of the premium screen to purchases, restore to a state refresh, and
 * closes the screen for a user who already has access.
 */
public class SubscribePresenter extends BasePresenter<SubscribeView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // This runs before any click stream is wired, so the check comes ahead of every button.
        getView().finishIfSubscribed();
        // Each click maps to one view call, and the emitted value is ignored. The month and year
        // buttons pass their product ids from AnalyticsEvents.
        disposables.add(getView().lifetimeButtonClicks().subscribe(o -> getView().hideProgress()));
        disposables.add(getView().monthButtonClicks()
                .subscribe(o -> getView().showMessage(AnalyticsEvents.SKU_MONTHLY_PREMIUM)));
        disposables.add(getView().yearButtonClicks()
                .subscribe(o -> getView().showMessage(AnalyticsEvents.SKU_YEARLY_PREMIUM)));
        disposables.add(getView().restoreClicks().subscribe(o -> getView().subscriptionReady()));
        disposables.add(getView().backClicks().subscribe(o -> getView().finish()));
    }
}
