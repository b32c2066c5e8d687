/*
 * Hand-written component. Builder collects a FragmentModule and the application, and build
 * validates them. inject then asks the module for an ExerciseListPresenter and hands it to
 * CustomIntervalsFragmentInjector. The application is checked but never kept by the component.
 */
package di;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.CustomIntervalsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.CustomIntervalsFragmentInjector;

import dagger.internal.Preconditions;

/**
 * Wires CustomIntervalsFragment to its ExerciseListPresenter. The presenter needs nothing from the
 * app-wide component; the application is still required, as for the other screens.
 */
public final class AppComponent {

    private final FragmentModule module;

    private AppComponent(Builder builder) {
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(CustomIntervalsFragment fragment) {
        // The module builds a new presenter on every call, so two injected fragments never share
        // one.
        CustomIntervalsFragmentInjector.injectPresenter(fragment, module.provideExerciseListPresenter());
    }

    public static final class Builder {
        private FragmentModule module;

        private SevenMinutesApplication application;

        private Builder() {
        }

        public Builder application(SevenMinutesApplication application) {
            // checkNotNull throws at once on null, so a null application fails here instead of in
            // build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder fragmentModule(FragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing application throws.
         */
        public AppComponent build() {
            // The module default is filled in first, then the application is checked; a builder
            // without an application throws even when a module was given.
            if (module == null) {
                module = new FragmentModule();
            }
            if (application == null) {
                throw new IllegalStateException(SevenMinutesApplication.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(this);
        }
    }
}
