/*
 * Sets an EvroTixFragment's package-visible presenter field to the supplied PlanPresenter, without
 * checks.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main;

import app.plans.PlanPresenter;

public final class EvroTixPresenterInjector {

    public static void injectPresenter(EvroTixFragment instance, PlanPresenter planPresenter) {
        instance.presenter = planPresenter;
    }
}
