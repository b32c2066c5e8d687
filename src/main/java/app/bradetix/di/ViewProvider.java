/*
 * Supplies a BradeTixView: get goes through resolveView and createView to
 * ExerciseModule.provideView, which builds a new view each time, and a null result throws
 * NullPointerException.
 */
package app.bradetix.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for BradeTixView backed only by the module.
 */
public final class ViewProvider implements Provider {
    private final ExerciseModule module;

    public ViewProvider(ExerciseModule module) {
        this.module = module;
    }

    @Override
    public BradeTixView get() {
        return resolveView(module);
    }

    /**
     * Takes no providers, so it only forwards to createView.
     */
    public static BradeTixView resolveView(ExerciseModule instance) {
        return createView(instance);
    }

    public static BradeTixView createView(ExerciseModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * BradeTixComponent wraps the returned provider in DoubleCheck.
     */
    public static ViewProvider create(ExerciseModule module) {
        return new ViewProvider(module);
    }
}
