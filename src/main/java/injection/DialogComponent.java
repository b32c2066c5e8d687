/*
 * Injects the custom edit dialog with a freshly built ExercisePresenter. Unlike the cached
 * components, this one stores no provider. Each inject call asks DialogModule for a new presenter,
 * using the AppComponent's workout DAO and schedulers as they are at that moment.
 */
package injection;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialog;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialogHelper;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires the custom workout edit dialog to an ExercisePresenter built from the AppComponent's
 * bindings.
 */
public final class DialogComponent {

    private final DialogModule module;

    private final AppComponent appComponent;

    private DialogComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Two inject calls, even on the same dialog, leave it holding the second presenter; this
     * component keeps no reference to the first.
     */
    public void inject(EvroTixEditDialog dialog) {
        EvroTixEditDialogHelper.injectPresenter(dialog, module.providePresenter(
                appComponent.workoutDao(),
                appComponent.schedulerProvider()));
    }

    public static final class Builder {
        private DialogModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once, so build's check catches only a setter that was never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder dialogModule(DialogModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public DialogComponent build() {
            if (module == null) {
                module = new DialogModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DialogComponent(this);
        }
    }
}
