/*
 * Declares the application-wide object graph: one method injects SevenMinutesApplication, and the
 * rest hand out the DAO, network, scheduler, storage-path and PremiumStatus bindings. Several
 * methods return the same type under different names. In DaggerAppComponent, every such group
 * reads one cached provider, so getImageLoader(), exerciseDao() and getExerciseDao() all yield the
 * same ExerciseDao. The PremiumStatus getters are the exception there, because each call builds a
 * new object.
 */
package app.di;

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
import app.dao.SupersetDao;
import app.dao.TimerDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutDayDao;
import app.dao.WorkoutExerciseDao;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import common.CellFocusController;
import schedulers.SchedulerProvider;

public interface AppComponent {

    WorkoutExerciseDao getWorkoutRepository();

    SyncApi getApiService();

    /**
     * In DaggerAppComponent this sets only the application's broadcast-receiver injector, whose
     * class map has HistoryAppWidget as its single entry.
     */
    void inject(SevenMinutesApplication application);

    ExtrasupersetExerciseDao getPreferences();

    CategoryDao getDatabase();

    NutritionDaysDao getExerciseRepository();

    SchedulerProvider getInstallationsApi();

    HistoryDao getExerciseDataSource();

    TimerDao getNotificationsHelper();

    HistoryExerciseDao getSettings();

    /**
     * DaggerAppComponent builds a new PremiumStatus on every call, unlike the cached bindings
     * around it, so two calls never return the same object.
     */
    PremiumStatus getPreferencesStorage();

    NutritionPlansDao getDataStore();

    CellFocusController getTokenProvider();

    MealDao getCategoryRepository();

    ExtraworkoutDao getWorkoutDao();

    HistoryExerciseInfoDao getSessionManager();

    /**
     * The string is the path StoragePathProvider.getPath returns for the app context. It is read
     * once and then reused.
     */
    String getAppId();

    WorkoutDao getLocalDb();

    SupersetDao getAnalytics();

    HistoryDao2 getSoundPlayer();

    ExercisePhotoDao getReminderScheduler();

    ExtrasupersetDao getLogger();

    CaloriesDao getFileStore();

    ExerciseDao getImageLoader();

    CalorieExerciseDao getCacheManager();

    MealPlanDao getHistoryStore();

    WorkoutDayDao getProgressRepository();

    /*
     * The getters below serve the same bindings under the names the screens' components call.
     */

    SchedulerProvider schedulerProvider();

    SchedulerProvider getSchedulerProvider();

    CellFocusController cellFocusController();

    CellFocusController eventBus();

    PremiumStatus premiumStatus();

    PremiumStatus subscriptionManager();

    SyncApi syncApi();

    SyncApi settingsStore();

    /**
     * The same cached string that getAppId() returns.
     */
    String exerciseId();

    CategoryDao categoryDao();

    ExercisePhotoDao exercisePhotoDao();

    ExercisePhotoDao workoutRepository();

    ExerciseDao exerciseDao();

    ExerciseDao getExerciseDao();

    ExtrasupersetExerciseDao extrasupersetExerciseDao();

    ExtrasupersetExerciseDao getExtrasupersetExerciseDao();

    ExtrasupersetDao extrasupersetDao();

    ExtrasupersetDao getExtrasupersetDao();

    ExtrasupersetDao historyRepository();

    ExtraworkoutDao extraworkoutDao();

    ExtraworkoutDao planRepository();

    HistoryDao historyDao();

    HistoryDao2 historyDao2();

    SupersetDao supersetDao();

    TimerDao timerDao();

    WorkoutExerciseDao workoutExerciseDao();

    WorkoutDao workoutDao();

    CaloriesDao caloriesDao();

    CalorieExerciseDao calorieExerciseDao();

    WorkoutDayDao workoutDayDao();

    NutritionPlansDao nutritionPlansDao();

    NutritionPlansDao userRepository();

    NutritionDaysDao nutritionDaysDao();

    NutritionDaysDao workoutStore();

    MealPlanDao mealPlanDao();

    MealDao mealDao();

    MealDao exerciseRepository();
}
