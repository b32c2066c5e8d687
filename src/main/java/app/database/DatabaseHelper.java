/*
 * Builds and opens the app's SQLite database. On first use a prebuilt database file is copied from
 * the assets into the app's databases folder. SQLiteOpenHelper is then asked for a readable
 * database so it can run onCreate or onUpgrade against that file, and only after that is a
 * separate read-write handle opened with foreign keys on. onCreate fills seven tables from CSV
 * files in the raw resources: each loader reads rows into model objects, then turns each object
 * into a literal SQL statement. The four nutrition tables are created here and filled with INSERT,
 * while the three extra tables are only written with REPLACE INTO, so they must already exist in
 * the copied file.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import model.ExtraSuperset;
import model.ExtraSupersetExercise;
import model.ExtraWorkout;
import model.Meal;
import model.MealPlan;
import model.NutritionDay;
import model.NutritionPlan;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used both as the asset file name and as the database name given to SQLiteOpenHelper, so the
     * copied file and the helper's own handle point at the same file.
     */
    private static String DATABASE_NAME = "americanMaleFit.sqlite";

    /**
     * Stays empty until a constructor runs, and each constructor overwrites it because it is
     * static. For a data directory D it becomes D + "/databases/", the folder SQLiteOpenHelper
     * also uses for its databases.
     */
    private static String DATABASE_PATH = "";

    private final Context context;

    /**
     * Read-write handle opened by openDatabase and closed by close; null until openDatabase has
     * run.
     */
    private SQLiteDatabase database;



    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 2 with the version stored in the file: a stored 0
        // leads to onCreate, and a lower stored version leads to onUpgrade.
        super(context, DATABASE_NAME, null, 2);
        DATABASE_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
    }

    /**
     * Only checks that a file is present at DATABASE_PATH + DATABASE_NAME; its size and content
     * are not looked at.
     */
    private boolean databaseExists() {
        File dbFile = new File(DATABASE_PATH + DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Must run before SQLiteOpenHelper creates its own empty file at the same path; otherwise
     * databaseExists would already return true and the asset would not be copied.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream;
        inputStream = context.getAssets().open(DATABASE_NAME);
        String outputFileName = DATABASE_PATH + DATABASE_NAME;
        File f = new File(DATABASE_PATH);

        OutputStream outputStream;
        // mkdirs also returns false when the folder already exists, so the message can print on a
        // normal copy, and copying goes on either way.
        if (!f.mkdirs()) {
            System.out.println("was not successful.");
        }
        // Files and Paths are only present from API 26, so older devices use FileOutputStream;
        // both create the target or truncate an existing one.
        if (Build.VERSION.SDK_INT >= 26) {
            outputStream = Files.newOutputStream(Paths.get(outputFileName));
        } else {
            outputStream = new FileOutputStream(outputFileName);
        }
        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop, and each pass writes only
        // the bytes actually read. For example, a final chunk of 300 bytes writes 300, not the
        // whole 1024-byte buffer.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        //Close the streams
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }


    /**
     * Closes the handle from openDatabase first, then lets the superclass close its own handle
     * from getReadableDatabase; the null check covers the case where openDatabase never ran.
     */
    @Override
    public synchronized void close() {

        if (database != null)
            database.close();

        super.close();

    }

    /**
     * The order is copy, then getReadableDatabase, then the raw open. The copy has to come before
     * the helper touches the file, and the helper's version check has to finish before the handle
     * used by callers is opened.
     */
    public SQLiteDatabase openDatabase() throws IOException {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            this.copyDatabaseFromAssets();
        }
        // The returned handle is not kept; the call is there so SQLiteOpenHelper runs onCreate or
        // onUpgrade on the copied file.
        this.getReadableDatabase();
        // Opens a second connection to the same file, kept in the field so close can release it.
        database = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        database.execSQL("PRAGMA foreign_keys=ON");
        return database;
    }

    /**
     * Same as openDatabase, but the returned handle is dropped and stays reachable only through
     * the field.
     */
    public void createDatabase() throws IOException {
        openDatabase();
    }

    /**
     * Runs the loaders in a fixed order. The first four each issue CREATE TABLE, so running this
     * on a file that already has any of those tables throws and stops the loaders that follow.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        loadMealPlans(db);
        loadMeals(db);
        loadNutritionDays(db);
        loadNutritionPlans(db);
        loadExtraSupersets(db);
        loadExtraSupersetExercises(db);
        loadExtraWorkouts(db);
    }

    /**
     * Needs an extrasupersets table already in the file, since no CREATE TABLE is issued. REPLACE
     * INTO overwrites any existing row with the same key, so rerunning gives the same rows.
     */
    private void loadExtraSupersets(SQLiteDatabase db) {
        List<ExtraSuperset> insertList = new ArrayList<>();
        InputStream input = context.getResources().openRawResource(R.raw.extrasupersets);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            // The first CSV line is a header and is read only to skip it.
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Columns are split on every comma, so no field may contain a comma. String.split
                // also drops trailing empty fields, so a row whose last column is empty yields
                // fewer than 13 entries and row[12] throws.
                String[] row = line.split(",");

                ExtraSuperset extraSuperset = new ExtraSuperset();


                extraSuperset.setId(Long.parseLong(row[0]));
                extraSuperset.setName(row[1]);
                extraSuperset.setExtraWorkoutId(Long.parseLong(row[2]));
                extraSuperset.setRound(Integer.parseInt(row[3]));
                extraSuperset.setDefaultTime(Integer.parseInt(row[4]));
                extraSuperset.setImage(row[5]);
                extraSuperset.setRestTimeBetweenExercises(Integer.parseInt(row[6]));
                extraSuperset.setRestTimeBetweenRounds(Integer.parseInt(row[7]));
                extraSuperset.setWorkTime(Integer.parseInt(row[8]));
                extraSuperset.setKcal(Integer.parseInt(row[9]));
                extraSuperset.setMuscleGroup(row[10]);
                String exercises = row[11];
                // An empty exercises column leaves the model's value as it was. The insert treats
                // 0 as unset.
                if (!exercises.equals("")) {
                    extraSuperset.setExercises(Integer.parseInt(exercises));
                }
                String equipment = row[12];
                extraSuperset.setEquipment(equipment);
                insertList.add(extraSuperset);

            }

            String sql;
            // For example, exercises 4 ends the statement with "'Legs',4, 'Dumbbells')" and lists
            // the exercises column. With 0 the statement ends with "'Legs', 'Dumbbells')" and the
            // column is left out. Text values go between single quotes as they are, so CSV text
            // must hold no apostrophes.
            for (ExtraSuperset extraSuperset : insertList) {
                // the exercises column is only written when a value was set
                sql = "REPLACE INTO extrasupersets (extrasuperset_id, extrasuperset_name, extraworkout_id, round, default_time, " +
                        "extrasuperset_image, rest_time_btwn_exercise, rest_time_btwn_rounds, work_time, kcal, muscle_group, "
                        + ((extraSuperset.getExercises() != 0) ? "exercises, " : "")
                        + "extrasuperset_equipment)" + " VALUES (" + extraSuperset.getId() + ",'" + extraSuperset.getName() + "', " + extraSuperset.getExtraWorkoutId() + ", " + extraSuperset.getRound() + ", " + extraSuperset.getDefaultTime() + ", '" + extraSuperset.getImage() + "', " +
                        extraSuperset.getRestTimeBetweenExercises() + ", " + extraSuperset.getRestTimeBetweenRounds() + ", " + extraSuperset.getWorkTime() + ", " + extraSuperset.getKcal() + ", '" + extraSuperset.getMuscleGroup() + "'," + ((extraSuperset.getExercises() != 0) ? extraSuperset.getExercises() + ", '" : " '") + extraSuperset.getEquipment() + "')";
                db.execSQL(sql);
            }

        } catch (IOException e) {
            // Only read errors are caught here. A NumberFormatException from a malformed number
            // leaves the method and onCreate, and the remaining loaders do not run.
            e.printStackTrace();
        }
    }

    /**
     * Each CSV row carries six columns: id, extra workout id, exercise id, position, extra
     * superset id and muscle group, written in that order into extrasupersets_exercise with
     * REPLACE INTO.
     */
    private void loadExtraSupersetExercises(SQLiteDatabase db) {
        List<ExtraSupersetExercise> insertList = new ArrayList<>();
        InputStream input = context.getResources().openRawResource(R.raw.extrasupersets_exercise);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] row = line.split(",");

                ExtraSupersetExercise extraSupersetExercise = new ExtraSupersetExercise();
                extraSupersetExercise.setId(Long.parseLong(row[0]));
                extraSupersetExercise.setExtraWorkoutId(Long.parseLong(row[1]));
                extraSupersetExercise.setExerciseId(Long.parseLong(row[2]));
                extraSupersetExercise.setPosition(Integer.parseInt(row[3]));
                extraSupersetExercise.setExtraSupersetId(Long.parseLong(row[4]));
                extraSupersetExercise.setMuscleGroup(row[5]);
                insertList.add(extraSupersetExercise);
            }

            String sql;

            for (ExtraSupersetExercise extraSupersetExercise : insertList) {
                sql = "REPLACE INTO extrasupersets_exercise (extrasuperset_exercise_id, extraworkout_id, exercise_id, position, extrasuperset_id, muscle_group)"
                        + " VALUES (" + extraSupersetExercise.getId() + "," + extraSupersetExercise.getExtraWorkoutId() + ", " + extraSupersetExercise.getExerciseId() + ", " + extraSupersetExercise.getPosition() + ", "
                        + extraSupersetExercise.getExtraSupersetId() + ", '" + extraSupersetExercise.getMuscleGroup() + "')";
                db.execSQL(sql);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * row[2] is not read, so the CSV's third column never reaches the table. The kcal value is
     * written into the column named ckcal.
     */
    private void loadExtraWorkouts(SQLiteDatabase db) {
        List<ExtraWorkout> insertList = new ArrayList<>();
        InputStream input = context.getResources().openRawResource(R.raw.extraworkouts);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] row = line.split(",");
                ExtraWorkout extraWorkout = new ExtraWorkout();
                extraWorkout.setId(Long.parseLong(row[0]));
                extraWorkout.setWorkoutName(row[1]);
                extraWorkout.setVisible(Integer.parseInt(row[3]));
                extraWorkout.setImage(row[4]);
                extraWorkout.setWithPlayer(Integer.parseInt(row[5]));
                extraWorkout.setMinute(Integer.parseInt(row[6]));
                extraWorkout.setDays(Integer.parseInt(row[7]));
                extraWorkout.setKcal(Integer.parseInt(row[8]));
                extraWorkout.setEquipment(row[9]);
                extraWorkout.setSevenDaysPlan(row[10]);
                extraWorkout.setProductId(row[11]);
                extraWorkout.setFocus(row[12]);
                insertList.add(extraWorkout);
            }

            String sql;

            for (ExtraWorkout extraWorkout : insertList) {
                sql = "REPLACE INTO extraworkouts (extraworkout_id, workout_name, visible, extra_image, with_player, minute, days, ckcal, equipment, " +
                        "seven_days_plan, product_id, focus) VALUES (" + extraWorkout.getId() + ", '" + extraWorkout.getWorkoutName() + "', " + extraWorkout.getVisible() + ", '" + extraWorkout.getImage() + "', " + extraWorkout.getWithPlayer()
                        + ", " + extraWorkout.getMinute() + ", " + extraWorkout.getDays() + ", " + extraWorkout.getKcal() + ", '" + extraWorkout.getEquipment() + "', '" + extraWorkout.getSevenDaysPlan() + "', '" + extraWorkout.getProductId() + "', '" + extraWorkout.getFocus() + "')";
                db.execSQL(sql);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only a step from version 1 to 2 is handled, by running onCreate again; every other version
     * pair leaves the file unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1 && newVersion == 2){
            onCreate(db);
        }
    }

    /**
     * mealID is the primary key, so a repeated id in the CSV makes the plain INSERT throw and
     * stops the remaining meal rows.
     */
    private void loadMeals(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE meals (" +
                "mealID INTEGER," +
                "image TEXT," +
                "name TEXT," +
                "ingredients TEXT," +
                "steps TEXT," +
                "PRIMARY KEY(mealID)" +
                ")");

        List<Meal> meals = new ArrayList<>();
        InputStream input = context.getResources().openRawResource(R.raw.meals);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] row = line.split(",");
                Meal meal = new Meal();
                meal.setMealId(Long.valueOf(row[0]));
                meal.setImage(row[1]);
                meal.setName(row[2]);
                meal.setIngredients(row[3]);
                meal.setSteps(row[4]);
                meals.add(meal);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String sql;

        for (Meal meal : meals) {
            sql = "INSERT INTO meals (mealID, image, name, ingredients,steps) VALUES (" +
                    meal.getMealId() + ",'" +
                    meal.getImage() + "','" +
                    meal.getName() + "','" +
                    meal.getIngredients() + "','" +
                    meal.getSteps() + "')";
            db.execSQL(sql);
        }

    }

    /**
     * Each meal plan row links a meal to a nutrition day through mealID and nutritionDayID, placed
     * by mealOrder. No foreign key is declared, so the ids are not checked against the other
     * tables.
     */
    private void loadMealPlans(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE meal_plans (" +
                "mealPlanID INTEGER NOT NULL," +
                "mealOrder INTEGER," +
                "nutritionDayID INTEGER," +
                "mealID INTEGER," +
                "PRIMARY KEY(mealPlanID)" +
                ")");


        List<MealPlan> mealPlans = new ArrayList<>();
        InputStream input = context.getResources().openRawResource(R.raw.meal_plans);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] row = line.split(",");
                MealPlan mealPlan = new MealPlan();
                mealPlan.setMealPlanId(Long.valueOf(row[0]));
                mealPlan.setMealOrder(Integer.valueOf(row[1]));
                mealPlan.setNutritionDayId(Long.valueOf(row[2]));
                mealPlan.setMealId(Long.valueOf(row[3]));
                mealPlans.add(mealPlan);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String sql;


        for (MealPlan mealPlan : mealPlans) {
            sql = "INSERT INTO meal_plans (mealPlanID, mealOrder, nutritionDayID, mealID) VALUES (" +
                    mealPlan.getMealPlanId() + "," +
                    mealPlan.getMealOrder() + "," +
                    mealPlan.getNutritionDayId() + "," +
                    mealPlan.getMealId() + ")";
            db.execSQL(sql);
        }

    }

    /**
     * Reading and inserting share one try, so a read error skips the inserts entirely and no plan
     * rows are written.
     */
    private void loadNutritionPlans(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE nutrition_plans (" +
                "nutrition_plan_id INTEGER NOT NULL," +
                "nutrition_plan_name TEXT," +
                "nutrition_plan_image TEXT," +
                "nutrition_plan_description TEXT," +
                "nutrition_plan_order INTEGER," +
                "PRIMARY KEY(nutrition_plan_id)" +
                ")");
        List<NutritionPlan> nutritionPlans = new ArrayList<>();
        InputStream input = context.getResources().openRawResource(R.raw.nutrition_plans);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] row = line.split(",");

                NutritionPlan melmeDor = new NutritionPlan();
                melmeDor.setId(Long.valueOf(row[0]));
                melmeDor.setName(row[1]);
                melmeDor.setImage(row[2]);
                melmeDor.setDescription(row[3]);
                melmeDor.setOrder(Integer.valueOf(row[4]));
                nutritionPlans.add(melmeDor);
            }

            String sql;
            for (NutritionPlan melmeDor : nutritionPlans) {
                sql = "INSERT INTO nutrition_plans (nutrition_plan_id, nutrition_plan_name, nutrition_plan_image, nutrition_plan_description,nutrition_plan_order) VALUES (" +
                        melmeDor.getId() + ",'" +
                        melmeDor.getName() + "','" +
                        melmeDor.getImage() + "','" +
                        melmeDor.getDescription() + "'," +
                        melmeDor.getOrder() + ")";
                db.execSQL(sql);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each day refers to a plan through the melmeDorID column, and its position comes from
     * dayOrder; six CSV columns map one to one onto the six table columns.
     */
    private void loadNutritionDays(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE nutrition_days (" +
                "nutritionDayID INTEGER," +
                "melmeDorID INTEGER," +
                "title TEXT," +
                "image TEXT," +
                "details TEXT," +
                "dayOrder INTEGER," +
                "PRIMARY KEY(nutritionDayID)" +
                ")");

        List<NutritionDay> nutritionDays = new ArrayList<>();

        InputStream input = context.getResources().openRawResource(R.raw.nutrition_days);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String ignoreHeader = bufferedReader.readLine();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] row = line.split(",");


                NutritionDay nutritionDay = new NutritionDay();
                nutritionDay.setNutritionDayId(Long.valueOf(row[0]));
                nutritionDay.setMelmeDorId(Long.valueOf(row[1]));
                nutritionDay.setTitle(row[2]);
                nutritionDay.setImage(row[3]);
                nutritionDay.setDetails(row[4]);
                nutritionDay.setDayOrder(Integer.valueOf(row[5]));
                nutritionDays.add(nutritionDay);
            }
            String sql;

            for (NutritionDay nutritionDay : nutritionDays) {
                sql = "INSERT INTO nutrition_days (nutritionDayID, melmeDorID, title, image,details,dayOrder) VALUES (" +
                        nutritionDay.getNutritionDayId() + "," +
                        nutritionDay.getMelmeDorId() + ",'" +
                        nutritionDay.getTitle() + "','" +
                        nutritionDay.getImage() + "','" +
                        nutritionDay.getDetails() + "'," +
                        nutritionDay.getDayOrder() + ")";
                db.execSQL(sql);
            }
        } catch (IOException e) {
            // As with the other loaders, only read errors are caught here; a malformed number in
            // the CSV leaves onCreate with an exception.
            e.printStackTrace();
        }

    }
}
