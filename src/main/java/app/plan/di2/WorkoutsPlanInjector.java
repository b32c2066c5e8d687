/*
 * Declares the single entry point that fills in a WorkoutsPlanFragment's dependencies.
 */
package app.plan.di2;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.WorkoutsPlanFragment;

public interface WorkoutsPlanInjector {
    void inject(WorkoutsPlanFragment fragment);
}
