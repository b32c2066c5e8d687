/*
 * Lets a PlanExercisesFragment receive its presenter from a component.
 */
package plans.detail.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.PlanExercisesFragment;

public interface PlanExercisesInjector {
    void inject(PlanExercisesFragment fragment);
}
