/*
 * Wires a WorkoutDayPresenter into WorkoutsPlanFragment using Dagger's runtime helpers. The
 * Builder collects an AppComponent, which is required, and a WorkoutsPlanModule, which has a
 * default, and the constructor hands both to initialize. initialize wraps nine AppComponent
 * accessors in small Provider adapters and feeds them to WorkoutsPlanPresenterFactory. That
 * factory is wrapped in DoubleCheck, so inject builds the presenter lazily on the first call and
 * hands the same instance to every later fragment this component injects.
 */
package app.plan.di2;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.WorkoutsPlanFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.WorkoutsPlanFragment_MembersInjector;

import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao2;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;

import app.core.PremiumStatus;

import app.workoutday.WorkoutDayPresenter;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkoutsPlanComponent implements WorkoutsPlanInjector {

    /**
     * Each of the nine adapter fields below reads its dependency from the AppComponent on every
     * get; nothing is cached at this level.
     */
    private PremiumStatusProvider premiumStatusProvider;

    private CellFocusControllerProvider cellFocusControllerProvider;

    private SupersetDaoProvider supersetDaoProvider;

    private ExtrasupersetDaoProvider extrasupersetDaoProvider;

    private ExtraworkoutDaoProvider extraworkoutDaoProvider;

    private NutritionPlansDaoProvider nutritionPlansDaoProvider;

    private ExtrasupersetExerciseDaoProvider extrasupersetExerciseDaoProvider;

    private HistoryDao2Provider historyDao2Provider;

    private SchedulerProviderProvider schedulerProviderProvider;

    /**
     * Memoized by DoubleCheck: the first get runs the factory and calls all nine adapters once,
     * and later gets return that same presenter without consulting the adapters again.
     */
    private Provider<WorkoutDayPresenter> presenterProvider;

    /**
     * Order matters here: the adapter fields must be assigned before create reads them, because
     * the factory stores the field values it is given. Creating it first would leave it holding
     * nulls, and the first get would fail with a NullPointerException.
     */
    private void initialize(Builder builder) {
        premiumStatusProvider = new PremiumStatusProvider(builder.appComponent);
        cellFocusControllerProvider = new CellFocusControllerProvider(builder.appComponent);
        supersetDaoProvider = new SupersetDaoProvider(builder.appComponent);
        extrasupersetDaoProvider = new ExtrasupersetDaoProvider(builder.appComponent);
        extraworkoutDaoProvider = new ExtraworkoutDaoProvider(builder.appComponent);
        nutritionPlansDaoProvider = new NutritionPlansDaoProvider(builder.appComponent);
        extrasupersetExerciseDaoProvider = new ExtrasupersetExerciseDaoProvider(builder.appComponent);
        historyDao2Provider = new HistoryDao2Provider(builder.appComponent);
        schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        presenterProvider = DoubleCheck.provider(WorkoutsPlanPresenterFactory.create(
                builder.module,
                premiumStatusProvider,
                cellFocusControllerProvider,
                supersetDaoProvider,
                extrasupersetDaoProvider,
                extraworkoutDaoProvider,
                nutritionPlansDaoProvider,
                extrasupersetExerciseDaoProvider,
                historyDao2Provider,
                schedulerProviderProvider));
    }

    /**
     * Resolves the presenter, building it on the first call, and assigns it to the fragment
     * through the members-injector helper. Returns the same fragment.
     */
    private WorkoutsPlanFragment injectWorkoutsPlanFragment(WorkoutsPlanFragment fragment) {
        WorkoutsPlanFragment_MembersInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    /**
     * Private so that instances come only from Builder.build, which guarantees that appComponent
     * is non-null before the adapters capture it.
     */
    private WorkoutsPlanComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called to give a fragment its presenter; every fragment injected through one component
     * shares that component's single presenter.
     */
    @Override
    public void inject(WorkoutsPlanFragment fragment) {
        injectWorkoutsPlanFragment(fragment);
    }

    /**
     * Adapter that forwards to AppComponent.schedulerProvider; the other eight adapters below
     * follow the same pattern, each with its own accessor.
     */
    private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // A null result becomes a NullPointerException carrying this message, so a missing
            // binding fails here, when the presenter is first built.
            return Preconditions.checkNotNull(appComponent.schedulerProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class HistoryDao2Provider implements Provider<HistoryDao2> {
        private final AppComponent appComponent;

        HistoryDao2Provider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HistoryDao2 get() {
            return Preconditions.checkNotNull(appComponent.historyDao2(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExtrasupersetExerciseDaoProvider implements Provider<ExtrasupersetExerciseDao> {
        private final AppComponent appComponent;

        ExtrasupersetExerciseDaoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ExtrasupersetExerciseDao get() {
            return Preconditions.checkNotNull(appComponent.extrasupersetExerciseDao(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NutritionPlansDaoProvider implements Provider<NutritionPlansDao> {
        private final AppComponent appComponent;

        NutritionPlansDaoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NutritionPlansDao get() {
            return Preconditions.checkNotNull(appComponent.nutritionPlansDao(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExtraworkoutDaoProvider implements Provider<ExtraworkoutDao> {
        private final AppComponent appComponent;

        ExtraworkoutDaoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ExtraworkoutDao get() {
            return Preconditions.checkNotNull(appComponent.extraworkoutDao(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExtrasupersetDaoProvider implements Provider<ExtrasupersetDao> {
        private final AppComponent appComponent;

        ExtrasupersetDaoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ExtrasupersetDao get() {
            return Preconditions.checkNotNull(appComponent.extrasupersetDao(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SupersetDaoProvider implements Provider<SupersetDao> {
        private final AppComponent appComponent;

        SupersetDaoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SupersetDao get() {
            return Preconditions.checkNotNull(appComponent.supersetDao(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CellFocusControllerProvider implements Provider<CellFocusController> {
        private final AppComponent appComponent;

        CellFocusControllerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CellFocusController get() {
            return Preconditions.checkNotNull(appComponent.cellFocusController(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PremiumStatusProvider implements Provider<PremiumStatus> {
        private final AppComponent appComponent;

        PremiumStatusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PremiumStatus get() {
            return Preconditions.checkNotNull(appComponent.premiumStatus(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs. Both setters reject null immediately, and each returns this so
     * calls can be chained.
     */
    public static final class Builder {

        private WorkoutsPlanModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setModule(WorkoutsPlanModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * An unset module falls back to a new WorkoutsPlanModule, but appComponent has no default:
         * build throws IllegalStateException naming the AppComponent class if setAppComponent was
         * never called.
         */
        public WorkoutsPlanInjector build() {
            if (module == null)
                module = new WorkoutsPlanModule();
            if (appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            return new WorkoutsPlanComponent(this);
        }
    }
}
