/*
 * Implements AppComponent by creating one provider per binding at construction and wiring them
 * into a graph. AppModule2 supplies the context, schedulers, CellFocusController, path string and
 * PremiumStatus. NetworkModule feeds a logging interceptor into an OkHttpClient provider and then
 * into SyncApi. AppModule turns a single DatabaseHelper, made from the context, into each DAO.
 * Almost every provider is wrapped in DoubleCheck, so each object is created lazily on first
 * request and then shared by every getter of that type. inject() gives the application a
 * dispatching injector through which HistoryAppWidget receivers get a WidgetPresenter.
 */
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
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplicationMembersInjector;
import com.ralvodor.sevenminutes.sevenminutes.widget.HistoryAppWidget;
import common.CellFocusController;
import dl.WidgetPresenter;
import schedulers.SchedulerProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import injection.HistoryAppWidgetMembersInjector;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Collections;
import java.util.Map;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept for PremiumStatus, which has no provider, so every request calls back into this module.
   */
  private AppModule2 appModule;

  private Provider<Context> contextProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<CellFocusController> cellFocusControllerProvider;

  private Provider<HttpLoggingInterceptor> appConfigProvider;

  private Provider<OkHttpClient> repositoryProvider;

  private Provider<SyncApi> syncApiProvider;

  /**
   * One DatabaseHelper, created from the cached context on first use, is passed to every DAO
   * factory below, so all DAOs share it.
   */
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

  /**
   * Hands out the HistoryAppWidget injector builder, the only value in the broadcast-receiver map.
   */
  private Provider<HistoryWidgetInjector.Builder> widgetInjectorBuilderProvider;

  /**
   * Private: instances come only from AppComponentBuilder.build(), which has already checked or
   * defaulted the three modules that initialize reads.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new dispatching injector per call. Its class-keyed map holds only HistoryAppWidget
   * and its string-keyed map is empty, so no other receiver class finds a factory.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> createBroadcastInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(createBroadcastReceiverMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Order matters here. Each factory stores the provider it is given, so a provider must be
   * assigned before any factory that takes it: appConfigProvider before repositoryProvider, and
   * databaseHelperProvider before the DAOs. Swapping them would pass null and fail on the first
   * get(). DoubleCheck computes the first result under a lock and keeps it, so concurrent first
   * calls still share one instance.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.schedulerProvider = DoubleCheck.provider(InstallationsApiFactory.create(builder.appModule));
    this.cellFocusControllerProvider = DoubleCheck.provider(TokenProviderFactory.create(builder.appModule));
    this.appModule = builder.appModule;
    // This is a network chain: the logging interceptor goes to the OkHttpClient provider, whose
    // client goes to the SyncApi provider. Each link is created once, when the next one first
    // needs it.
    this.appConfigProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(builder.networkModule));
    this.repositoryProvider = DoubleCheck.provider(ProvideRepositoryFactory.create(builder.networkModule, appConfigProvider));
    this.syncApiProvider = DoubleCheck.provider(ProvideSessionFactory.create(builder.networkModule, repositoryProvider));
    // The DatabaseHelper takes contextProvider, so the first DAO request also fetches the context
    // and runs ContextFactory's null check.
    this.databaseHelperProvider = DoubleCheck.provider(AppComponentFactory.create(builder.componentModule, contextProvider));
    this.categoryDaoProvider = DoubleCheck.provider(PageWriterFactory.create(builder.componentModule, databaseHelperProvider));
    this.exercisePhotoDaoProvider = DoubleCheck.provider(ThemeStoreFactory.create(builder.componentModule, databaseHelperProvider));
    this.exerciseDaoProvider = DoubleCheck.provider(FontCacheFactory.create(builder.componentModule, databaseHelperProvider));
    this.extrasupersetExerciseDaoProvider = DoubleCheck.provider(ImageLoaderFactory.create(builder.componentModule, databaseHelperProvider));
    this.extrasupersetDaoProvider = DoubleCheck.provider(TimerServiceFactory.create(builder.componentModule, databaseHelperProvider));
    this.extraworkoutDaoProvider = DoubleCheck.provider(AlarmSchedulerFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyExerciseInfoDaoProvider = DoubleCheck.provider(WidgetRendererFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyExerciseDaoProvider = DoubleCheck.provider(WorkoutStoreFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyDaoProvider = DoubleCheck.provider(StatsTrackerFactory.create(builder.componentModule, databaseHelperProvider));
    this.supersetDaoProvider = DoubleCheck.provider(TProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.timerDaoProvider = DoubleCheck.provider(UProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.workoutExerciseDaoProvider = DoubleCheck.provider(VProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.workoutDaoProvider = DoubleCheck.provider(WProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.caloriesDaoProvider = DoubleCheck.provider(PageIndexFactory.create(builder.componentModule, databaseHelperProvider));
    this.calorieExerciseDaoProvider = DoubleCheck.provider(PageReaderFactory.create(builder.componentModule, databaseHelperProvider));
    this.objectDao2Provider = DoubleCheck.provider(ExerciseCatalogFactory.create(builder.componentModule, databaseHelperProvider));
    this.objectDaoProvider = DoubleCheck.provider(SoundPlayerFactory.create(builder.componentModule, databaseHelperProvider));
    this.workoutDayDaoProvider = DoubleCheck.provider(XProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.historyDao2Provider = DoubleCheck.provider(PageLoaderFactory.create(builder.componentModule, databaseHelperProvider));
    this.nutritionPlansDaoProvider = DoubleCheck.provider(SProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.nutritionDaysDaoProvider = DoubleCheck.provider(RProvidesFactory.create(builder.componentModule, databaseHelperProvider));
    this.mealPlanDaoProvider = DoubleCheck.provider(ReminderStoreFactory.create(builder.componentModule, databaseHelperProvider));
    this.mealDaoProvider = DoubleCheck.provider(NotificationHelperFactory.create(builder.componentModule, databaseHelperProvider));
    // The path string from AppModule2.getAppName, cached after the first read.
    this.appIdProvider = DoubleCheck.provider(StringFactory.create(builder.appModule));
    // Not scoped: every get() yields a fresh builder, so a widget seeded through seedInstance is
    // never shared between receivers.
    this.widgetInjectorBuilderProvider = new Provider<HistoryWidgetInjector.Builder>() {
      @Override
      public HistoryWidgetInjector.Builder get() {
        return new WidgetInjectorBuilder();
      }
    };
  }

  /**
   * The raw Provider cast is needed because, with Java's invariant generics, a Provider of the
   * builder type is not assignable to a Provider of AndroidInjector.Factory.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createBroadcastReceiverMap() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(HistoryAppWidget.class, (Provider) widgetInjectorBuilderProvider);
  }

  /**
   * Sets only the broadcast-receiver injector, through the members injector, and returns the same
   * application object.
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
   * Every getter from here on, except the PremiumStatus ones, calls get() on a DoubleCheck
   * provider. Repeated calls and same-type aliases therefore return one instance:
   * getExerciseRepository(), nutritionDaysDao() and workoutStore() all give the same
   * NutritionDaysDao.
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

  /**
   * No caching here: each call runs AppModule2.createPreferences, which constructs a new
   * PremiumStatus with the app context, so premiumStatus() and subscriptionManager() never return
   * this same object.
   */
  @Override
  public PremiumStatus getPreferencesStorage() {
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

  @Override
  public SchedulerProvider schedulerProvider() {
    return schedulerProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return schedulerProvider.get();
  }

  @Override
  public CellFocusController cellFocusController() {
    return cellFocusControllerProvider.get();
  }

  @Override
  public CellFocusController eventBus() {
    return cellFocusControllerProvider.get();
  }

  @Override
  public PremiumStatus premiumStatus() {
    return PreferencesFactory.providePreferences(this.appModule);
  }

  @Override
  public PremiumStatus subscriptionManager() {
    return PreferencesFactory.providePreferences(this.appModule);
  }

  @Override
  public SyncApi syncApi() {
    return syncApiProvider.get();
  }

  @Override
  public SyncApi settingsStore() {
    return syncApiProvider.get();
  }

  @Override
  public String exerciseId() {
    return appIdProvider.get();
  }

  @Override
  public CategoryDao categoryDao() {
    return categoryDaoProvider.get();
  }

  @Override
  public ExercisePhotoDao exercisePhotoDao() {
    return exercisePhotoDaoProvider.get();
  }

  @Override
  public ExercisePhotoDao workoutRepository() {
    return exercisePhotoDaoProvider.get();
  }

  @Override
  public ExerciseDao exerciseDao() {
    return exerciseDaoProvider.get();
  }

  @Override
  public ExerciseDao getExerciseDao() {
    return exerciseDaoProvider.get();
  }

  @Override
  public ExtrasupersetExerciseDao extrasupersetExerciseDao() {
    return extrasupersetExerciseDaoProvider.get();
  }

  @Override
  public ExtrasupersetExerciseDao getExtrasupersetExerciseDao() {
    return extrasupersetExerciseDaoProvider.get();
  }

  @Override
  public ExtrasupersetDao extrasupersetDao() {
    return extrasupersetDaoProvider.get();
  }

  @Override
  public ExtrasupersetDao getExtrasupersetDao() {
    return extrasupersetDaoProvider.get();
  }

  @Override
  public ExtrasupersetDao historyRepository() {
    return extrasupersetDaoProvider.get();
  }

  @Override
  public ExtraworkoutDao extraworkoutDao() {
    return extraworkoutDaoProvider.get();
  }

  @Override
  public ExtraworkoutDao planRepository() {
    return extraworkoutDaoProvider.get();
  }

  @Override
  public HistoryDao historyDao() {
    return historyDaoProvider.get();
  }

  @Override
  public HistoryDao2 historyDao2() {
    return historyDao2Provider.get();
  }

  @Override
  public SupersetDao supersetDao() {
    return supersetDaoProvider.get();
  }

  @Override
  public TimerDao timerDao() {
    return timerDaoProvider.get();
  }

  @Override
  public WorkoutExerciseDao workoutExerciseDao() {
    return workoutExerciseDaoProvider.get();
  }

  @Override
  public WorkoutDao workoutDao() {
    return workoutDaoProvider.get();
  }

  @Override
  public CaloriesDao caloriesDao() {
    return caloriesDaoProvider.get();
  }

  @Override
  public CalorieExerciseDao calorieExerciseDao() {
    return calorieExerciseDaoProvider.get();
  }

  @Override
  public WorkoutDayDao workoutDayDao() {
    return workoutDayDaoProvider.get();
  }

  @Override
  public NutritionPlansDao nutritionPlansDao() {
    return nutritionPlansDaoProvider.get();
  }

  @Override
  public NutritionPlansDao userRepository() {
    return nutritionPlansDaoProvider.get();
  }

  @Override
  public NutritionDaysDao nutritionDaysDao() {
    return nutritionDaysDaoProvider.get();
  }

  @Override
  public NutritionDaysDao workoutStore() {
    return nutritionDaysDaoProvider.get();
  }

  @Override
  public MealPlanDao mealPlanDao() {
    return mealPlanDaoProvider.get();
  }

  @Override
  public MealDao mealDao() {
    return mealDaoProvider.get();
  }

  @Override
  public MealDao exerciseRepository() {
    return mealDaoProvider.get();
  }

  /**
   * Only appModule has a setter, so build() always creates the other two modules. Calling build()
   * twice yields two components with separate caches but the same module objects.
   */
  public static final class AppComponentBuilder {
    private AppModule componentModule;

    private AppModule2 appModule;

    private NetworkModule networkModule;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build().
     */
    public AppComponentBuilder appModule(AppModule2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Fails with IllegalStateException naming AppModule2, because the context and several
      // bindings come from it.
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
   * An inner class, so built injectors can reach the component's providers. seedInstance must run
   * before build().
   */
  private final class WidgetInjectorBuilder extends HistoryWidgetInjector.Builder {
    private HistoryAppWidget widget;

    @Override
    public HistoryWidgetInjector build() {
      // A builder that is built without seedInstance fails here with IllegalStateException.
      if (widget == null) {
        throw new IllegalStateException(HistoryAppWidget.class.getCanonicalName() + " must be set");
      }
      return new WidgetInjectorImpl(this);
    }

    @Override
    public void seedInstance(HistoryAppWidget widget) {
      // Null is rejected here with NullPointerException, so build() sees null only when
      // seedInstance was never called.
      this.widget = Preconditions.checkNotNull(widget);
    }
  }

  /**
   * An inner class, so inject can read the component's providers when it builds the presenter.
   */
  private final class WidgetInjectorImpl implements HistoryWidgetInjector {
    private WidgetInjectorImpl(WidgetInjectorBuilder builder) {
    }

    @Override
    public void inject(HistoryAppWidget widget) {
      injectWidget(widget);
    }

    /**
     * Sets the widget's view model through HistoryAppWidgetMembersInjector and returns the same
     * widget.
     */
    private HistoryAppWidget injectWidget(HistoryAppWidget instance) {
      HistoryAppWidgetMembersInjector.injectViewModel(instance, buildWidgetViewModel());
      return instance;
    }

    /**
     * Builds a new WidgetPresenter on every injection from the shared WorkoutDayDao, HistoryDao2
     * and SchedulerProvider. These come from the same cached providers that workoutDayDao(),
     * historyDao2() and schedulerProvider() read.
     */
    private WidgetPresenter buildWidgetViewModel() {
      return new WidgetPresenter(workoutDayDaoProvider.get(), historyDao2Provider.get(), schedulerProvider.get());
    }
  }
}
