/*
 * Assigns the presenter to the activity's package-private field, which this same-package helper
 * can reach.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle;

import app.muscle.history.MuscleHistoryPresenter;

public final class MuscleHistoryPresenterBinder {
    public static void bind(MuscleHistoryActivity view, MuscleHistoryPresenter presenter) {
        view.presenter = presenter;
    }
}
