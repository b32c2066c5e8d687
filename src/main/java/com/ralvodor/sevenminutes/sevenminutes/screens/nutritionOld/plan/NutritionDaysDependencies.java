/*
 * One static setter assigns the nutrition-days presenter to the fragment, replacing whatever value
 * the field held.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan;

import nutritiondays.NutritionDaysPresenter;

/**
 * Sets the fragment's package-visible presenter field directly.
 */
public final class NutritionDaysDependencies {

    public static void setPresenter(NutritionDaysFragment fragment, NutritionDaysPresenter presenter) {
        fragment.presenter = presenter;
    }
}
