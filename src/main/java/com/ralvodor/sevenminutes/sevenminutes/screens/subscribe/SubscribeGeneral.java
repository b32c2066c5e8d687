/*
 * Runs a subscription screen as a fragment that shows purchase options and a lifetime price, and
 * closes itself once the user has access. onViewCreated binds the views, injects a PremiumStatus
 * and a SubscribePresenter through a SubscriptionComponent, applies fonts, attaches itself to the
 * presenter and then subscribes to prices from the host activity's billing manager. The presenter
 * reads the throttled click streams and calls back into showMessage, subscriptionReady and
 * hideProgress, each of which casts the host to SevenMinutesActivity and forwards to it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribe;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.PremiumStatus;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.view.events.ViewObservables;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import injection.SubscriptionComponent;
import injection.SubscriptionModule;
import analytics.AnalyticsEvents;
import ui.SubscribePresenter;
import ui.SubscribeView;
import billing.model.ProductInfo;

public class SubscribeGeneral extends TransitionFragment implements SubscribeView {

    @BindView(R.id.back_button) ImageButton backButton;

    @BindView(R.id.txtStart) TextView txtStart;
    @BindView(R.id.txtGetReady) TextView txtGetReady;
    @BindView(R.id.txt_lifetime) TextView txtLifeTime;
    @BindView(R.id.txt_lifetime2) TextView txtLifeTime2;
    @BindView(R.id.txtOnlyNow) TextView txtOnlyNow;
    @BindView(R.id.info_monthly) TextView txtInfoMonthly;
    @BindView(R.id.info_monthly2) TextView txtInfoMonthly2;
    @BindView(R.id.txt_day1) TextView txtDay1;
    @BindView(R.id.txt_day1_) TextView txtDay1_;
    @BindView(R.id.txt_day2) TextView txtDay2;
    @BindView(R.id.txt_day2_) TextView txtDay2_;
    @BindView(R.id.txt_try) TextView txtTry;
    @BindView(R.id.txt_try_) TextView txtTry_;
    @BindView(R.id.txtRestore) TextView txtRestore;
    @BindView(R.id.text_terms) TextView txtTerms;

    @BindView(R.id.btn_lifetime) RelativeLayout buttonLifeTime;
    @BindView(R.id.btn_month) RelativeLayout buttonMonth;
    @BindView(R.id.btn_year) RelativeLayout buttonYear;

    /**
     * Read by exitIfSubscribed and subscriptionReady; stays null until the inject call in
     * onViewCreated runs.
     */
    @Inject PremiumStatus subscriptionChecker;
    @Inject SubscribePresenter presenter;

    /**
     * Loaded in applyTypefaces and shared across its views: one face per role rather than one load
     * per view.
     */
    private Typeface titleTypeface, bodyTypeface, accentTypeface;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the container, as fragments require.
        return inflater.inflate(R.layout.subscribe_layout, container, false);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes the screen only on hasAnyAccess; it reaches here through the Handler post in
     * finishIfSubscribed.
     */
    private void exitIfSubscribed() {

        if (subscriptionChecker.hasAnyAccess()) {
            finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because applyTypefaces and the click streams dereference the bound
        // fields.
        ButterKnife.bind(this, view);

        // Injection has to happen before attachView, since presenter and subscriptionChecker are
        // null until then.
        SubscriptionComponent.builder().application(SevenMinutesApplication.getInstance())
                .subscriptionModule(new SubscriptionModule())
                .build()
                .inject(this);

        applyTypefaces();
        presenter.attachView(this);

        // Done last, so a price that arrives at once finds txtLifeTime2 already bound and styled.
        subscribeToPrices();
    }

    /**
     * Appends a space and the one-time-payment string to the product price: a price of "9.99"
     * gives "9.99 " followed by that string. The null check skips the update when the view field
     * has been cleared.
     */
    private void showLifetimePrice(ProductInfo getResponse) {
        try {
            if (txtLifeTime2 != null) {
                // Routed through setTextOnUiThread, so the update lands on the main thread
                // whatever thread delivers the price.
                setTextOnUiThread(txtLifeTime2,
                        String.format("%s%s", getResponse.price, " " + getString(R.string.one_time_payment)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Without a host activity nothing is subscribed, and no retry happens later.
     */
    private void subscribeToPrices() {
        if (getActivity() != null) {
            try {
                ((SevenMinutesActivity) getActivity()).billingManager.observe(AnalyticsEvents.PRICES,
                        this::showLifetimePrice);
            } catch (Exception e) {
            }
        }
    }

    /**
     * If the fragment is detached when the update comes, the text is dropped.
     */
    private void setTextOnUiThread(final TextView textView, final String str) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> setTextSafely(textView, str));
        }
    }

    private static void setTextSafely(TextView textView, String str) {
        textView.setText(str);
    }

    private void applyTypefaces() {
        titleTypeface = FontLoader.loadAvenir(getContext());
        bodyTypeface = FontLoader.loadAvenirMedium(getContext());
        accentTypeface = FontLoader.loadSemiBold(getContext());

        txtStart.setTypeface(accentTypeface);

        txtGetReady.setTypeface(bodyTypeface);

        // Each headline view gets the title face and its second line the body face; small labels,
        // the restore link and the header get the accent face.
        txtLifeTime.setTypeface(titleTypeface);
        txtLifeTime2.setTypeface(bodyTypeface);

        txtInfoMonthly.setTypeface(titleTypeface);
        txtInfoMonthly2.setTypeface(bodyTypeface);

        txtTry.setTypeface(titleTypeface);
        txtTry_.setTypeface(bodyTypeface);

        txtDay1.setTypeface(accentTypeface);
        txtDay1_.setTypeface(accentTypeface);
        txtDay2.setTypeface(accentTypeface);
        txtDay2_.setTypeface(accentTypeface);
        txtOnlyNow.setTypeface(accentTypeface);

        txtRestore.setTypeface(accentTypeface);
        // Lets links inside the terms text respond to taps instead of rendering as plain text.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void finish() {
        Log.e("BackPressed", "Activate BackPressed");
        // Closes the screen through the host's back handling, so it behaves like a back press; it
        // needs an attached activity.
        getActivity().onBackPressed();
    }

    @Override
    public void finishIfSubscribed() {
        // new Handler() uses the calling thread's Looper, so the access check runs after the
        // current message finishes rather than inside the caller.
        new Handler().post(this::exitIfSubscribed);
    }

    @Override public void subscriptionReady() {
        ((SevenMinutesActivity) getActivity()).refreshSubscriptionState();
        // The host's state is refreshed first so the checks read the new status. If only isPremium
        // is true, the posted check still closes the screen only when hasAnyAccess is true.
        if(subscriptionChecker.isPremium() || subscriptionChecker.hasAnyAccess()) {
            finishIfSubscribed();
        }
    }

    @Override public void hideProgress() {
        ((SevenMinutesActivity) getActivity()).startPurchaseFlow();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    // Click streams throttled to ignore repeated taps within 500 ms

    @Override
    public Observable<Object> monthButtonClicks() {
        // throttleFirst passes the first tap and drops any others within the next 500 ms: taps at
        // 0, 300 and 600 ms emit those at 0 and 600.
        return ViewObservables.clicks(buttonMonth)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> yearButtonClicks() {
        return ViewObservables.clicks(buttonYear)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> lifetimeButtonClicks() {
        return ViewObservables.clicks(buttonLifeTime)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> backClicks() {
        return ViewObservables.clicks(backButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> restoreClicks() {
        return ViewObservables.clicks(txtRestore)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void showMessage(String productId) {
        ((SevenMinutesActivity) getActivity()).purchaseProduct(productId);
    }
}
