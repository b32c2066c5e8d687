/*
 * Sets the fragment's presenter field directly, outside the component injection done in
 * onViewCreated.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info;

import app.bradetix.presenter.ExerciseListPresenter;

public final class MuscleHistoryInfoFragmentInjector {
  public static void setPresenter(MuscleHistoryInfoFragment instance,
      ExerciseListPresenter impl) {
    instance.presenter = impl;
  }
}
