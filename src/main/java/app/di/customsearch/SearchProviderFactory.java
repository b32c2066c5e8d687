/*
 * Adapts SearchModule.provideSearcher to the Provider interface. An instance holds the module and
 * one provider per dependency. get() resolves each dependency through its provider and hands them
 * to the module, and the static helpers run the same steps without an instance. The factory caches
 * nothing, so each get() builds a new presenter unless it is wrapped, as DaggerSearchComponent
 * does with DoubleCheck.
 */
package app.di.customsearch;

import app.dao.CategoryDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.session.list.SessionListPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class SearchProviderFactory implements Provider<SessionListPresenter> {
  private final SearchModule module;

  private final Provider<CategoryDao> listSourceProvider;

  private final Provider<ExerciseDao> detailSourceProvider;

  private final Provider<WorkoutDao> themeSettingsProvider;

  private final Provider<WorkoutExerciseDao> prefSettingsProvider;

  /**
   * Supplies the SchedulerProvider passed as the last presenter argument.
   */
  private final Provider<SchedulerProvider> analyticsProvider;

  public SearchProviderFactory(SearchModule module,
      Provider<CategoryDao> listSourceProvider,
      Provider<ExerciseDao> detailSourceProvider,
      Provider<WorkoutDao> themeSettingsProvider,
      Provider<WorkoutExerciseDao> prefSettingsProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    this.module = module;
    this.listSourceProvider = listSourceProvider;
    this.detailSourceProvider = detailSourceProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.prefSettingsProvider = prefSettingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SessionListPresenter get() {
    return provideSearcherFromProviders(module, listSourceProvider, detailSourceProvider, themeSettingsProvider, prefSettingsProvider, analyticsProvider);
  }

  public static SessionListPresenter provideSearcherFromProviders(SearchModule instance,
      Provider<CategoryDao> listSourceProvider,
      Provider<ExerciseDao> detailSourceProvider,
      Provider<WorkoutDao> themeSettingsProvider,
      Provider<WorkoutExerciseDao> prefSettingsProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    // Dependencies are resolved left to right, each provider's get() running before the module is
    // called. A provider that throws stops construction before the module is reached.
    return provideSearcher(instance, listSourceProvider.get(), detailSourceProvider.get(), themeSettingsProvider.get(), prefSettingsProvider.get(), analyticsProvider.get());
  }

  public static SessionListPresenter provideSearcher(SearchModule instance, CategoryDao listSource,
      ExerciseDao detailSource, WorkoutDao themeSettings, WorkoutExerciseDao prefSettings,
      SchedulerProvider schedulerProvider) {
    // A null from the module is turned into a NullPointerException here, so callers never receive
    // a null presenter.
    return Preconditions.checkNotNull(instance.provideSearcher(listSource, detailSource, themeSettings, prefSettings, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchProviderFactory create(SearchModule module,
      Provider<CategoryDao> listSourceProvider,
      Provider<ExerciseDao> detailSourceProvider,
      Provider<WorkoutDao> themeSettingsProvider,
      Provider<WorkoutExerciseDao> prefSettingsProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    // Only stores the arguments; no provider is invoked until get().
    return new SearchProviderFactory(module, listSourceProvider, detailSourceProvider, themeSettingsProvider, prefSettingsProvider, analyticsProvider);
  }
}
