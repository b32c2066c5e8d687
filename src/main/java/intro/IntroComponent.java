/*
 * Builds and injects the dependencies of an IntroActivity from a parent AppComponent. The Builder
 * requires an AppComponent and falls back to a fresh IntroModule. initialize then wraps three
 * AppComponent accessors in providers and chains them through IntroFactory into a cached presenter
 * provider. inject gives the activity that presenter, plus the preferences storage as its
 * navigator.
 */
package intro;

import com.ralvodor.sevenminutes.sevenminutes.screens.intro.IntroActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.intro.IntroActivityInjector;

import schedulers.SchedulerProvider;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;

import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.workout.WorkoutScreenPresenter;

public final class IntroComponent implements IntroInjector {

  /**
   * Kept after initialize only for the navigator lookup in injectActivity.
   */
  private AppComponent appComponent;

  private Provider<WorkoutScreenPresenter> presenterProvider;
  private StoreProvider introModule;
  private RepoProvider introFactory;
  private ConfigProvider configProvider;

  private IntroComponent(final Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.introModule = new StoreProvider(builder.appComponent);
    this.introFactory = new RepoProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // DoubleCheck caches the first presenter built, so every activity injected by this component
    // gets the same WorkoutScreenPresenter instance. The three providers beneath it are read only
    // on that first get.
    this.presenterProvider = DoubleCheck.provider(
      IntroFactory.create(builder.module, this.introModule, this.introFactory, this.configProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(final IntroActivity activity) {
    this.injectActivity(activity);
  }

  private IntroActivity injectActivity(final IntroActivity instance) {
    // The first call here runs the whole chain: IntroFactory.get, then the three providers, then
    // IntroModule.provideIntro.
    IntroActivityInjector.setPresenter(instance, this.presenterProvider.get());
    // A null from getPreferencesStorage fails here with a NullPointerException carrying this
    // message, so null is never injected as the navigator.
    IntroActivityInjector.setNavigator(instance, Preconditions.checkNotNull(this.appComponent.getPreferencesStorage(),
      "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {

    private IntroModule module;
    private AppComponent appComponent;

    private Builder() {

    }

    public Builder setAppComponent(final AppComponent appComponent) {
      // A null argument fails at this call rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(final IntroModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public IntroInjector build() {
      // The module is optional; without setModule a new IntroModule is used.
      if (this.module == null) {
        this.module = new IntroModule();
      }
      if (this.appComponent == null) {
        // The AppComponent has no default, so calling build without setAppComponent throws.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new IntroComponent(this);
    }

  }

  /**
   * Nothing is cached here: each get asks the AppComponent again and rejects a null result.
   */
  private static class StoreProvider implements Provider<ExtraworkoutDao> {

    private final AppComponent appComponent;

    StoreProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExtraworkoutDao get() {
      return Preconditions.checkNotNull(this.appComponent.getWorkoutDao(),
        "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepoProvider implements Provider<NutritionPlansDao> {

    private final AppComponent appComponent;

    RepoProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NutritionPlansDao get() {
      return Preconditions.checkNotNull(this.appComponent.getDataStore(),
        "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<SchedulerProvider> {

    private final AppComponent appComponent;

    ConfigProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(this.appComponent.getInstallationsApi(),
        "Cannot return null from a non-@Nullable component method");
    }
  }
}
