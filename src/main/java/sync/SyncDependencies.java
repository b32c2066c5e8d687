/*
 * Immutable bundle of one content API and six DAOs, each set once in the constructor, final, and
 * returned as given. ConnectivityReceiver reads the API, the extra workout DAO and the nutrition
 * plan DAO from it.
 */
package sync;

import app.api.SyncApi;
import app.dao.ExercisePhotoDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtraworkoutDao;
import app.dao.MealDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

/**
 * Hands the main screen's content API and repositories to the sync that runs when the network
 * comes back.
 */
public class SyncDependencies {

    private final SyncApi syncApi;
    private final MealDao mealDao;
    private final NutritionDaysDao nutritionDaysDao;
    private final NutritionPlansDao nutritionPlansDao;
    private final ExercisePhotoDao exercisePhotoDao;
    private final ExtraworkoutDao extraworkoutDao;
    private final ExtrasupersetDao extrasupersetDao;

    /**
     * No null checks are made here, so a null argument shows up only when a caller uses that
     * getter's result. For example, a null syncApi fails inside the image sync and reaches
     * onSyncFailed. Most parameters have distinct types, so swapping two of them will not compile.
     */
    public SyncDependencies(SyncApi syncApi, MealDao mealDao, NutritionDaysDao nutritionDaysDao,
                            NutritionPlansDao nutritionPlansDao, ExercisePhotoDao exercisePhotoDao,
                            ExtraworkoutDao extraworkoutDao, ExtrasupersetDao extrasupersetDao) {
        this.syncApi = syncApi;
        this.mealDao = mealDao;
        this.nutritionDaysDao = nutritionDaysDao;
        this.nutritionPlansDao = nutritionPlansDao;
        this.exercisePhotoDao = exercisePhotoDao;
        this.extraworkoutDao = extraworkoutDao;
        this.extrasupersetDao = extrasupersetDao;
    }

    /**
     * Used by the image sync for both the workout and the nutrition downloads.
     */
    public SyncApi getSyncApi() {
        return syncApi;
    }

    public MealDao getMealDao() {
        return mealDao;
    }

    public NutritionDaysDao getNutritionDaysDao() {
        return nutritionDaysDao;
    }

    /**
     * Read by the image sync for the nutrition programs' cover names.
     */
    public NutritionPlansDao getNutritionPlansDao() {
        return nutritionPlansDao;
    }

    public ExercisePhotoDao getExercisePhotoDao() {
        return exercisePhotoDao;
    }

    /**
     * Read by the image sync for the extra workouts' cover names.
     */
    public ExtraworkoutDao getExtraworkoutDao() {
        return extraworkoutDao;
    }

    public ExtrasupersetDao getExtrasupersetDao() {
        return extrasupersetDao;
    }
}
