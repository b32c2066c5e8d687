/*
 * Declares the single injection entry point that fills a NutritionOneDayFragment's dependencies.
 */
package di.nutrition;

import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.NutritionOneDayFragment;

public interface NutritionOneDayInjector {
    void inject(NutritionOneDayFragment fragment);
}
