/*
 * Builds the day-list presenter for GeneralHistoryFragment lazily. The constructor stores a
 * factory that reads the workout day DAO, history DAO and schedulers from the AppComponent and
 * passes them to the ScreenModule. DoubleCheck caches the result, so every get on one Injector
 * returns the same presenter. inject hands it to the fragment through
 * GeneralHistoryFragmentInjector.
 */
package injection;

import app.di.AppComponent;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.GeneralHistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.GeneralHistoryFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import workoutday.WorkoutDayPresenter;

/**
 * Component for the day list of the history (GeneralHistoryFragment): one cached presenter built
 * from the application component's history DAOs and schedulers.
 */
public final class Injector {
  private Provider<WorkoutDayPresenter> presenterProvider;

  private Injector(Builder builder) {
    final ScreenModule module = builder.screenModule;
    final AppComponent appComponent = builder.appComponent;
    // All four null checks run on the first get, not in the constructor, so a null dependency
    // fails at the first inject.
    Provider<WorkoutDayPresenter> factory = () -> Preconditions.checkNotNull(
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

  public void inject(GeneralHistoryFragment fragment) {
    // A fragment that is re-created and injected again with the same Injector receives the
    // presenter already built, along with that presenter's state.
    GeneralHistoryFragmentInjector.injectPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private ScreenModule screenModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder screenModule(ScreenModule screenModule) {
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    /**
     * A missing module is replaced by a default one; the AppComponent is required.
     */
    public Injector build() {
      if (screenModule == null) {
        // A default ScreenModule needs no constructor arguments, which is why one can be supplied
        // here while the AppComponent cannot.
        this.screenModule = new ScreenModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new Injector(this);
    }
  }
}
