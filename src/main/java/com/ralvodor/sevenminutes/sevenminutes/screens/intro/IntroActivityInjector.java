/*
 * Two static setters assign the intro's presenter and the access status that refreshAccess reads
 * and updates; each overwrites the field it targets.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.intro;

import app.core.PremiumStatus;
import app.workout.WorkoutScreenPresenter;

/**
 * Sets the intro's injected fields directly, which is why they are not private.
 */
public final class IntroActivityInjector {

    public static void setPresenter(IntroActivity instance, WorkoutScreenPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setNavigator(IntroActivity instance, PremiumStatus navigator) {
        instance.navigator = navigator;
    }
}
