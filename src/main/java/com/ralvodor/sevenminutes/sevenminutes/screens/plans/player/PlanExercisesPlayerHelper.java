/*
 * Stores the given TrainingPresenter in the target activity's presenter field, replacing whatever
 * it held before.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.player;

import app.player.TrainingPresenter;

public final class PlanExercisesPlayerHelper {
    public static void setCallback(PlanExercisesPlayerActivity target, TrainingPresenter trainingPresenter) {
        target.presenter = trainingPresenter;
    }
}
