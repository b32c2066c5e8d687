/*
 * Wires a HistoryFragment to a HistoryPresenter. The builder collects a required AppComponent and
 * an optional HistoryModule. initialize wraps three AppComponent accessors in small Provider
 * adapters, which feed a factory that asks the module for the presenter. Because the factory is
 * wrapped with DoubleCheck, every inject call on one component instance hands out the same
 * presenter, created on the first call.
 */
package app.history.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.main.HistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.main.HistoryFragmentInjector;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.di.AppComponent;
import schedulers.SchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.history.HistoryPresenter;

public final class DaggerHistoryComponent implements HistoryComponent {
    private Provider<HistoryPresenter> presenterProvider;
    private NutritionProvider nutritionProvider;
    private ProfileProvider profileProvider;
    private ExtraProvider extraProvider;

    private DaggerHistoryComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(HistoryFragment fragment) {
        this.injectHistory(fragment);
    }

    /**
     * The three adapters must exist before the factory captures them. No AppComponent accessor is
     * called here; each call is deferred until the presenter is first requested.
     */
    private void initialize(final Builder builder) {
        this.profileProvider = new ProfileProvider(builder.appComponent);
        this.nutritionProvider = new NutritionProvider(builder.appComponent);
        this.extraProvider = new ExtraProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(HistoryPresenterFactory.create(builder.historyModule, this.profileProvider, this.nutritionProvider, this.extraProvider));
    }

    private HistoryFragment injectHistory(HistoryFragment fragment) {
        // presenterProvider.get() builds the presenter on first use, pulling the DAOs and
        // scheduler from the AppComponent at that moment, and returns the cached one afterwards.
        HistoryFragmentInjector.injectHistoryDependency(fragment, this.presenterProvider.get());
        return fragment;
    }

    public static final class Builder {
        private HistoryModule historyModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder historyModule(HistoryModule module) {
            this.historyModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * historyModule falls back to a fresh instance because the module has no fields to
         * configure. appComponent has no default, so build throws IllegalStateException when it
         * was never set. The setters themselves reject a null argument.
         */
        public HistoryComponent build() {
            if (this.historyModule == null) {
                this.historyModule = new HistoryModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(String.valueOf(AppComponent.class.getCanonicalName()) + " must be set");
            }
            return new DaggerHistoryComponent(this);
        }
    }

    /**
     * Each adapter calls its AppComponent accessor again on every get and refuses a null result,
     * so a null DAO or scheduler fails here rather than inside the presenter.
     */
    private static class ProfileProvider implements Provider<WorkoutDayDao> {
        private final AppComponent component;

        ProfileProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WorkoutDayDao get() {
            return Preconditions.checkNotNull(this.component.workoutDayDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NutritionProvider implements Provider<HistoryDao2> {
        private final AppComponent component;

        NutritionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public HistoryDao2 get() {
            return Preconditions.checkNotNull(this.component.historyDao2(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExtraProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        ExtraProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(this.component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
