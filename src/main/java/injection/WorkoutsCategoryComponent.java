/*
 * Connects the workouts category fragment to its presenter. The builder requires an app component
 * and falls back to a new module. inject then pulls nine bindings from the app component and
 * passes them to the module, which builds the presenter. Nothing is cached, so every inject call
 * makes a fresh presenter.
 */
package injection;

import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.WorkoutsCategoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.WorkoutsCategoryInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires WorkoutsCategoryFragment to a MelmeDorPresenter built from the AppComponent's bindings.
 */
public final class WorkoutsCategoryComponent {

    private final WorkoutsCategoryModule module;

    private final AppComponent appComponent;

    private WorkoutsCategoryComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(WorkoutsCategoryFragment fragment) {
        // The arguments follow providePresenter's parameter order. Unlike in
        // SubscriptionComponent, the app component's values are passed on here without a null
        // check.
        WorkoutsCategoryInjector.injectPresenter(fragment, module.providePresenter(
                appComponent.premiumStatus(),
                appComponent.cellFocusController(),
                appComponent.extraworkoutDao(),
                appComponent.nutritionPlansDao(),
                appComponent.supersetDao(),
                appComponent.workoutDao(),
                appComponent.workoutExerciseDao(),
                appComponent.historyDao2(),
                appComponent.schedulerProvider()));
    }

    public static final class Builder {
        private WorkoutsCategoryModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null app component fails here at once with a NullPointerException, before build is
            // reached.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder workoutsCategoryModule(WorkoutsCategoryModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public WorkoutsCategoryComponent build() {
            if (module == null) {
                module = new WorkoutsCategoryModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new WorkoutsCategoryComponent(this);
        }
    }
}
