/*
 * Contract for injecting a presenter into a CustomCategoryWorkoutFragment.
 */
package app.di.customsearch;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.CustomCategoryWorkoutFragment;

public interface CustomCategoryFragmentInjector {
    void injectFragment(CustomCategoryWorkoutFragment fragment);
}
