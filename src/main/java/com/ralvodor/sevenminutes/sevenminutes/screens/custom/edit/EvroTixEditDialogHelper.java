/*
 * Puts the given presenter into the dialog's package-visible presenter field.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit;

import workout4.ExercisePresenter;

public final class EvroTixEditDialogHelper {

  public static void injectPresenter(EvroTixEditDialog target, ExercisePresenter presenter) {
    target.presenter = presenter;
  }
}
