/*
 * Injects a WorkoutListPresenter into the video exercise timer settings fragment, following
 * Dagger's component pattern. The Builder requires an AppComponent and defaults the module.
 * initialize builds two adapters that read the TimerDao and SchedulerProvider from the
 * AppComponent, and feeds them to a PresenterProvider wrapped in DoubleCheck. Because of that
 * wrapper, the first injection creates the presenter and every later inject on the same component
 * reuses it.
 */
package app.settings.di2;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.VideoExerciseTimerSettingsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.VideoExerciseTimerSettingsFragmentInjector;

import app.dao.TimerDao;
import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

import workoutlist.presenter.WorkoutListPresenter;

public final class VideoTimerSettingsComponent implements SettingsInjector {
  private VideoTimerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private Provider<TimerDao> userProvider;

  private Provider<SchedulerProvider> settingsProvider;

  private Provider<WorkoutListPresenter> presenterProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider = new UserProvider(builder.component);
    this.settingsProvider = new SettingsConfigProvider(builder.component);
    // DoubleCheck caches the first result, so the DAO and scheduler adapters are only queried when
    // the presenter is first created.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(builder.module, userProvider, settingsProvider));
  }

  @Override
  public void inject(VideoExerciseTimerSettingsFragment fragment) {
    injectSettings(fragment);
  }

  private VideoExerciseTimerSettingsFragment injectSettings(VideoExerciseTimerSettingsFragment instance) {
    VideoExerciseTimerSettingsFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingsModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * A missing module is replaced by a fresh SettingsModule, but a missing AppComponent throws
     * IllegalStateException. initialize(AppComponent) must therefore be called before build.
     */
    public SettingsInjector build() {
      if (module == null) {
        this.module = new SettingsModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new VideoTimerSettingsComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException, not later in build.
     */
    public Builder module(SettingsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder initialize(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each call forwards to the AppComponent and throws NullPointerException if it returns null; the
   * scheduler adapter below works the same way.
   */
  private static class UserProvider implements Provider<TimerDao> {
    private final AppComponent component;

    UserProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TimerDao get() {
      return Preconditions.checkNotNull(component.timerDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsConfigProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SettingsConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
