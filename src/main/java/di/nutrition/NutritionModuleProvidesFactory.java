/*
 * Wraps NutritionModule.createViewModel as a javax.inject Provider so the dependency graph can
 * build presenters on demand. Each get call pulls a meal DAO, a meal-plan DAO and a scheduler
 * provider from the three held providers. It then passes them to the module through
 * provideViewModel, which rejects a null result.
 */
package di.nutrition;

import app.dao.MealDao;
import app.dao.MealPlanDao;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;
import workoutdetail.presenter.WorkoutDetailPresenter;

public final class NutritionModuleProvidesFactory implements Provider {

    private final NutritionModule module;

    private final Provider<MealDao> settingsProvider;

    private final Provider<MealPlanDao> profileProvider;

    private final Provider<SchedulerProvider> viewModelProvider;

    /**
     * The second, third and fourth arguments land in fields whose names do not match their types;
     * position, not name, decides which value reaches createViewModel.
     */
    public NutritionModuleProvidesFactory(
            NutritionModule module,
            Provider<MealDao> storeProvider,
            Provider<MealPlanDao> storeProvider1,
            Provider<SchedulerProvider> storeProvider2) {
        this.module = module;
        this.settingsProvider = storeProvider;
        this.profileProvider = storeProvider1;
        this.viewModelProvider = storeProvider2;
    }

    public static WorkoutDetailPresenter provideViewModelFrom(
            NutritionModule instance, Provider<MealDao> storeProvider, Provider<MealPlanDao> storeProvider1, Provider<SchedulerProvider> storeProvider2) {
        return provideViewModel(instance, storeProvider.get(), storeProvider1.get(), storeProvider2.get());
    }

    public static WorkoutDetailPresenter provideViewModel(
            NutritionModule instance, MealDao store, MealPlanDao store1, SchedulerProvider store2) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when
        // createViewModel returns null, so a caller never receives a null presenter.
        return Preconditions.checkNotNull(
                instance.createViewModel(store, store1, store2),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NutritionModuleProvidesFactory create(
            NutritionModule module,
            Provider<MealDao> storeProvider,
            Provider<MealPlanDao> storeProvider1,
            Provider<SchedulerProvider> storeProvider2) {
        return new NutritionModuleProvidesFactory(module, storeProvider, storeProvider1, storeProvider2);
    }

    @Override
    public WorkoutDetailPresenter get() {
        return provideViewModelFrom(module, settingsProvider, profileProvider, viewModelProvider);
    }
}
