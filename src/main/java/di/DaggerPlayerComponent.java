/*
 * inject builds one presenter from five AppComponent parts through PlayerModule and sets it as the
 * activity's player listener. The builder requires its appComponent step, and build fills in a
 * PlayerModule when none was given.
 */
package di;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.PlayerActivityFieldSetter;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.WorkoutExercisesPlayerActivity;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires WorkoutExercisesPlayerActivity to a GamePresenter built from the application's
 * AppComponent.
 */
public final class DaggerPlayerComponent {

    private final PlayerModule module;

    private final AppComponent appComponent;

    private DaggerPlayerComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(WorkoutExercisesPlayerActivity activity) {
        // The five parts are fetched from the app component on each inject call, and the presenter
        // reaches the activity only through setPlayerListener.
        PlayerActivityFieldSetter.setPlayerListener(activity, module.providePresenter(
                appComponent.caloriesDao(),
                appComponent.workoutDayDao(),
                appComponent.calorieExerciseDao(),
                appComponent.historyDao2(),
                appComponent.schedulerProvider()));
    }

    public static final class Builder {
        private PlayerModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Takes the application and keeps its AppComponent.
         */
        public Builder appComponent(SevenMinutesApplication application) {
            // The argument is only null-checked. The component kept is the one
            // SevenMinutesApplication.getAppComponent() returns, so calling this step is what
            // satisfies build.
            Preconditions.checkNotNull(application);
            this.appComponent = SevenMinutesApplication.getAppComponent();
            return this;
        }

        public Builder module(PlayerModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public DaggerPlayerComponent build() {
            if (module == null) {
                module = new PlayerModule();
            }
            // Throws unless appComponent(...) was called, since only that step sets the field.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlayerComponent(this);
        }
    }
}
