/*
 * Stores the given presenter in the player activity's presenter field, replacing any earlier
 * value.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player;

import app.exercise.PlayerPresenter;

public final class PlayerActivityFieldSetter {

  public static void assignField(EvroTixPlayerActivity playerActivity,
      PlayerPresenter playerPresenter) {
    playerActivity.presenter = playerPresenter;
  }
}
