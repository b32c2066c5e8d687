/*
 * Builds the muscle history presenter lazily. The constructor only stores a factory that reads the
 * DAOs and schedulers from the AppComponent and calls ActivityModule. DoubleCheck wraps that
 * factory, so the first get builds the presenter and later gets return the same instance. inject
 * hands that presenter to the activity through MuscleHistoryPresenterBinder, so injecting twice
 * with one component shares one presenter.
 */
package injection;

import app.di.AppComponent;
import app.muscle.history.MuscleHistoryPresenter;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.MuscleHistoryActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.MuscleHistoryPresenterBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the muscle history screen: one cached presenter built from the application
 * component's history DAOs and schedulers.
 */
public final class ActivityComponent {
  private Provider<MuscleHistoryPresenter> presenterProvider;

  private ActivityComponent(Builder builder) {
    final ActivityModule module = builder.module;
    final AppComponent appComponent = builder.appComponent;
    // Each dependency and the module's result are null-checked when the factory first runs, so a
    // null from the AppComponent or the module fails at the first inject, not at build.
    Provider<MuscleHistoryPresenter> factory = () -> Preconditions.checkNotNull(
        module.providePresenter(
            Preconditions.checkNotNull(appComponent.workoutDayDao(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.historyDao2(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
    this.presenterProvider = DoubleCheck.provider(factory);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MuscleHistoryActivity activity) {
    MuscleHistoryPresenterBinder.bind(activity, presenterProvider.get());
  }

  public static final class Builder {
    private ActivityModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder application(AppComponent appComponent) {
      // checkNotNull throws on null here, so build sees null only when this setter was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A missing module is replaced by a default one; the AppComponent is required.
     */
    public ActivityComponent build() {
      if (module == null) {
        this.module = new ActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }
  }
}
