/*
 * Drives the intro flow by joining three parts: a presenter that watches the pager's button
 * streams and calls back the WorkoutScreen methods, a purchase manager that buys or reads
 * products, and a status object that records access. Purchases start from dismissScreen and
 * navigateTo, and every purchase result, like a restore, ends in refreshAccess, which moves on to
 * the main screen once access is recorded. onCreate must build the adapter before attaching the
 * presenter, since every observe method reads it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.intro;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import analytics.AnalyticsEvents;

import app.core.PremiumStatus;
import app.core.SubscribeConfig;
import app.intro.IntroPagerAdapter;
import app.workout.WorkoutScreen;
import app.workout.WorkoutScreenPresenter;

import billing.PurchaseManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import intro.IntroComponent;
import intro.IntroModule;

import me.relex.circleindicator.CircleIndicator;

import player.listener.PlaybackListener;

/**
 * The first screen: the feature pages, then the subscription offer the remote config chooses.
 * Skipping, or any access the store reports, leads on to the main screen.
 */
public class IntroActivity extends AppCompatActivity implements WorkoutScreen, PlaybackListener {

    WorkoutScreenPresenter presenter;
    PremiumStatus navigator;

    private IntroPagerAdapter adapter;
    private PurchaseManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before any later step uses presenter or navigator.
        super.onCreate(savedInstanceState);
        IntroComponent.builder()
                .setAppComponent(SevenMinutesApplication.getAppComponent())
                .setModule(new IntroModule())
                .build()
                .inject(this);
        setContentView(R.layout.activity_intro);

        billingManager = new PurchaseManager(this, SevenMinutesActivity.BILLING_PUBLIC_KEY, this);
        // The connection starts here, ahead of the price query and any purchase.
        billingManager.startConnection();

        // Starts with no plans; showExtras fills them when the presenter supplies them.
        adapter = new IntroPagerAdapter(this, new ArrayList<>(), new SubscribeConfig(this));
        ViewPager viewPager = findViewById(R.id.intro_view_pager);
        viewPager.setAdapter(adapter);
        CircleIndicator indicator = findViewById(R.id.intro_indicator);
        indicator.setViewPager(viewPager);

        billingManager.queryInAppProduct(AnalyticsEvents.PRODUCT_ID,
                info -> runOnUiThread(() -> adapter.setPrice(info.price)));

        presenter.attachView(this);
    }

    /**
     * Leaves the intro for the main screen.
     */
    @Override
    public void start() {
        startActivity(new Intent(this, SevenMinutesActivity.class));
        // finish removes the intro, so Back from the main screen does not return here.
        finish();
    }

    /**
     * Buys the lifetime product.
     */
    @Override
    public void dismissScreen() {
        billingManager.purchaseInApp(this, AnalyticsEvents.PRODUCT_ID);
    }

    /**
     * Buys the subscription with the given product id.
     */
    @Override
    public void navigateTo(String eventName) {
        billingManager.purchaseSubs(this, eventName);
    }

    /**
     * Restores: reads the purchases the store already owns and goes on if they give access.
     */
    @Override
    public void pauseWorkout() {
        refreshAccess();
    }

    @Override
    public void showExtras(List<Pair<String, String>> items) {
        adapter.setPlans(items);
    }

    private void refreshAccess() {
        // In-app purchases win: with both kinds owned only setPremium runs. Access recorded
        // earlier also counts, so with nothing owned now but access stored before, start still
        // runs; with neither, the intro stays.
        if (billingManager.getInAppPurchaseIds().size() > 0) {
            navigator.setPremium();
        } else if (billingManager.getSubscriptionPurchaseIds().size() > 0) {
            navigator.setSubscribed();
        }
        if (navigator.isPremium() || navigator.hasAnyAccess()) {
            start();
        }
    }

    @Override
    public void onFinished() {
        // Success and failure both re-check owned purchases on the UI thread, where start may
        // launch the next activity.
        runOnUiThread(this::refreshAccess);
    }

    @Override
    public void onFailed(String productId) {
        runOnUiThread(this::refreshAccess);
    }

    /**
     * The presenter's interface names do not match these buttons; each method only exposes one
     * adapter click stream, so the pairing here decides which button triggers which action.
     */
    @Override
    public Observable<Object> observeStartRequests() {
        return adapter.getSkipClicks();
    }

    @Override
    public Observable<Object> observeNextRequests() {
        return adapter.getSkipSubscribeClicks();
    }

    @Override
    public Observable<Object> observeExitRequests() {
        return adapter.getLifetimeClicks();
    }

    @Override
    public Observable<Object> observeResumeRequests() {
        return adapter.getMonthlyClicks();
    }

    @Override
    public Observable<Object> observeSettingsRequests() {
        return adapter.getMonthClicks();
    }

    @Override
    public Observable<Object> observeSkipRequests() {
        return adapter.getYearButtonClicks();
    }

    @Override
    public Observable<Object> observeBackRequests() {
        return adapter.getYearPlanClicks();
    }

    @Override
    public Observable<Object> observeStopRequests() {
        return adapter.getRestoreButtonClicks();
    }

    @Override
    public Observable<Object> observePauseRequests() {
        return adapter.getRestoreLinkClicks();
    }
}
