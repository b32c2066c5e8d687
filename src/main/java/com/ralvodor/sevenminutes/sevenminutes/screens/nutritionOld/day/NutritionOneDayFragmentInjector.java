/*
 * Assigns a presenter to the fragment's package-private field so injection code outside the
 * fragment can fill it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day;

import workoutdetail.presenter.WorkoutDetailPresenter;

public final class NutritionOneDayFragmentInjector {
  public static void injectPresenter(NutritionOneDayFragment target, WorkoutDetailPresenter presenter) {
    target.presenter = presenter;
  }
}
