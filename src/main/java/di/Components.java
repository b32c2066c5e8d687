/*
 * Follows the same builder pattern but depends on app.di.AppComponent, not the di.AppComponent in
 * this package. inject asks that component for the extra-workout and nutrition-plan DAOs on each
 * call. It then builds a presenter through ScreenModule and hands it to
 * ExtraWorkoutsPresenterInjector.
 */
package di;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.ExtraWorkoutsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.ExtraWorkoutsPresenterInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires ExtraWorkoutsFragment to a SessionDetailPresenter built from the AppComponent's DAOs.
 */
public final class Components {

    private final ScreenModule module;

    private final AppComponent appComponent;

    private Components(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ExtraWorkoutsFragment fragment) {
        // The DAOs are fetched at injection time, so each inject call gets whatever the app
        // component provides at that moment.
        ExtraWorkoutsPresenterInjector.inject(fragment, module.providePresenter(
                appComponent.extraworkoutDao(), appComponent.nutritionPlansDao()));
    }

    public static final class Builder {
        private ScreenModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder screenModule(ScreenModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public Components build() {
            if (module == null) {
                module = new ScreenModule();
            }
            // Unlike di.AppComponent's builder, the required part here is the app component,
            // because it supplies the DAOs that inject needs.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new Components(this);
        }
    }
}
