/*
 * Builds the SessionListPresenter for a CustomCategoryWorkoutFragment and injects it. The builder
 * collects a SearchModule and an AppComponent, and initialize wires five small providers into
 * SearchProviderFactory, each pulling one dependency out of the AppComponent, then wraps the
 * factory in DoubleCheck. Nothing is fetched from the AppComponent until the first injectFragment
 * call asks for the presenter.
 */
package app.di.customsearch;

import app.dao.CategoryDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.di.AppComponent;
import app.session.list.SessionListPresenter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.CustomCategoryWorkoutFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.CustomCategoryWorkoutFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class DaggerSearchComponent implements CustomCategoryFragmentInjector {
  /**
   * Memoized by DoubleCheck: the first get() builds the presenter and later calls return that same
   * instance, so every fragment injected through one component shares one presenter.
   */
  private Provider<SessionListPresenter> searcherProvider;

  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The providers are passed in the order SearchModule.provideSearcher takes its parameters:
    // category, exercise, workout and workout-exercise DAO, then schedulers.
    this.searcherProvider = DoubleCheck.provider(SearchProviderFactory.create(builder.searchModule, new DataProvider(builder.appComponent), new RepositoryProvider(builder.appComponent), new ThemeProvider(builder.appComponent), new PreferenceProvider(builder.appComponent), new SessionProvider(builder.appComponent)));
  }

  @Override
  public void injectFragment(CustomCategoryWorkoutFragment fragment) {
    injectCustomCategoryWorkoutFragment(fragment);
  }

  private CustomCategoryWorkoutFragment injectCustomCategoryWorkoutFragment(
      CustomCategoryWorkoutFragment instance) {
    // The presenter is created lazily on the first injection, which is when the AppComponent DAO
    // methods are first invoked.
    CustomCategoryWorkoutFragmentInjector.injectPresenter(instance, searcherProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder searchModule(SearchModule searchModule) {
      // checkNotNull throws NullPointerException for a null module, so an explicit null never
      // reaches the default in build.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a fresh SearchModule. A missing AppComponent fails
     * fast with IllegalStateException because every dependency provider reads from it.
     */
    public CustomCategoryFragmentInjector build() {
      if (this.searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }
  }

  /**
   * Asks the AppComponent again on every get(). A null result becomes a NullPointerException with
   * the message below rather than a null dependency. The four providers that follow work the same
   * way for their own types.
   */
  private static class DataProvider implements Provider<CategoryDao> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CategoryDao get() {
      return Preconditions.checkNotNull(appComponent.categoryDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<ExerciseDao> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseDao get() {
      return Preconditions.checkNotNull(appComponent.exerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThemeProvider implements Provider<WorkoutDao> {
    private final AppComponent appComponent;

    ThemeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutDao get() {
      return Preconditions.checkNotNull(appComponent.workoutDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceProvider implements Provider<WorkoutExerciseDao> {
    private final AppComponent appComponent;

    PreferenceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutExerciseDao get() {
      return Preconditions.checkNotNull(appComponent.workoutExerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
