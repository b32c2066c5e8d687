package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;

import app.api.SyncApi;
import app.core.PremiumStatus;
import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.CategoryDao;
import app.dao.ExercisePhotoDao;
import app.dao.ExerciseDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao;
import app.dao.HistoryDao2;
import app.dao.HistoryExerciseDao;
import app.dao.HistoryExerciseInfoDao;
import app.dao.MealDao;
import app.dao.MealPlanDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;
import app.dao.ObjectDao;
import app.dao.ObjectDao2;
import app.dao.SupersetDao;
import app.dao.TimerDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutDayDao;
import app.dao.WorkoutExerciseDao;
import app.database.DatabaseHelper;
import collect.ImmutableMaps;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplicationMembersInjector;
import com.ralvodor.sevenminutes.sevenminutes.widget.HistoryAppWidget;
import common.CellFocusController;
import common.SchedulerProvider;
import dagger.android.DispatchingAndroidInjector;
import inject.Provider;
import injection.HistoryAppWidgetMembersInjector;
import internal.Checks;
import internal.ScopedProviders;
import logging.AppConfig;
import network.Repository;
import presentation.HistoryWidgetViewModel;

import java.util.Map;

/**
 * Wires every binding in initialize() from the three modules held by AppComponentBuilder. Getters
 * return a provider's get(), except getPreferencesStorage, which calls the module directly.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule2 appModule;

  private Provider<Context> contextProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<CellFocusController> cellFocusControllerProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<Repository> repositoryProvider;

  private Provider<SyncApi> syncApiProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<CategoryDao> categoryDaoProvider;

  private Provider<ExercisePhotoDao> exercisePhotoDaoProvider;

  private Provider<ExerciseDao> exerciseDaoProvider;

  private Provider<ExtrasupersetExerciseDao> extrasupersetExerciseDaoProvider;

  private Provider<ExtrasupersetDao> extrasupersetDaoProvider;

  private Provider<ExtraworkoutDao> extraworkoutDaoProvider;

  private Provider<HistoryExerciseInfoDao> historyExerciseInfoDaoProvider;

  private Provider<HistoryExerciseDao> historyExerciseDaoProvider;

  private Provider<HistoryDao> historyDaoProvider;

  private Provider<SupersetDao> supersetDaoProvider;

  private Provider<TimerDao> timerDaoProvider;

  private Provider<WorkoutExerciseDao> workoutExerciseDaoProvider;

  private Provider<WorkoutDao> workoutDaoProvider;

  private Provider<CaloriesDao> caloriesDaoProvider;

  private Provider<CalorieExerciseDao> calorieExerciseDaoProvider;

  private Provider<ObjectDao2> objectDao2Provider;

  private Provider<ObjectDao> objectDaoProvider;

  private Provider<WorkoutDayDao> workoutDayDaoProvider;

  private Provider<HistoryDao2> historyDao2Provider;

  private Provider<NutritionPlansDao> nutritionPlansDaoProvider;

  private Provider<NutritionDaysDao> nutritionDaysDaoProvider;

  private Provider<MealPlanDao> mealPlanDaoProvider;

  private Provider<MealDao> mealDaoProvider;

  private Provider<String> appIdProvider;

  private Provider<HistoryWidgetInjector.Builder> widgetInjectorBuilderProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new dispatching injector from the receiver map on each call.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> createBroadcastInjector() {
    return dagger.android.b_2.a(createBroadcastReceiverMap());
  }

  /**
   * Order matters: create() receives each provider field as it stands, so a field must be assigned
   * before any line that passes it on. Context precedes DatabaseHelper, which precedes every DAO;
   * AppConfig precedes Repository, which precedes SyncApi.
   */
  private void initialize(final AppComponentBuilder builder) {
    // The shown factories' create() only stores its arguments. No module method runs here; the
    // first get() does the work.
    this.contextProvider = ScopedProviders.singleton(ContextFactory.create(builder.appModule));
    this.schedulerProvider = ScopedProviders.singleton(InstallationsApiFactory.create(builder.appModule));
    this.cellFocusControllerProvider = ScopedProviders.singleton(TokenProviderFactory.create(builder.appModule));
    // Kept for getPreferencesStorage, which bypasses providers.
    this.appModule = builder.appModule;
    this.appConfigProvider = ScopedProviders.singleton(HttpLoggingInterceptorFactory.create(builder.networkModule));
    this.repositoryProvider = ScopedProviders.singleton(ProvideRepositoryFactory.create(builder.networkModule, appConfigProvider));
    this.syncApiProvider = ScopedProviders.singleton(ProvideSessionFactory.create(builder.networkModule, repositoryProvider));
    this.databaseHelperProvider = ScopedProviders.singleton(AppComponentFactory.create(builder.componentModule, contextProvider));
    this.categoryDaoProvider = ScopedProviders.singleton(PageWriterFactory.create(builder.componentModule, databaseHelperProvider));
    this.exercisePhotoDaoProvider = ScopedProviders.singleton(ThemeStoreFactory.create(builder.componentModule, databaseHelperProvider));
    this.exerciseDaoProvider = ScopedProviders.singleton(FontCacheFactory.create(builder.componentModule, databaseHelperProvider));
    this.extrasupersetExerciseDaoProvider = ScopedProviders.singleton(ImageLoaderFactory.create(builder.componentModule, databaseHelperProvider));
    this.extrasupersetDaoProvider = ScopedProviders.singleton(TimerServiceFactory.create(builder.componentModule, databaseHelperProvider));
    this.extraworkoutDaoProvider = ScopedProviders.singleton(AlarmSchedulerFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyExerciseInfoDaoProvider = ScopedProviders.singleton(WidgetRendererFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyExerciseDaoProvider = ScopedProviders.singleton(WorkoutStoreFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyDaoProvider = ScopedProviders.singleton(StatsTrackerFactory.create(builder.componentModule, databaseHelperProvider));
    this.supersetDaoProvider = ScopedProviders.singleton(TProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.timerDaoProvider = ScopedProviders.singleton(UProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.workoutExerciseDaoProvider = ScopedProviders.singleton(VProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.workoutDaoProvider = ScopedProviders.singleton(WProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.caloriesDaoProvider = ScopedProviders.singleton(PageIndexFactory.create(builder.componentModule, databaseHelperProvider));
    this.calorieExerciseDaoProvider = ScopedProviders.singleton(PageReaderFactory.create(builder.componentModule, databaseHelperProvider));
    this.objectDao2Provider = ScopedProviders.singleton(ExerciseCatalogFactory.create(builder.componentModule, databaseHelperProvider));
    this.objectDaoProvider = ScopedProviders.singleton(SoundPlayerFactory.create(builder.componentModule, databaseHelperProvider));
    this.workoutDayDaoProvider = ScopedProviders.singleton(XProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyDao2Provider = ScopedProviders.singleton(PageLoaderFactory.create(builder.componentModule, databaseHelperProvider));
    this.nutritionPlansDaoProvider = ScopedProviders.singleton(SProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.nutritionDaysDaoProvider = ScopedProviders.singleton(RProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.mealPlanDaoProvider = ScopedProviders.singleton(ReminderStoreFactory.create(builder.componentModule, databaseHelperProvider));
    this.mealDaoProvider = ScopedProviders.singleton(NotificationHelperFactory.create(builder.componentModule, databaseHelperProvider));
    this.appIdProvider = ScopedProviders.singleton(StringFactory.create(builder.appModule));
    // Not scoped: every get() yields a fresh builder, so a widget seeded through seedWidget is
    // never shared between receivers.
    this.widgetInjectorBuilderProvider = new Provider<HistoryWidgetInjector.Builder>() {
      @Override
      public HistoryWidgetInjector.Builder get() {
        return new WidgetInjectorBuilder();
      }
    };
  }

  /**
   * HistoryAppWidget is the only receiver class with an entry. The raw cast lets a Provider of
   * HistoryWidgetInjector.Builder stand as the map's declared value type, which the generics alone
   * reject.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<dagger.android.a_2.b_2<? extends BroadcastReceiver>>> createBroadcastReceiverMap() {
    return ImmutableMaps.of(HistoryAppWidget.class, (Provider) widgetInjectorBuilderProvider);
  }

  /**
   * Only the broadcast receiver injector is set; no other member of the application is injected.
   */
  private SevenMinutesApplication injectApplication(SevenMinutesApplication application) {
    SevenMinutesApplicationMembersInjector.injectBroadcastReceiverInjector(application, createBroadcastInjector());
    return application;
  }

  @Override
  public void inject(SevenMinutesApplication application) {
    injectApplication(application);
  }

  /**
   * Each getter below delegates to the provider field matching its return type.
   */
  @Override
  public WorkoutExerciseDao getWorkoutRepository() {
    return workoutExerciseDaoProvider.get();
  }

  @Override
  public SyncApi getApiService() {
    return syncApiProvider.get();
  }

  @Override
  public ExtrasupersetExerciseDao getPreferences() {
    return extrasupersetExerciseDaoProvider.get();
  }

  @Override
  public CategoryDao getDatabase() {
    return categoryDaoProvider.get();
  }

  @Override
  public NutritionDaysDao getExerciseRepository() {
    return nutritionDaysDaoProvider.get();
  }

  @Override
  public SchedulerProvider getInstallationsApi() {
    return schedulerProvider.get();
  }

  @Override
  public HistoryDao getExerciseDataSource() {
    return historyDaoProvider.get();
  }

  @Override
  public TimerDao getNotificationsHelper() {
    return timerDaoProvider.get();
  }

  @Override
  public HistoryExerciseDao getSettings() {
    return historyExerciseDaoProvider.get();
  }

  @Override
  public PremiumStatus getPreferencesStorage() {
    // Not scoped: every call returns a new PremiumStatus from AppModule2.
    return PreferencesFactory.providePreferences(this.appModule);
  }

  @Override
  public NutritionPlansDao getDataStore() {
    return nutritionPlansDaoProvider.get();
  }

  @Override
  public CellFocusController getTokenProvider() {
    return cellFocusControllerProvider.get();
  }

  @Override
  public MealDao getCategoryRepository() {
    return mealDaoProvider.get();
  }

  @Override
  public ExtraworkoutDao getWorkoutDao() {
    return extraworkoutDaoProvider.get();
  }

  @Override
  public HistoryExerciseInfoDao getSessionManager() {
    return historyExerciseInfoDaoProvider.get();
  }

  @Override
  public String getAppId() {
    return appIdProvider.get();
  }

  @Override
  public WorkoutDao getLocalDb() {
    return workoutDaoProvider.get();
  }

  @Override
  public SupersetDao getAnalytics() {
    return supersetDaoProvider.get();
  }

  @Override
  public HistoryDao2 getSoundPlayer() {
    return historyDao2Provider.get();
  }

  @Override
  public ExercisePhotoDao getReminderScheduler() {
    return exercisePhotoDaoProvider.get();
  }

  @Override
  public ExtrasupersetDao getLogger() {
    return extrasupersetDaoProvider.get();
  }

  @Override
  public CaloriesDao getFileStore() {
    return caloriesDaoProvider.get();
  }

  @Override
  public ExerciseDao getImageLoader() {
    return exerciseDaoProvider.get();
  }

  @Override
  public CalorieExerciseDao getCacheManager() {
    return calorieExerciseDaoProvider.get();
  }

  @Override
  public MealPlanDao getHistoryStore() {
    return mealPlanDaoProvider.get();
  }

  @Override
  public WorkoutDayDao getProgressRepository() {
    return workoutDayDaoProvider.get();
  }

  /**
   * appModule is required. networkModule and componentModule fall back to new default instances
   * when unset.
   */
  public static final class AppComponentBuilder {
    private AppModule componentModule;

    private AppModule2 appModule;

    private NetworkModule networkModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder appModule(AppModule2 appModule) {
      // A null module is rejected when set, before build().
      this.appModule = Checks.notNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule was never set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (componentModule == null) {
        this.componentModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * An inner class, so built injectors can reach the component's providers. seedWidget must run
   * before build().
   */
  private final class WidgetInjectorBuilder extends HistoryWidgetInjector.Builder {
    private HistoryAppWidget widget;

    @Override
    public HistoryWidgetInjector build() {
      if (widget == null) {
        throw new IllegalStateException(HistoryAppWidget.class.getCanonicalName() + " must be set");
      }
      return new WidgetInjectorImpl(this);
    }

    @Override
    public void seedWidget(HistoryAppWidget widget) {
      this.widget = Checks.notNull(widget);
    }
  }

  private final class WidgetInjectorImpl implements HistoryWidgetInjector {
    private WidgetInjectorImpl(WidgetInjectorBuilder builder) {
    }

    @Override
    public void inject(HistoryAppWidget widget) {
      injectWidget(widget);
    }

    /**
     * Each injection gets a new view model, but its DAOs and scheduler come from the component's
     * scoped providers.
     */
    private HistoryAppWidget injectWidget(HistoryAppWidget instance) {
      HistoryAppWidgetMembersInjector.injectViewModel(instance, buildWidgetViewModel());
      return instance;
    }

    private HistoryWidgetViewModel buildWidgetViewModel() {
      return new HistoryWidgetViewModel(workoutDayDaoProvider.get(), historyDao2Provider.get(), schedulerProvider.get());
    }
  }
}
