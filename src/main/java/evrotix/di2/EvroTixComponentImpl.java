/*
 * The Builder takes an optional EvroTixModule and a required AppComponent. initialize wraps five
 * AppComponent getters in small providers and passes them to EvroTixModuleFactory, whose result is
 * memoized with DoubleCheck. inject then resolves that presenter, so every fragment injected
 * through one component receives the same ListPresenter.
 */
package evrotix.di2;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragmentMembersInjector;

import app.dao.ExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import app.di.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import presenter.ListPresenter;

import schedulers.SchedulerProvider;

/**
 * Supplies EvroTixDetailFragment's presenter from AppComponent getters; instances come only
 * from Builder.build().
 */
public final class EvroTixComponentImpl implements EvroTixDetailInjector {
    /**
     * Memoized: the first get() builds the presenter and every later get() returns that same
     * instance.
     */
    private Provider<ListPresenter> presenterProvider;

    private WorkoutProvider workoutProvider;

    private RepositoryProvider repositoryProvider;

    private ConfigProvider configProvider;

    private DataProvider dataProvider;

    private ServiceProvider serviceProvider;

    /**
     * All five providers are assigned before the factory is created, because the factory keeps the
     * references it receives. They are passed in workout, repository, config, data, service order
     * to match the factory's parameter types.
     */
    private void initialize(final Builder builder) {
        this.workoutProvider = new WorkoutProvider(builder.appComponent);
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.dataProvider = new DataProvider(builder.appComponent);
        this.serviceProvider = new ServiceProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(EvroTixModuleFactory.create(builder.module, workoutProvider, repositoryProvider, configProvider, dataProvider, serviceProvider));
    }

    /**
     * The first injection triggers construction of the presenter, and that is when the five
     * AppComponent getters are first called. Later injections reuse it without calling them again.
     */
    private EvroTixDetailFragment injectFragment(EvroTixDetailFragment fragment) {
        EvroTixDetailFragmentMembersInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    private EvroTixComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EvroTixDetailFragment fragment) {
        injectFragment(fragment);
    }

    public static final class Builder {
        private EvroTixModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public EvroTixDetailInjector build() {
            // The module is optional and defaults to a new EvroTixModule; appComponent has
            // no default and must be set.
            if (module == null) {
                // A fresh module is enough because EvroTixModule holds no state.
                this.module = new EvroTixModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new EvroTixComponentImpl(this);
        }

        /**
         * Passing null throws a NullPointerException at once instead of falling back to the
         * default module.
         */
        public Builder module(EvroTixModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each nested provider calls its AppComponent getter on every get(). A null result becomes a
     * NullPointerException with the message shown.
     */
    private static class WorkoutProvider implements Provider<WorkoutDao> {
        private final AppComponent appComponent;

        WorkoutProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WorkoutDao get() {
            // getLocalDb() fills the WorkoutDao parameter of the presenter.
            return Preconditions.checkNotNull(appComponent.getLocalDb(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements Provider<WorkoutExerciseDao> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WorkoutExerciseDao get() {
            // getWorkoutRepository() fills the WorkoutExerciseDao parameter.
            return Preconditions.checkNotNull(appComponent.getWorkoutRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements Provider<ExerciseDao> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ExerciseDao get() {
            // The download component's ConfigProvider uses the same getImageLoader() mapping to
            // ExerciseDao.
            return Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataProvider implements Provider<HistoryDao2> {
        private final AppComponent appComponent;

        DataProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HistoryDao2 get() {
            // getSoundPlayer() fills the HistoryDao2 parameter.
            return Preconditions.checkNotNull(appComponent.getSoundPlayer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ServiceProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // getInstallationsApi() fills the SchedulerProvider parameter, as it also does in the
            // download component.
            return Preconditions.checkNotNull(appComponent.getInstallationsApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
