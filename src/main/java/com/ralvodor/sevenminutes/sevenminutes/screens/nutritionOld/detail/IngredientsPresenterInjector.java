/*
 * Assigns a presenter to the fragment's package-private presenter field from outside the fragment.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail;

import ingredients.IngredientsPresenter;

public final class IngredientsPresenterInjector {

    public static void injectPresenter(IngredientsFragment fragment, IngredientsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
