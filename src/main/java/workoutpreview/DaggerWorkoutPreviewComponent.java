/*
 * Builder collects an AppComponent and an optional WorkoutPreviewModule, and build checks them.
 * inject asks the module for a presenter built from the AppComponent's exerciseDao and
 * schedulerProvider. It then hands that presenter to EvroTixPreviewInjector for the given
 * fragment.
 */
package workoutpreview;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.EvroTixPreviewDialogFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.EvroTixPreviewInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires the custom workout preview dialog to a WorkoutListPresenter built from the AppComponent's
 * bindings.
 */
public final class DaggerWorkoutPreviewComponent {

    private final WorkoutPreviewModule module;

    private final AppComponent appComponent;

    /**
     * Copies the builder's two fields once. build has already made sure neither is null.
     */
    private DaggerWorkoutPreviewComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(EvroTixPreviewDialogFragment fragment) {
        // providePresenter builds a new object each time, so every inject call, even for the same
        // fragment, gets a different presenter.
        EvroTixPreviewInjector.injectPresenter(fragment, module.providePresenter(
                appComponent.exerciseDao(),
                appComponent.schedulerProvider()));
    }

    public static final class Builder {
        private WorkoutPreviewModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull makes a null argument fail here, at the setter, rather than later in
            // build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder workoutPreviewModule(WorkoutPreviewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public DaggerWorkoutPreviewComponent build() {
            if (module == null) {
                module = new WorkoutPreviewModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWorkoutPreviewComponent(this);
        }
    }
}
