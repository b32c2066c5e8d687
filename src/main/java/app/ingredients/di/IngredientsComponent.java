/*
 * Component written in Dagger's generated style. The Builder collects a module and the app
 * component, build supplies a default module, and inject gets a presenter from the module and
 * passes it to IngredientsPresenterInjector. The app component is required at build time, while
 * inject draws only on the module.
 */
package app.ingredients.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail.IngredientsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail.IngredientsPresenterInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires IngredientsFragment to a new IngredientsPresenter.
 */
public final class IngredientsComponent {

    private final IngredientsModule module;

    private IngredientsComponent(Builder builder) {
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(IngredientsFragment fragment) {
        // Each inject call gets a new presenter, because providePresenter builds one every time.
        IngredientsPresenterInjector.injectPresenter(fragment, module.providePresenter());
    }

    public static final class Builder {
        private IngredientsModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull makes a null argument fail here rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder ingredientsModule(IngredientsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A missing module is replaced by a new one; a missing appComponent throws.
         */
        public IngredientsComponent build() {
            if (module == null) {
                // The default module is stored in the builder, so a second build on the same
                // builder shares it.
                module = new IngredientsModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new IngredientsComponent(this);
        }
    }
}
