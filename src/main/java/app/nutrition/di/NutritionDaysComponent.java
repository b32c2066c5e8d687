/*
 * Declares the one injection entry point, which gives a NutritionDaysFragment its presenter.
 */
package app.nutrition.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.NutritionDaysFragment;

public interface NutritionDaysComponent {
    void inject(final NutritionDaysFragment fragment);
}
