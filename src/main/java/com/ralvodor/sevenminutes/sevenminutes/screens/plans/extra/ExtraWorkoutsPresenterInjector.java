/*
 * Assigns a SessionDetailPresenter to the fragment's package-private presenter field, with no
 * checks.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra;

import app.session.detail.SessionDetailPresenter;

public final class ExtraWorkoutsPresenterInjector {

    public static void inject(ExtraWorkoutsFragment target, SessionDetailPresenter presenter) {
        target.presenter = presenter;
    }
}
