/*
 * Supplies a DownloadPresenter by resolving a view, a controller and a SchedulerProvider from
 * three providers and handing them to DownloadDialogModule.createPresenter. get() goes through
 * resolvePresenter, which calls each provider's get() and then providePresenter, which null-checks
 * the module's result. Whether the view and controller are shared with other users depends on the
 * providers passed in. DownloadDialogComponentImpl passes DoubleCheck-wrapped ones, so the
 * presenter gets the same view as the dialog.
 */
package download.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import download.DownloadController;
import download.DownloadPresenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import schedulers.SchedulerProvider;

public final class DownloadPresenterFactory implements Provider {
    private final DownloadDialogModule module;

    private final Provider<DownloadDialogView> viewProvider;

    private final Provider<DownloadController> controllerProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    public DownloadPresenterFactory(DownloadDialogModule module,
                                    Provider<DownloadDialogView> viewProvider,
                                    Provider<DownloadController> controllerProvider,
                                    Provider<SchedulerProvider> schedulersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.controllerProvider = controllerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static DownloadPresenter resolvePresenter(DownloadDialogModule module,
                                                     Provider<DownloadDialogView> viewProvider,
                                                     Provider<DownloadController> controllerProvider,
                                                     Provider<SchedulerProvider> schedulersProvider) {
        // Arguments are evaluated left to right: the view is resolved first, then the controller,
        // then the schedulers. With a memoized controller provider, the first call here is also
        // where the controller gets built.
        return providePresenter(module, viewProvider.get(), controllerProvider.get(), schedulersProvider.get());
    }

    public static DownloadPresenter providePresenter(DownloadDialogModule module,
                                                     DownloadDialogView view,
                                                     DownloadController controller,
                                                     SchedulerProvider schedulerProvider) {
        // A null presenter from the module raises a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(module.createPresenter(view, controller, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by DownloadDialogComponentImpl.initialize; it does the same as the
     * constructor.
     */
    public static DownloadPresenterFactory create(DownloadDialogModule module,
                                                  Provider<DownloadDialogView> viewProvider,
                                                  Provider<DownloadController> controllerProvider,
                                                  Provider<SchedulerProvider> schedulersProvider) {
        return new DownloadPresenterFactory(module, viewProvider, controllerProvider, schedulersProvider);
    }

    @Override
    public DownloadPresenter get() {
        return resolvePresenter(module, viewProvider, controllerProvider, schedulersProvider);
    }
}
