/*
 * A single Robolectric test of the first open of the database. It checks the installed file and
 * its version. It then follows the seeded tables through the DAOs, one level at a time, to show
 * the CSV data and the plan tables were loaded and linked.
 */
package app.database;

import android.content.Context;

import app.dao.CategoryDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtraworkoutDao;
import app.dao.MealDao;
import app.dao.MealPlanDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import model.ExtraSuperset;
import model.ExtraWorkout;
import model.Meal;
import model.NutritionDay;
import model.NutritionPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The first open copies the asset (user_version 1) to the file the helper opens, and the
     * upgrade to version 2 creates the meal and nutrition tables and fills them and the plan tables
     * from res/raw.
     */
    @Test
    public void firstOpenInstallsTheAssetAndLoadsTheCsvTables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("americanMaleFit.sqlite");
        // Asserting that the file is absent proves the test starts before any install.
        assertFalse(file.exists());

        DatabaseHelper helper = new DatabaseHelper(context);
        // openDatabase is the call that installs the file; nothing before it creates the file.
        helper.openDatabase();
        assertTrue(file.exists());
        // getVersion reads the database's user_version, so 2 shows the upgrade step ran after the
        // copy.
        assertEquals(2, helper.getReadableDatabase().getVersion());
        assertEquals(3, new CategoryDao(helper).getAllCategories().size());

        List<NutritionPlan> plans = new NutritionPlansDao(helper).findNutritionPlans();
        assertEquals("Lean Start", plans.get(0).getName());
        assertEquals("lean_start", plans.get(0).getImageName());
        // Each lookup uses an id from the level above: plan, then its days, then the first day's
        // meal ids, then one meal.
        List<NutritionDay> days = new NutritionDaysDao(helper).findNutritionDays(plans.get(0).getId());
        assertEquals(2, days.size());
        assertEquals("nutrition_day_1_title", days.get(0).getTitle());
        // Called with a nutrition day's id; the ids it returns are then read through MealDao.
        List<Long> mealIds = new MealPlanDao(helper).findExercisesByWorkoutId(days.get(0).getId());
        Meal meal = new MealDao(helper).getExercise(mealIds.get(0));
        assertEquals("meal_1_name", meal.getName());
        assertEquals("oatmeal_with_berries", meal.getImageName());

        ExtraWorkout plan = new ExtraworkoutDao(helper).getAllExtraworkouts().get(0);
        assertEquals("Beginner Burn", plan.getName());
        assertEquals(3, plan.getWorkoutsCount());
        ExtraSuperset day = new ExtrasupersetDao(helper).getExtrasupersetsByExtraworkout(plan.getId()).get(0);
        assertEquals("FULL BODY", day.getWorkoutType());
        assertEquals(4, day.getExerciseCount());
        // List equality compares in order, so the exercise ids must come back as 1, 6, 3, 8, not
        // sorted.
        assertEquals(Arrays.asList(1L, 6L, 3L, 8L), new ExtrasupersetExerciseDao(helper).getExerciseIdsBySuperset(day.getId()));
        helper.close();
    }
}
