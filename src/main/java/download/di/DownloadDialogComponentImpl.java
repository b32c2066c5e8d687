/*
 * Fills a DownloadDialog's view and presenter. The Builder collects a DownloadDialogModule and an
 * AppComponent, initialize builds a provider graph from them, and inject pushes the resolved view
 * and presenter into the dialog. The view, controller and presenter providers are wrapped in
 * DoubleCheck, so each object is created once per component and reused. The presenter therefore
 * receives the same view instance the dialog gets. The three nested providers turn AppComponent
 * getters into the types the factories need and null-check each result.
 */
package download.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import download.DownloadController;
import download.DownloadPresenter;

import downloaddialog.DownloadDialog;
import downloaddialog.DownloadDialogMembersInjector;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import app.di.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import schedulers.SchedulerProvider;

public final class DownloadDialogComponentImpl implements DownloadDialogInjector {
    private Provider<DownloadDialogView> dialogProvider;

    private Provider<DownloadPresenter> presenterProvider;

    private ConfigProvider downloadModule;

    private SettingsProvider settingsProvider;

    private Provider<DownloadController> controllerProvider;

    private EventProvider eventProvider;

    /**
     * Order matters because each factory stores the provider references it is given. If a provider
     * were assigned after the factory that uses it, that factory would keep a null and fail on its
     * first get().
     */
    private void initialize(final Builder builder) {
        this.dialogProvider = DoubleCheck.provider(DownloadViewFactory.create(builder.module));
        this.downloadModule = new ConfigProvider(builder.appComponent);
        this.settingsProvider = new SettingsProvider(builder.appComponent);
        // downloadModule fills the ExerciseDao slot and settingsProvider fills the SyncApi slot of
        // the controller factory.
        this.controllerProvider = DoubleCheck.provider(DownloadControllerFactory.create(builder.module, downloadModule, settingsProvider));
        this.eventProvider = new EventProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(DownloadPresenterFactory.create(builder.module, dialogProvider, controllerProvider, eventProvider));
    }

    /**
     * The view is resolved first. presenterProvider.get() then reads the same memoized view, so
     * the dialog and its presenter share one view object.
     */
    private DownloadDialog injectDialog(DownloadDialog dialog) {
        DownloadDialogMembersInjector.injectView(dialog, dialogProvider.get());
        DownloadDialogMembersInjector.injectPresenter(dialog, presenterProvider.get());
        return dialog;
    }

    private DownloadDialogComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(DownloadDialog dialog) {
        injectDialog(dialog);
    }

    public static final class Builder {
        private DownloadDialogModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required, and build throws IllegalStateException naming the first one
         * missing. The setters reject null at once with a NullPointerException.
         */
        public DownloadDialogInjector build() {
            if (module == null) {
                throw new IllegalStateException(DownloadDialogModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DownloadDialogComponentImpl(this);
        }

        public Builder module(DownloadDialogModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each nested provider calls its AppComponent getter on every get() and caches nothing at this
     * level.
     */
    private static class ConfigProvider implements Provider<ExerciseDao> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ExerciseDao get() {
            return Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingsProvider implements Provider<SyncApi> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SyncApi get() {
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class EventProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        EventProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(appComponent.getInstallationsApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
