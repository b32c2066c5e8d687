/*
 * Wires a NutritionOneDayFragment to its presenter, using dependencies pulled from an
 * AppComponent. The Builder collects the module, defaulting to a new NutritionModule, and the
 * required AppComponent. Construction wraps each of three AppComponent accessors in a small
 * Provider and feeds them into NutritionModuleProvidesFactory. inject hands the resulting
 * presenter to the fragment through NutritionOneDayFragmentInjector.
 */
package di.nutrition;

import app.dao.MealDao;
import app.dao.MealPlanDao;
import app.di.AppComponent;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.NutritionOneDayFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.NutritionOneDayFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;
import workoutdetail.presenter.WorkoutDetailPresenter;

public final class NutritionOneDayComponent implements NutritionOneDayInjector {

    private ProfileProvider nutritionModule;

    private SettingsProvider nutritionFactory;

    private DayProvider dayProvider;

    private Provider<WorkoutDetailPresenter> viewModelProvider;

    private NutritionOneDayComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.nutritionFactory = new SettingsProvider(builder.appComponent);
        this.nutritionModule = new ProfileProvider(builder.appComponent);
        this.dayProvider = new DayProvider(builder.appComponent);
        // DoubleCheck.provider caches the first presenter it builds, so every fragment injected by
        // this component instance gets the same presenter, and the three AppComponent adapters are
        // asked only during that first get.
        this.viewModelProvider = DoubleCheck.provider(
                NutritionModuleProvidesFactory.create(
                        builder.module, nutritionFactory, nutritionModule, dayProvider));
    }

    @Override
    public void inject(NutritionOneDayFragment fragment) {
        injectFragment(fragment);
    }

    private NutritionOneDayFragment injectFragment(NutritionOneDayFragment instance) {
        // This get call is what triggers the lazy creation set up in initialize, so a null
        // returned by an AppComponent accessor surfaces here rather than at build time.
        NutritionOneDayFragmentInjector.injectPresenter(instance, viewModelProvider.get());
        return instance;
    }

    public static final class Builder {
        private NutritionModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing module is replaced by a new one because it needs no arguments, while a missing
         * AppComponent cannot be created here and makes build throw IllegalStateException.
         */
        public NutritionOneDayInjector build() {
            if (module == null) {
                this.module = new NutritionModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NutritionOneDayComponent(this);
        }

        public Builder setModule(NutritionModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Alias for setModule, so both builder styles share the same non-null check.
         */
        public Builder nutritionModule(NutritionModule module) {
            return setModule(module);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Alias for setAppComponent with the same non-null rule.
         */
        public Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }
    }

    /**
     * Each of these three adapters queries the AppComponent on every get and throws
     * NullPointerException when the accessor returns null.
     */
    private static class SettingsProvider implements Provider<MealDao> {
        private final AppComponent component;

        SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MealDao get() {
            return Preconditions.checkNotNull(component.mealDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ProfileProvider implements Provider<MealPlanDao> {
        private final AppComponent component;

        ProfileProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MealPlanDao get() {
            return Preconditions.checkNotNull(component.mealPlanDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DayProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        DayProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
