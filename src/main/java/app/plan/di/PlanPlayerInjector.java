/*
 * Single injection entry point for the plan player activity, implemented by PlanPlayerComponent.
 */
package app.plan.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerActivity;

public interface PlanPlayerInjector {
  void inject(PlanExercisesPlayerActivity activity);
}
