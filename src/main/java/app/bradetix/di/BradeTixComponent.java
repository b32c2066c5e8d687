/*
 * Assembles the objects an ExerciseScreen needs: Builder collects an ExerciseModule and an
 * AppComponent, build rejects a missing one, and the private constructor wires all providers in
 * initialize. Five nested provider classes read the exercise DAO, photo DAO, SyncApi, exercise id
 * and SchedulerProvider from AppComponent, and each rejects a null result. SessionProvider joins
 * four of these with the module into an ExerciseDataManager, and PresenterProvider joins the view,
 * that manager and the scheduler into a BradeTixPresenter. The view, manager and presenter
 * providers are held through DoubleCheck, so repeated inject calls on one component reuse the same
 * instances.
 */
package app.bradetix.di;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import app.dao.ExercisePhotoDao;
import app.di.AppComponent;
import exercise.ExerciseDataManager;
import exercise.BradeTixPresenter;
import app.bradetix.screen.ExerciseScreen;
import app.bradetix.screen.ExerciseScreenInjector;
import schedulers.SchedulerProvider;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class BradeTixComponent implements ExerciseInjector {
    private Provider<BradeTixView> exerciseViewProvider;

    private Provider<ExerciseDataManager> storeProvider;

    /**
     * These four fields hold, in order, the providers for ExerciseDao, ExercisePhotoDao, SyncApi
     * and the exercise id String, which is the order SessionProvider.create takes them in.
     */
    private ExerciseStoreProvider sessionProvider;

    private ExerciseRepositoryProvider moduleProvider;

    private ExerciseSettingsProvider settingsProvider;

    private ExerciseIdProvider repositoryProvider;

    private ExerciseDataProvider viewProvider;

    private Provider<BradeTixPresenter> presenterProvider;

    private void initialize(final Builder builder) {
        // Wrapped by DoubleCheck.provider, so the same wrapper backs both injectView and the presenter; the
        // four component-backed providers are not wrapped and ask AppComponent on every get.
        this.exerciseViewProvider =
                DoubleCheck.provider(ViewProvider.create(builder.module));

        this.sessionProvider =
                new ExerciseStoreProvider(builder.component);

        this.moduleProvider =
                new ExerciseRepositoryProvider(builder.component);

        this.settingsProvider =
                new ExerciseSettingsProvider(builder.component);

        this.repositoryProvider =
                new ExerciseIdProvider(builder.component);

        // Must run after the four assignments above, since create only stores the references it is
        // given; a field still null here would make the manager's first get throw
        // NullPointerException.
        this.storeProvider =
                DoubleCheck.provider(SessionProvider.create(builder.module, sessionProvider, moduleProvider, settingsProvider, repositoryProvider));

        this.viewProvider =
                new ExerciseDataProvider(builder.component);

        // Comes last because it consumes exerciseViewProvider, storeProvider and viewProvider; the
        // first get builds the manager and reads the scheduler, and later gets return the cached
        // presenter.
        this.presenterProvider =
                DoubleCheck.provider(PresenterProvider.create(builder.module, exerciseViewProvider, storeProvider, viewProvider));
    }

    @Override
    public void inject(ExerciseScreen exerciseScreen) {
        injectView(exerciseScreen);
    }

    private ExerciseScreen injectView(ExerciseScreen instance) {
        // Both fetches go through DoubleCheck, so the view injected here is the one
        // PresenterProvider passes to the presenter, and a second inject reuses both.
        ExerciseScreenInjector.injectExerciseView(instance, exerciseViewProvider.get());
        ExerciseScreenInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Private, so instances come only from Builder.build after both checks pass.
     */
    private BradeTixComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ExerciseModule module;

        private AppComponent component;

        private Builder() {
        }

        /**
         * Checks module before component, so when both are missing the message names
         * ExerciseModule; the component is returned typed as ExerciseInjector.
         */
        public ExerciseInjector build() {
            if (module == null) {
                throw new IllegalStateException(ExerciseModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new BradeTixComponent(this);
        }

        /**
         * Passes the argument through Preconditions.checkNotNull before storing it; the last call before build wins.
         */
        public Builder module(ExerciseModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Each nested provider keeps the AppComponent and calls its accessor on every get, throwing
     * NullPointerException with this message if the accessor returns null; this one supplies the
     * SchedulerProvider.
     */
    private static class ExerciseDataProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        ExerciseDataProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExerciseIdProvider implements Provider<String> {
        private final AppComponent component;

        ExerciseIdProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNull(component.exerciseId(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExerciseSettingsProvider implements Provider<SyncApi> {
        private final AppComponent component;

        ExerciseSettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SyncApi get() {
            return Preconditions.checkNotNull(component.syncApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExerciseRepositoryProvider implements Provider<ExercisePhotoDao> {
        private final AppComponent component;

        ExerciseRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ExercisePhotoDao get() {
            return Preconditions.checkNotNull(component.exercisePhotoDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExerciseStoreProvider implements Provider<ExerciseDao> {
        private final AppComponent component;

        ExerciseStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ExerciseDao get() {
            return Preconditions.checkNotNull(component.exerciseDao(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
