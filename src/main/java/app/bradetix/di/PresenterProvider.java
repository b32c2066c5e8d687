package app.bradetix.di;

import exercise.ExerciseDataManager;
import exercise.BradeTixPresenter;
import app.scheduler.SchedulerProvider;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;

/**
 * Provider for BradeTixPresenter; view, session and scheduler are read per get.
 */
public final class PresenterProvider implements km.a_2 {
    private final ExerciseModule module;

    private final km.a_2<BradeTixView> viewProvider;

    private final km.a_2<ExerciseDataManager> sessionProvider;

    private final km.a_2<SchedulerProvider> dataProvider;

    public PresenterProvider(
            ExerciseModule module,
            km.a_2<BradeTixView> viewProvider,
            km.a_2<ExerciseDataManager> sessionProvider,
            km.a_2<SchedulerProvider> dataProvider) {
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
     * Pulls view, session and scheduler providers in that order, then asks the module.
     */
    public static BradeTixPresenter resolvePresenter(ExerciseModule instance, km.a_2<BradeTixView> viewProvider, km.a_2<ExerciseDataManager> sessionProvider, km.a_2<SchedulerProvider> dataProvider) {
        return createPresenter(instance, viewProvider.get(), sessionProvider.get(), dataProvider.get());
    }

    /**
     * A null presenter from providePresenter is rejected rather than returned.
     */
    public static BradeTixPresenter createPresenter(ExerciseModule instance, BradeTixView view, ExerciseDataManager session, SchedulerProvider data) {
        return gl.b_2.c(instance.providePresenter(view, session, data), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Factory used by BradeTixComponent; no dependency is read here.
     */
    public static PresenterProvider create(
            ExerciseModule module,
            km.a_2<BradeTixView> viewProvider,
            km.a_2<ExerciseDataManager> sessionProvider,
            km.a_2<SchedulerProvider> dataProvider) {
        return new PresenterProvider(module, viewProvider, sessionProvider,
                dataProvider);
    }
}
