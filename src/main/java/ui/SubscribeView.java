/*
 * The presenter reads the five click streams and answers through the void methods. It ignores the
 * values the streams emit and uses each item only as the signal of a click.
 */
package ui;

import app.fragment.BaseView;

import io.reactivex.Observable;

/**
 * The premium offer screen: lifetime, month and year buttons, restore and back.
 */
public interface SubscribeView extends BaseView {

    Observable<Object> lifetimeButtonClicks();

    Observable<Object> monthButtonClicks();

    Observable<Object> yearButtonClicks();

    Observable<Object> restoreClicks();

    Observable<Object> backClicks();

    /**
     * Starts the purchase of the lifetime product.
     */
    void hideProgress();

    /**
     * Starts the purchase of the given subscription product.
     */
    void showMessage(String productId);

    /**
     * Refreshes the subscription state and closes the screen when the user has access.
     */
    void subscriptionReady();

    /**
     * The presenter calls this once when it attaches, before it wires the click streams.
     */
    void finishIfSubscribed();

    void finish();
}
