/*
 * Collects app.di.AppComponent and a FragmentModule. inject builds the timer fragment's presenter
 * from nine parts and sets two fragment fields through TimerFragmentFieldSetter.
 * cellFocusController() is asked twice, once for the presenter and once for the fragment's
 * navigator. The WorkoutTimer comes from the module, which makes a new one on every inject.
 */
package di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.TimerFragmentFieldSetter;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.VideoExerciseTimerFragment;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import java.io.File;

/**
 * Wires VideoExerciseTimerFragment to a WorkoutPresenter and the app's CellFocusController, which
 * the fragment's rows dispatch to and the presenter listens on.
 */
public final class DaggerBuilder {

    private final FragmentModule module;

    private final AppComponent appComponent;

    private DaggerBuilder(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter plays the exercise's downloaded video: the folder, with its separator, is the
     * start of the video's address.
     */
    public void inject(VideoExerciseTimerFragment fragment) {
        // The video address prefix is appId plus File.separator, so an id "abc" gives "abc/" on
        // Android and a file name can be appended directly.
        TimerFragmentFieldSetter.setPresenter(fragment, module.provideWorkoutPresenter(
                appComponent.historyDao(),
                appComponent.getSettings(),
                appComponent.getSessionManager(),
                appComponent.exerciseDao(),
                appComponent.timerDao(),
                module.provideWorkoutTimer(),
                appComponent.schedulerProvider(),
                appComponent.cellFocusController(),
                appComponent.getAppId() + File.separator));
        // Set after the presenter: the fragment gets the controller directly as its navigator.
        TimerFragmentFieldSetter.setNavigator(fragment, appComponent.cellFocusController());
    }

    public static final class Builder {
        private FragmentModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder fragmentModule(FragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public DaggerBuilder build() {
            // A default module has no fragment, which provideWorkoutTimer and
            // provideWorkoutPresenter never read.
            if (module == null) {
                module = new FragmentModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBuilder(this);
        }
    }
}
