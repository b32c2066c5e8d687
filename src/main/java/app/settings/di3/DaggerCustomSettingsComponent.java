/*
 * Wires a CustomSettingsFragment to its presenter using dependencies read from an AppComponent.
 * The Builder requires an AppComponent and supplies a default CustomSettingsModule; the
 * constructor then runs initialize, which wraps each AppComponent getter in a null-checking
 * Provider and feeds them into the module factory. That factory is wrapped with DoubleCheck, so
 * inject() hands every fragment the same presenter instance for the life of this component.
 */
package app.settings.di3;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragmentInjector;

import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.di.AppComponent;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.reps.RepCounterPresenter;
import schedulers.SchedulerProvider;

public final class DaggerCustomSettingsComponent implements CustomSettingsInjector {
    /**
     * Field names do not line up with the provider classes: fProvider holds the WorkoutExerciseDao
     * provider and vProvider the ExerciseDao provider, matching the argument order create expects.
     */
    private ComponentWProvider wProvider;

    private ComponentV2Provider fProvider;

    private ComponentFProvider vProvider;

    private ComponentVkProvider eProvider;

    private ComponentStringProvider stringProvider;

    private Provider<RepCounterPresenter> presenterProvider;

    private void initialize(final Builder builder) {
        this.wProvider = new ComponentWProvider(builder.component);

        this.fProvider = new ComponentV2Provider(builder.component);

        this.vProvider = new ComponentFProvider(builder.component);

        this.eProvider = new ComponentVkProvider(builder.component);

        this.stringProvider = new ComponentStringProvider(builder.component);

        // DoubleCheck caches the first presenter built, so the DAOs, schedulers and app id are
        // read only once per component.
        this.presenterProvider =
                DoubleCheck.provider(
                        CustomSettingsModule_ProvideFactory.create(
                                builder.module, wProvider, fProvider, vProvider, eProvider, stringProvider));
    }

    @Override
    public void inject(CustomSettingsFragment fragment) {
        injectFragment(fragment);
    }

    private CustomSettingsFragment injectFragment(CustomSettingsFragment instance) {
        // Hands the cached presenter to the fragment through the injector's static setter.
        CustomSettingsFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Private, so instances are only made through Builder.build().
     */
    private DaggerCustomSettingsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Supplies the WorkoutDao by returning component.getLocalDb(), throwing if it is null.
     */
    private static class ComponentWProvider implements Provider<WorkoutDao> {
        private final AppComponent component;

        ComponentWProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WorkoutDao get() {
            return Preconditions.checkNotNull(
                    component.getLocalDb(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the WorkoutExerciseDao by returning component.getWorkoutRepository(), throwing if
     * it is null.
     */
    private static class ComponentV2Provider implements Provider<WorkoutExerciseDao> {
        private final AppComponent component;

        ComponentV2Provider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WorkoutExerciseDao get() {
            return Preconditions.checkNotNull(
                    component.getWorkoutRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ExerciseDao by returning component.getImageLoader(), throwing if it is null.
     */
    private static class ComponentFProvider implements Provider<ExerciseDao> {
        private final AppComponent component;

        ComponentFProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ExerciseDao get() {
            return Preconditions.checkNotNull(
                    component.getImageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the SchedulerProvider by returning component.getInstallationsApi(), throwing if it
     * is null.
     */
    private static class ComponentVkProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        ComponentVkProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                    component.getInstallationsApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the app id string from component.getAppId(), throwing if it is null.
     */
    private static class ComponentStringProvider implements Provider<String> {
        private final AppComponent component;

        ComponentStringProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNull(component.getAppId(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private CustomSettingsModule module;

        private AppComponent component;

        private Builder() {
        }

        /**
         * Passing null here throws immediately instead of falling back to the default module.
         */
        public Builder customSettingsModule(CustomSettingsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The module is optional and defaults to a new CustomSettingsModule, but a missing
         * AppComponent fails here, before any provider is wired.
         */
        public CustomSettingsInjector build() {
            if (module == null) {
                this.module = new CustomSettingsModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCustomSettingsComponent(this);
        }
    }
}
