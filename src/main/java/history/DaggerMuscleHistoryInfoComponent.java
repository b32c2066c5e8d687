/*
 * Supplies the fragment's presenter from an AppComponent. The Builder collects the component and
 * an optional HistoryPresenterFactory, initialize combines four component-backed Provider adapters
 * into a PresenterProvider, and inject hands the presenter to MuscleHistoryInfoFragmentInjector.
 * The presenter provider is memoized through DoubleCheck, so every fragment injected by one
 * component instance gets the same presenter. The four dependency lookups run only when that
 * presenter is first built.
 */
package history;

import app.dao.CaloriesDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDayDao;
import app.di.AppComponent;
import app.bradetix.presenter.ExerciseListPresenter;
import schedulers.SchedulerProvider;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.MuscleHistoryInfoFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.MuscleHistoryInfoFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMuscleHistoryInfoComponent implements MuscleHistoryInfoComponent {
    private Provider<ExerciseListPresenter> presenter;

    private ApiProvider moduleFactory;

    private RepositoryProvider presenterProvider;

    private ResourcesProvider repositoryProvider;

    private WorkoutProvider sessionProvider;

    /**
     * moduleFactory supplies CaloriesDao, presenterProvider ExerciseDao, repositoryProvider
     * WorkoutDayDao and sessionProvider SchedulerProvider. They are passed to
     * PresenterProvider.create in that order.
     */
    private void initialize(final Builder builder) {
        this.moduleFactory = new ApiProvider(builder.component);
        this.presenterProvider = new RepositoryProvider(builder.component);
        this.repositoryProvider = new ResourcesProvider(builder.component);
        this.sessionProvider = new WorkoutProvider(builder.component);
        // The presenter provider is wrapped by DoubleCheck.provider before use; every injection goes through
        // this wrapper.
        this.presenter =
                DoubleCheck.provider(
                        PresenterProvider.create(
                                builder.module,
                                moduleFactory,
                                presenterProvider,
                                repositoryProvider,
                                sessionProvider));
    }

    @Override
    public void inject(MuscleHistoryInfoFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Returns the same instance it was given; inject ignores the return value.
     */
    private MuscleHistoryInfoFragment injectFragment(MuscleHistoryInfoFragment instance) {
        MuscleHistoryInfoFragmentInjector.setPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Only reachable through Builder.build, which has already checked that the component is set.
     */
    private DaggerMuscleHistoryInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private HistoryPresenterFactory module;

        private AppComponent component;

        private Builder() {
        }

        /**
         * A missing factory is replaced by a fresh default one. A missing AppComponent makes build
         * throw IllegalStateException, so setComponent or applicationComponent must be called
         * first.
         */
        public MuscleHistoryInfoComponent build() {
            if (module == null) {
                this.module = new HistoryPresenterFactory();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMuscleHistoryInfoComponent(this);
        }

        /**
         * Passing null throws right away through Preconditions.checkNotNull, not later at build
         * time.
         */
        public Builder setModule(HistoryPresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * applicationComponent and historyPresenterFactory are aliases that delegate to
         * setComponent and setModule.
         */
        public Builder applicationComponent(AppComponent component) {
            return setComponent(component);
        }

        public Builder historyPresenterFactory(HistoryPresenterFactory module) {
            return setModule(module);
        }
    }

    /**
     * Each adapter below queries the AppComponent on every get call and throws if it returns null;
     * none caches the value itself.
     */
    private static class ApiProvider implements Provider<CaloriesDao> {
        private final AppComponent component;

        ApiProvider(AppComponent component) {
            this.component = component;
        }

        public CaloriesDao get() {
            return Preconditions.checkNotNull(
                    component.caloriesDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements Provider<ExerciseDao> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        public ExerciseDao get() {
            return Preconditions.checkNotNull(
                    component.exerciseDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResourcesProvider implements Provider<WorkoutDayDao> {
        private final AppComponent component;

        ResourcesProvider(AppComponent component) {
            this.component = component;
        }

        public WorkoutDayDao get() {
            return Preconditions.checkNotNull(
                    component.workoutDayDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WorkoutProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        WorkoutProvider(AppComponent component) {
            this.component = component;
        }

        public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                    component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
