/*
 * Sets the activity's presenter field directly, outside the component injection done in onCreate.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph;

import app.history.HistoryDetailPresenter;

public final class HistoryDetailActivityInjector {
  public static void setPresenter(HistoryDetailActivity instance,
      HistoryDetailPresenter impl) {
    instance.presenter = impl;
  }
}
