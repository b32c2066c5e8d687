/*
 * Static setters that place a PremiumStatus and a SubscribePresenter straight into a given
 * SubscribeGeneral's package-private fields, bypassing its own inject call.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribe;

import app.core.PremiumStatus;
import ui.SubscribePresenter;

@SuppressWarnings("all")
public final class SubscribeGeneralInjector {

    public static void injectSubscriptionChecker(SubscribeGeneral receiver,
                                                 PremiumStatus subscriptionChecker) {
        receiver.subscriptionChecker = subscriptionChecker;
    }

    public static void injectPresenter(SubscribeGeneral receiver, SubscribePresenter presenter) {
        receiver.presenter = presenter;
    }
}
