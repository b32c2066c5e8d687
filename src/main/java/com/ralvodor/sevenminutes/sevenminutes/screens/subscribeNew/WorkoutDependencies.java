/*
 * Assigns the fragment's package-private presenter and billingManager fields from outside;
 * onViewCreated and later callbacks need both set.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew;

import app.core.PremiumStatus;
import app.timer2.TimerPresenter;

public final class WorkoutDependencies {

    public static void setPresenter(SubscribeWorkout workout, TimerPresenter presenter) {
        workout.presenter = presenter;
    }

    public static void setBillingManager(SubscribeWorkout workout, PremiumStatus billingManager) {
        workout.billingManager = billingManager;
    }
}
