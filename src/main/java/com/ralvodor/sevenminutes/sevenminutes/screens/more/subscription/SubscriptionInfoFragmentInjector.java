/*
 * Assigns a presenter to the fragment's package-private field so injection code outside the
 * fragment can fill it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription;

import subscriptioninfo.SubscriptionInfoPresenter;

public final class SubscriptionInfoFragmentInjector {
  public static void injectPresenter(SubscriptionInfoFragment target, SubscriptionInfoPresenter presenter) {
    target.presenter = presenter;
  }
}
