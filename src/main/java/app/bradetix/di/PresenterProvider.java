/*
 * Builds a BradeTixPresenter from the module and three providers. get calls resolvePresenter,
 * which reads the view, data manager and scheduler providers in that order and hands the values to
 * createPresenter. createPresenter calls ExerciseModule.providePresenter and throws
 * NullPointerException if it returns null. The class implements the raw Provider type and narrows
 * get's return to BradeTixPresenter. Because BradeTixComponent wraps an instance in DoubleCheck,
 * get runs once per component, and that first call also creates the view and manager if they are
 * not cached yet.
 */
package app.bradetix.di;

import exercise.ExerciseDataManager;
import exercise.BradeTixPresenter;
import schedulers.SchedulerProvider;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for BradeTixPresenter; view, session and scheduler are read per get.
 */
public final class PresenterProvider implements Provider {
    private final ExerciseModule module;

    private final Provider<BradeTixView> viewProvider;

    private final Provider<ExerciseDataManager> sessionProvider;

    private final Provider<SchedulerProvider> dataProvider;

    public PresenterProvider(
            ExerciseModule module,
            Provider<BradeTixView> viewProvider,
            Provider<ExerciseDataManager> sessionProvider,
            Provider<SchedulerProvider> dataProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.sessionProvider = sessionProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public BradeTixPresenter get() {
        return resolvePresenter(module, viewProvider, sessionProvider, dataProvider);
    }

    /**
     * Static, so a caller can build a presenter from providers without an instance; each provider
     * is read exactly once per call.
     */
    public static BradeTixPresenter resolvePresenter(ExerciseModule instance, Provider<BradeTixView> viewProvider, Provider<ExerciseDataManager> sessionProvider, Provider<SchedulerProvider> dataProvider) {
        return createPresenter(instance, viewProvider.get(), sessionProvider.get(), dataProvider.get());
    }

    public static BradeTixPresenter createPresenter(ExerciseModule instance, BradeTixView view, ExerciseDataManager session, SchedulerProvider data) {
        return Preconditions.checkNotNull(instance.providePresenter(view, session, data), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Factory used by BradeTixComponent; no dependency is read here.
     */
    public static PresenterProvider create(
            ExerciseModule module,
            Provider<BradeTixView> viewProvider,
            Provider<ExerciseDataManager> sessionProvider,
            Provider<SchedulerProvider> dataProvider) {
        return new PresenterProvider(module, viewProvider, sessionProvider,
                dataProvider);
    }
}
