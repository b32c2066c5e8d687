/*
 * Contract with SubscriptionInfoPresenter: the view emits back clicks and the presenter answers
 * with goBack.
 */
package subscriptioninfo;

import app.fragment.BaseView;

import io.reactivex.Observable;

/**
 * The subscription info screen: a back button over the subscription text.
 */
public interface SubscriptionInfoView extends BaseView {

    Observable<Object> backClicks();

    void goBack();
}
