/*
 * Static setters, one per field, each writing a package-private field of SevenMinutesActivity
 * directly, so this class must stay in the activity's package. The parameter type, not the setter
 * name, tells which dependency goes in. For example, setWorkoutRepository takes an
 * ExercisePhotoDao. Each call overwrites its field with no null check.
 */
package com.ralvodor.sevenminutes.sevenminutes.base;

import app.api.SyncApi;
import common.CellFocusController;
import app.core.PremiumStatus;
import app.dao.ExercisePhotoDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtraworkoutDao;
import app.dao.MealDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

/**
 * Sets the activity's package-private dependency fields one by one. These must be set before
 * onCreate builds SyncDependencies, or null is passed on. Nothing here sets billingManager or
 * trialState; the activity creates those itself.
 */
public final class SevenMinutesActivityMembersInjector {



  public static void setWorkoutRepository(SevenMinutesActivity aSevenMinutesActivity, ExercisePhotoDao workoutRepository) {
    aSevenMinutesActivity.workoutRepository = workoutRepository;
  }

  /**
   * The parameter workoutHistoryRepository is stored in historyRepository.
   */
  public static void setHistoryRepository(SevenMinutesActivity aSevenMinutesActivity, ExtrasupersetDao workoutHistoryRepository) {
    aSevenMinutesActivity.historyRepository = workoutHistoryRepository;
  }

  public static void setPlanRepository(SevenMinutesActivity aSevenMinutesActivity,
      ExtraworkoutDao planRepository) {
    aSevenMinutesActivity.planRepository = planRepository;
  }

  public static void setExerciseRepository(SevenMinutesActivity aSevenMinutesActivity, MealDao exerciseRepository) {
    aSevenMinutesActivity.exerciseRepository = exerciseRepository;
  }

  public static void setWorkoutStore(SevenMinutesActivity aSevenMinutesActivity,
      NutritionDaysDao workoutStore) {
    aSevenMinutesActivity.workoutStore = workoutStore;
  }

  public static void setUserRepository(SevenMinutesActivity aSevenMinutesActivity,
      NutritionPlansDao userRepo) {
    // The parameter userRepo is stored in userRepository.
    aSevenMinutesActivity.userRepository = userRepo;
  }

  public static void setSubscriptionManager(SevenMinutesActivity aSevenMinutesActivity,
      PremiumStatus premiumStatus) {
    // The PremiumStatus is stored in the field named subscriptionManager.
    aSevenMinutesActivity.subscriptionManager = premiumStatus;
  }

  public static void setEventBus(SevenMinutesActivity aSevenMinutesActivity,
      CellFocusController eventBus) {
    // The CellFocusController is stored in eventBus.
    aSevenMinutesActivity.eventBus = eventBus;
  }

  public static void setSettingsStore(SevenMinutesActivity aSevenMinutesActivity,
      SyncApi settingsStore) {
    // The SyncApi is stored in settingsStore.
    aSevenMinutesActivity.settingsStore = settingsStore;
  }
}
