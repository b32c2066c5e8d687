/*
 * Builds the app's DatabaseHelper from a Context and constructs each DAO type around a
 * DatabaseHelper passed in. Every method returns a new object per call and the class keeps no
 * state, so any sharing of the helper or the DAOs is decided by whoever supplies and caches them.
 * The factories in this package call these methods by exact name, for example
 * provideAlarmScheduler through AlarmSchedulerFactory to get an ExtraworkoutDao, so renaming a
 * method means changing its factory too.
 */
package app.di;

import android.content.Context;
import app.dao.HistoryDao2;
import app.dao.CaloriesDao;
import app.dao.CalorieExerciseDao;
import app.dao.CategoryDao;
import app.dao.ExercisePhotoDao;
import app.dao.ExerciseDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryExerciseInfoDao;
import app.dao.HistoryExerciseDao;
import app.dao.HistoryDao;
import app.dao.MealPlanDao;
import app.dao.MealDao;
import app.dao.ObjectDao;
import app.dao.ObjectDao2;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;
import app.dao.TimerDao;
import app.dao.WorkoutExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutDayDao;
import app.database.DatabaseHelper;

/**
 * The methods carry no access modifier, so only code in app.di, such as the factory classes, can
 * call them.
 */
public class AppModule {

    /**
     * The only method that needs a Context; its result is the input every other method expects.
     */
    DatabaseHelper provideAppComponent(Context context){
        return new DatabaseHelper(context);
    }
    /**
     * HistoryDao2 is a separate type from HistoryDao below; PageLoaderFactory calls this method,
     * StatsTrackerFactory the other.
     */
    HistoryDao2 providePageLoader(DatabaseHelper dbHelper){
        return new HistoryDao2(dbHelper);
    }

    CaloriesDao providePageIndex(DatabaseHelper dbHelper){
        return new CaloriesDao(dbHelper);
    }

    CalorieExerciseDao providePageReader(DatabaseHelper dbHelper){
        return new CalorieExerciseDao(dbHelper);
    }

    CategoryDao providePageWriter(DatabaseHelper dbHelper){
        return new CategoryDao(dbHelper);
    }

    ExercisePhotoDao provideThemeStore(DatabaseHelper dbHelper){
        return new ExercisePhotoDao(dbHelper);
    }

    ExerciseDao provideFontCache(DatabaseHelper dbHelper){
        return new ExerciseDao(dbHelper);
    }

    ExtrasupersetExerciseDao provideImageLoader(DatabaseHelper dbHelper){
        return new ExtrasupersetExerciseDao(dbHelper);
    }

    ExtrasupersetDao provideTimerService(DatabaseHelper dbHelper){
        return new ExtrasupersetDao(dbHelper);
    }

    ExtraworkoutDao provideAlarmScheduler(DatabaseHelper dbHelper){
        return new ExtraworkoutDao(dbHelper);
    }

    HistoryExerciseInfoDao provideWidgetRenderer(DatabaseHelper dbHelper){
        return new HistoryExerciseInfoDao(dbHelper);
    }
    HistoryExerciseDao provideWorkoutStore(DatabaseHelper dbHelper){
        return new HistoryExerciseDao(dbHelper);
    }

    HistoryDao provideStatsTracker(DatabaseHelper dbHelper){
        return new HistoryDao(dbHelper);
    }
    MealPlanDao provideReminderStore(DatabaseHelper dbHelper){
        return new MealPlanDao(dbHelper);
    }

    MealDao provideNotificationHelper(DatabaseHelper dbHelper){
        return new MealDao(dbHelper);
    }

    ObjectDao provideSoundPlayer(DatabaseHelper dbHelper){
        return new ObjectDao(dbHelper);
    }

    /**
     * ObjectDao2 and ObjectDao above are separate types built from the same helper;
     * ExerciseCatalogFactory requests this one, SoundPlayerFactory the other.
     */
    ObjectDao2 provideExerciseCatalog(DatabaseHelper dbHelper){
        return new ObjectDao2(dbHelper);
    }
    NutritionDaysDao provideProgressSync(DatabaseHelper dbHelper){
        return new NutritionDaysDao(dbHelper);
    }
    NutritionPlansDao provideLocaleManager(DatabaseHelper dbHelper){
        return new NutritionPlansDao(dbHelper);
    }
    SupersetDao providePrefsStore(DatabaseHelper dbHelper){
        return new SupersetDao(dbHelper);
    }
    TimerDao provideBackupHelper(DatabaseHelper dbHelper){
        return new TimerDao(dbHelper);
    }
    WorkoutExerciseDao provideChartBuilder(DatabaseHelper dbHelper){
        return new WorkoutExerciseDao(dbHelper);
    }
    WorkoutDao provideCalendarSync(DatabaseHelper dbHelper){
        return new WorkoutDao(dbHelper);
    }
    WorkoutDayDao provideShareIntentBuilder(DatabaseHelper dbHelper){
        return new WorkoutDayDao(dbHelper);
    }



}
