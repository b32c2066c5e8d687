/*
 * Assembles the history detail screen's dependencies with Dagger and injects its presenter. The
 * builder needs an AppComponent and creates a default HistoryDetailModule if none is set. Build
 * passes both to the private constructor. There, initialize wraps the AppComponent's WorkoutDayDao
 * and SchedulerProvider in two providers, hands them with the module to
 * HistoryDetailPresenterFactory, and caches that factory with DoubleCheck. inject reads the cached
 * provider and sets the presenter on the activity, so every activity injected by one component
 * shares one presenter.
 */
package app.history.detail;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph.HistoryDetailActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph.HistoryDetailActivityInjector;

import app.dao.WorkoutDayDao;
import app.di.AppComponent;
import app.history.HistoryDetailPresenter;
import schedulers.SchedulerProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoryDetailComponent implements HistoryDetailInjector {
  private RepositoryProvider repositoryProvider;

  private ApiProvider apiProvider;

  private Provider<HistoryDetailPresenter> presenterProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final HistoryDetailComponentBuilder builder) {

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    this.apiProvider = new ApiProvider(builder.appComponent);

    // DoubleCheck creates the presenter on the first get and returns that same instance
    // afterwards; without it each injection would build a new presenter, since the factory calls
    // the module every time.
    this.presenterProvider =
        DoubleCheck.provider(HistoryDetailPresenterFactory.create(builder.module, this.repositoryProvider, this.apiProvider));
  }

  @Override
  public void inject(HistoryDetailActivity activity) {
    injectActivity(activity);
  }

  private HistoryDetailActivity injectActivity(HistoryDetailActivity historyDetailActivity) {
    // The presenter is created here, at the first injection, not when the component is built.
    HistoryDetailActivityInjector.setPresenter(historyDetailActivity, presenterProvider.get());
    return historyDetailActivity;
  }

  private HistoryDetailComponent(HistoryDetailComponentBuilder builder) {
    initialize(builder);
  }

  public static HistoryDetailComponentBuilder builder() {
    return new HistoryDetailComponentBuilder();
  }

  public static final class HistoryDetailComponentBuilder {
    private HistoryDetailModule module;

    private AppComponent appComponent;

    private HistoryDetailComponentBuilder() {
    }

    public HistoryDetailInjector build() {
      // A missing module is not an error; a default one is created.
      if (module == null) {
        this.module = new HistoryDetailModule();
      }
      // AppComponent has no default, so build throws IllegalStateException until setAppComponent
      // or applicationComponent has been called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HistoryDetailComponent(this);
    }

    public HistoryDetailComponentBuilder setModule(HistoryDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public HistoryDetailComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Alias of setAppComponent; historyDetailModule below forwards to setModule the same way.
     */
    public HistoryDetailComponentBuilder applicationComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    public HistoryDetailComponentBuilder historyDetailModule(HistoryDetailModule module) {
      return setModule(module);
    }
  }

  private static class RepositoryProvider implements Provider<WorkoutDayDao> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public WorkoutDayDao get() {
      // The DAO is read from AppComponent on every get; a null result throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(component.workoutDayDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    ApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
