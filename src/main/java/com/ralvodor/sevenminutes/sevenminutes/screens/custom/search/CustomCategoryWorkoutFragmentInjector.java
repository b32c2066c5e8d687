/*
 * Sets the fragment's package-private presenter field directly, which is why this class sits in
 * the fragment's package.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search;

import app.session.list.SessionListPresenter;

public final class CustomCategoryWorkoutFragmentInjector {
  public static void injectPresenter(CustomCategoryWorkoutFragment instance, SessionListPresenter presenter) {
    instance.presenter = presenter;
  }
}
