/*
 * Supplies the ingredients presenter; the method is package-private, so only classes in this
 * package can call it.
 */
package app.ingredients.di;

import ingredients.IngredientsPresenter;

public class IngredientsModule {

    /**
     * The presenter needs nothing from the app component; a new one is built on every call.
     */
    IngredientsPresenter providePresenter() {
        return new IngredientsPresenter();
    }
}
