-- Content database of the app: assets/americanMaleFit.sqlite is built from this file with
--   sqlite3 -bail :memory: ".read 'src/main/sql/americanMaleFit.sql'" ".backup '<assets>/americanMaleFit.sqlite'"
-- Plain SQL text only. Schema taken from the DAOs (app/dao/*.java) and from
-- app/app/database/DatabaseHelper.java. A small seed so the jobs have content.
--
-- Rules used for the column order:
-- * Most DAOs read "SELECT *" by position (cursor.getX(n)), so the order of the columns in each
--   CREATE TABLE is part of the contract. Where a DAO's positional read and a named column list
--   elsewhere in the code disagree, the positional read decides the order (the code that reads
--   wins), and the disagreement is written down next to the table.
-- * No REFERENCES / FOREIGN KEY clauses: DatabaseHelper.openDatabase() turns on
--   PRAGMA foreign_keys for the handle every DAO uses, and the DAOs write NULL or unrelated ids
--   into the id columns (for example workouts_per_day.superset_id holds NULL for custom workouts)
--   and delete parents before children (WorkoutDao.deleteWorkout, then deleteWorkoutExercises).
-- * Every DAO insert passes its own id (max id + 1), so the ids are INTEGER PRIMARY KEY without
--   AUTOINCREMENT; a NULL id would still get the next rowid.
-- * meal_plans, meals, nutrition_days and nutrition_plans are NOT created here:
--   DatabaseHelper.onCreate runs a plain CREATE TABLE (no IF NOT EXISTS) for each of them, which
--   would fail on the copied file if they existed. onCreate also fills them from res/raw/*.csv.
-- * extraworkouts, extrasupersets and extrasupersets_exercise ARE created here, empty:
--   onCreate only runs REPLACE INTO on them (rows come from res/raw/*.csv).
--
-- user_version: DatabaseHelper is SQLiteOpenHelper version 2. On first start openDatabase() copies
-- this file, then getReadableDatabase() compares the file's user_version with 2:
--   0 -> onCreate, 1 -> onUpgrade(1, 2) -> onCreate, 2 -> nothing (the meal and nutrition tables
--   would then never be created and the extra tables stay empty), >2 -> onDowngrade, which throws.
-- The file is therefore set to 1: it is the version-1 content database that the constructor's
-- comment describes ("a file at version 1 goes through onUpgrade and gains the meal and
-- nutrition tables"). 0 would work the same way (onCreate); 2 or more would not.
-- After that first open the framework writes user_version = 2, so onCreate runs exactly once.

PRAGMA user_version = 1;

BEGIN TRANSACTION;

-- Android reads the locale from this table when it opens the file.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- ---------------------------------------------------------------------------------------------
-- Exercise library
-- ---------------------------------------------------------------------------------------------

-- CategoryDao.getAllCategories: pos 0 setId, 1 setName, 2 setImageName, 3 setIcon.
-- No column is named in the code; the names here are this file's own.
CREATE TABLE categories (
    category_id INTEGER PRIMARY KEY,
    category_name TEXT,
    category_image TEXT,
    category_icon TEXT
);

-- ExerciseDao: named exercise_id, video_name, category_id, cell_img;
-- positional 0 setId, 1 setName, 2 setVideoName, 3 setCategoryId, 4 setCellImage.
-- Display names come from string resources "exercise_<id>"; exercise_name is the English name.
-- video_name is the file name of <video dir>/<video_name>.mp4 (download and player);
-- cell_img is the image name of assets://photos/<cell_img>.jpg.
CREATE TABLE exercises (
    exercise_id INTEGER PRIMARY KEY,
    exercise_name TEXT,
    video_name TEXT,
    category_id INTEGER,
    cell_img TEXT
);

-- ExercisePhotoDao.getPhotos: named exercise_id; pos 0 setId, 1 setPhotoPath, 2 setExerciseId.
-- photo_path is a bare name, without folder or extension: ExerciseDataManager compares it with
-- file names stripped of their extension and downloads <base url><name>.jpg, and
-- BradeTixViewPagerAdapter shows assets://photos/<name>.jpg as the fallback.
CREATE TABLE exercise_photos (
    exercise_photo_id INTEGER PRIMARY KEY,
    photo_path TEXT,
    exercise_id INTEGER
);

-- CalorieExerciseDao.getCalorieExercise: named exercise_id; pos 0 setId, 1 setExerciseId,
-- 2 setCalories (getFloat). The players multiply it by the seconds worked
-- (GamePresenter.storeRound: "calories per second multiplied by the seconds done"), so the value is
-- kcal per second of work.
CREATE TABLE calory_exercise (
    calory_exercise_id INTEGER PRIMARY KEY,
    exercise_id INTEGER,
    calories REAL
);

-- HistoryDao2: named muscle_id, muscle_intensity, exercise_id (read by name only).
-- muscle_id codes as the body maps use them (WorkoutsPlanRecyclerAdapter,
-- history/detail/muscle/adapter/HistoryModelRecyclerAdapter): 1 upper abdominals,
-- 2 lower abdominals, 3 obliques, 4 back, 5 lower back, 6 chest, 7 hamstrings, 8 quadriceps,
-- 9 glutes, 10 shoulders, 11 triceps, 12 calves, 13 forearms, 14 biceps.
-- The maps add intensity * seconds (or * the day's multiplier) and divide by 5000, so intensity
-- is kept on a 0-100 scale: 100 main mover, 50 helper, 20-30 stabiliser.
CREATE TABLE muscle_exercise (
    muscle_exercise_id INTEGER PRIMARY KEY,
    muscle_id INTEGER,
    muscle_intensity INTEGER,
    exercise_id INTEGER
);

-- ---------------------------------------------------------------------------------------------
-- Built-in circuits and workouts
-- ---------------------------------------------------------------------------------------------

-- WorkoutDao: named workout_id, workout_name, default_workout, position.
-- Positional (findWorkoutById, findNonDefaultWorkouts): 0 setId, 1 setName, 2 setColor,
-- 3 default_workout (> 0 = default), 4 setPosition.
-- DISAGREEMENT: no SQL names a colour column and insertWorkout writes only the four named columns,
-- but the positional reads need five columns with default_workout at 3 and position at 4.
-- The code that reads wins: workout_color sits at position 2 and defaults to 0 for inserted rows.
CREATE TABLE workouts (
    workout_id INTEGER PRIMARY KEY,
    workout_name TEXT,
    workout_color INTEGER DEFAULT 0,
    default_workout INTEGER DEFAULT 0,
    position INTEGER DEFAULT 0
);

-- WorkoutExerciseDao: named workout_exercise_id, workout_id, exercise_id, position, superset_id
-- (read by name only). Rows of a built-in circuit carry its superset_id; rows of a custom workout
-- are inserted without one (NULL). position is global: insertWorkoutExercise uses MAX(position)+1
-- over the whole table.
CREATE TABLE workout_exercises (
    workout_exercise_id INTEGER PRIMARY KEY,
    workout_id INTEGER,
    exercise_id INTEGER,
    position INTEGER,
    superset_id INTEGER
);

-- SupersetDao (model Stop): named superset_id, workout_id; positional 0 setId, 1 setName,
-- 2 setDescription, 3 setWorkoutId, 4 setSets, 5 setDuration, 6 setNote, 7 setFirstExerciseId,
-- 8 setSecondExerciseId, 9 setIcon, 10 setOrder, 11 setExtra1, 12 setExtra2.
-- Only superset_id and workout_id are named in the code; the other names follow the setters.
-- Seed meaning: superset_name is a lower-case slug (also the photo name), duration is minutes,
-- sets is rounds, extra1 = kcal of one pass, extra2 = seconds of work per exercise.
-- Each circuit sits in its own default workout and superset_order equals that workout's id, so
-- PathPresenter's findSupersetsInWorkout(<stop position>, <stop id>) finds the row whichever of
-- order / workout_id the Stop model returns as its position.
CREATE TABLE superset (
    superset_id INTEGER PRIMARY KEY,
    superset_name TEXT,
    superset_description TEXT,
    workout_id INTEGER,
    sets INTEGER,
    duration INTEGER,
    note TEXT,
    first_exercise_id INTEGER,
    second_exercise_id INTEGER,
    icon TEXT,
    superset_order INTEGER,
    extra1 INTEGER,
    extra2 INTEGER
);

-- TimerDao: named timer_id, rounds, work_time, rest_time, full_time, selected, order_id;
-- positional 0..5 in that same order (order_id is only named). Times are milliseconds
-- (TimeFormat.formatMinSec(millis)); full_time = rounds*work + (rounds-1)*rest as
-- workoutlist/presenter/WorkoutListPresenter computes it. selected is 1 or 0.
CREATE TABLE timers (
    timer_id INTEGER PRIMARY KEY,
    rounds INTEGER,
    work_time INTEGER,
    rest_time INTEGER,
    full_time INTEGER,
    selected INTEGER DEFAULT 0,
    order_id INTEGER
);

-- ---------------------------------------------------------------------------------------------
-- History (written by the app, empty in the asset)
-- ---------------------------------------------------------------------------------------------

-- WorkoutDayDao / HistoryDao2: named as below; WorkoutDayDao.getAllWorkoutDays reads 0..12 in this
-- order (id, work_date getLong, sweat_time, superset_id, superset_name, workout_id, workout_name,
-- extraworkouts_id, extraworkouts_name, extrasuperset_id, extrasuperset_name, calories_burned,
-- total_work_time). insertWorkoutDay leaves a name column out when the name is null, so the
-- names default to NULL (the history adapters test them for null).
-- work_date is epoch milliseconds (TimeFormat.todayMillis()); total_work_time is milliseconds.
CREATE TABLE workouts_per_day (
    workouts_per_day_id INTEGER PRIMARY KEY,
    work_date INTEGER,
    sweat_time INTEGER DEFAULT 0,
    superset_id INTEGER,
    superset_name TEXT DEFAULT NULL,
    workout_id INTEGER,
    workout_name TEXT DEFAULT NULL,
    extraworkouts_id INTEGER,
    extraworkouts_name TEXT DEFAULT NULL,
    extrasuperset_id INTEGER,
    extrasuperset_name TEXT DEFAULT NULL,
    calories_burned INTEGER DEFAULT 0,
    total_work_time INTEGER DEFAULT 0
);

-- CaloriesDao / HistoryDao2: named as below; getCaloriesByWorkoutsPerDay reads 0..10 in this order.
-- work_time is seconds of work; work_date epoch milliseconds (read back with getLong).
CREATE TABLE calories (
    calories_id INTEGER PRIMARY KEY,
    workouts_per_day_id INTEGER,
    exercise_id INTEGER,
    exercise_name TEXT,
    work_time INTEGER,
    calories_burned INTEGER,
    workout_id INTEGER,
    superset_id INTEGER,
    extraworkouts_id INTEGER,
    extrasuperset_id INTEGER,
    work_date INTEGER
);

-- HistoryDao: named history_id, history_date; getHistory reads 0 id, 1 date
-- (getString then Long.parseLong, so the date must stay an INTEGER, never REAL).
CREATE TABLE history (
    history_id INTEGER PRIMARY KEY,
    history_date INTEGER
);

-- HistoryExerciseDao: named as below; getHistoryExercisesByExercise reads 0..5 in this order.
CREATE TABLE history_exercises (
    history_exercise_id INTEGER PRIMARY KEY,
    exercise_id INTEGER,
    superset_id INTEGER,
    history_id INTEGER,
    superset_name TEXT,
    exercise_name TEXT
);

-- HistoryExerciseInfoDao: named as below; getByHistoryExercise reads 0..4 in this order
-- (weight and time with getDouble).
CREATE TABLE history_exercise_info (
    history_exercise_info_id INTEGER PRIMARY KEY,
    weight REAL,
    rep INTEGER,
    time REAL,
    history_exercise_id INTEGER
);

-- ---------------------------------------------------------------------------------------------
-- Plans ("extra" tables): created empty here, filled by DatabaseHelper.onCreate (REPLACE INTO)
-- from res/raw/extraworkouts.csv, extrasupersets.csv, extrasupersets_exercise.csv.
-- ---------------------------------------------------------------------------------------------

-- extraworkouts (plans).
-- Written by DatabaseHelper.loadExtraWorkouts, by name: extraworkout_id, workout_name, visible,
--   extra_image, with_player, minute, days, ckcal, equipment, seven_days_plan, product_id, focus.
-- Read by ExtraworkoutDao by position: 0 setId, 1 setName, 2 setDays, 3 setDescription,
--   4 setLevel, 5 setTime, 6 setSeconds, 7 setSort, 8 setImage, 9 setVideo, 10 setNote, 11 setTitle.
-- DISAGREEMENT: in the REPLACE order, position 2 would be visible (read as days), 6 days (read as
-- seconds) and 8 equipment (read as image). The positional reads win where the setter names the
-- same property that DatabaseHelper writes (setDays <- days, setImage <- extra_image) or plainly
-- the same quantity (setTime <- minute); the other columns keep DatabaseHelper's REPLACE order in
-- the free slots, ints in int slots and texts in text slots:
--   0 extraworkout_id -> setId        1 workout_name -> setName      2 days -> setDays
--   3 equipment       -> setDescription 4 visible    -> setLevel      5 minute -> setTime
--   6 with_player     -> setSeconds   7 ckcal        -> setSort       8 extra_image -> setImage
--   9 seven_days_plan -> setVideo    10 product_id   -> setNote      11 focus -> setTitle
-- So the model's getImageName/getWorkoutsCount/getMinutes/getKcal (ExtraWorkoutsRecyclerAdapter)
-- should return image/days/time/sort as the DAO filled them.
-- The calorie value goes to a column spelled ckcal, as DatabaseHelper spells it.
CREATE TABLE extraworkouts (
    extraworkout_id INTEGER PRIMARY KEY,
    workout_name TEXT,
    days INTEGER,
    equipment TEXT,
    visible INTEGER,
    minute INTEGER,
    with_player INTEGER,
    ckcal INTEGER,
    extra_image TEXT,
    seven_days_plan TEXT,
    product_id TEXT,
    focus TEXT
);

-- extrasupersets (the days of a plan).
-- Written by DatabaseHelper.loadExtraSupersets, by name: extrasuperset_id, extrasuperset_name,
--   extraworkout_id, round, default_time, extrasuperset_image, rest_time_btwn_exercise,
--   rest_time_btwn_rounds, work_time, kcal, muscle_group, [exercises], extrasuperset_equipment.
--   exercises is left out of the statement when its value is 0, so it has a default.
-- Read by ExtrasupersetDao by position: 0 setId, 1 setName, 2 setSets, 3 setRestTime, 4 setOrder,
--   5 setDescription, 6 setReps, 7 setWeight, 8 setDuration, 9 setPosition, 10 setNote,
--   11 setSequence, 12 setExtraName.
-- DISAGREEMENT: in the REPLACE order, position 2 would be extraworkout_id (read as sets) and 3 round
-- (read as rest time). Same rule as extraworkouts: setSets <- round, setRestTime <-
-- rest_time_btwn_exercise, setDuration <- work_time; the rest keep the REPLACE order by type:
--   0 extrasuperset_id -> setId      1 extrasuperset_name -> setName   2 round -> setSets
--   3 rest_time_btwn_exercise -> setRestTime  4 extraworkout_id -> setOrder
--   5 extrasuperset_image -> setDescription   6 default_time -> setReps
--   7 rest_time_btwn_rounds -> setWeight      8 work_time -> setDuration  9 kcal -> setPosition
--  10 muscle_group -> setNote      11 exercises -> setSequence  12 extrasuperset_equipment -> setExtraName
-- WorkoutDayPresenter uses getPosition() as the multiplier of the day's muscle map, here kcal.
-- Times are seconds, except default_time: the day's length in minutes, which the plan screens show
-- (ExtraSuperset.getMinutes). muscle_group holds the day type the plan screens switch on
-- ("CARDIO", "ACTIVE REST DAY", else a muscle group); equipment "NONE" hides the label.
CREATE TABLE extrasupersets (
    extrasuperset_id INTEGER PRIMARY KEY,
    extrasuperset_name TEXT,
    round INTEGER,
    rest_time_btwn_exercise INTEGER,
    extraworkout_id INTEGER,
    extrasuperset_image TEXT,
    default_time INTEGER,
    rest_time_btwn_rounds INTEGER,
    work_time INTEGER,
    kcal INTEGER,
    muscle_group TEXT,
    exercises INTEGER DEFAULT 0,
    extrasuperset_equipment TEXT
);

-- extrasupersets_exercise: written by DatabaseHelper by name, read by ExtrasupersetExerciseDao by
-- name (exercise_id WHERE extrasuperset_id=). The order follows the REPLACE statement.
CREATE TABLE extrasupersets_exercise (
    extrasuperset_exercise_id INTEGER PRIMARY KEY,
    extraworkout_id INTEGER,
    exercise_id INTEGER,
    position INTEGER,
    extrasuperset_id INTEGER,
    muscle_group TEXT
);

-- ---------------------------------------------------------------------------------------------
-- Seed
-- ---------------------------------------------------------------------------------------------

INSERT INTO categories (category_id, category_name, category_image, category_icon) VALUES
    (1, 'Cardio', 'category_cardio', 'ic_category_cardio'),
    (2, 'Lower Body', 'category_lower_body', 'ic_category_lower_body'),
    (3, 'Upper Body and Core', 'category_upper_body', 'ic_category_upper_body');

-- The twelve moves of the classic seven-minute circuit.
INSERT INTO exercises (exercise_id, exercise_name, video_name, category_id, cell_img) VALUES
    (1, 'Jumping Jacks', 'jumping_jacks', 1, 'jumping_jacks'),
    (2, 'Wall Sit', 'wall_sit', 2, 'wall_sit'),
    (3, 'Push-ups', 'push_ups', 3, 'push_ups'),
    (4, 'Crunches', 'crunches', 3, 'crunches'),
    (5, 'Step-ups', 'step_ups', 1, 'step_ups'),
    (6, 'Squats', 'squats', 2, 'squats'),
    (7, 'Triceps Dips', 'triceps_dips', 3, 'triceps_dips'),
    (8, 'Plank', 'plank', 3, 'plank'),
    (9, 'High Knees', 'high_knees', 1, 'high_knees'),
    (10, 'Lunges', 'lunges', 2, 'lunges'),
    (11, 'Push-up and Rotation', 'push_up_rotation', 3, 'push_up_rotation'),
    (12, 'Side Plank', 'side_plank', 3, 'side_plank');

-- Two photos per exercise: start and end position.
INSERT INTO exercise_photos (exercise_photo_id, photo_path, exercise_id) VALUES
    (1, 'jumping_jacks_1', 1), (2, 'jumping_jacks_2', 1),
    (3, 'wall_sit_1', 2), (4, 'wall_sit_2', 2),
    (5, 'push_ups_1', 3), (6, 'push_ups_2', 3),
    (7, 'crunches_1', 4), (8, 'crunches_2', 4),
    (9, 'step_ups_1', 5), (10, 'step_ups_2', 5),
    (11, 'squats_1', 6), (12, 'squats_2', 6),
    (13, 'triceps_dips_1', 7), (14, 'triceps_dips_2', 7),
    (15, 'plank_1', 8), (16, 'plank_2', 8),
    (17, 'high_knees_1', 9), (18, 'high_knees_2', 9),
    (19, 'lunges_1', 10), (20, 'lunges_2', 10),
    (21, 'push_up_rotation_1', 11), (22, 'push_up_rotation_2', 11),
    (23, 'side_plank_1', 12), (24, 'side_plank_2', 12);

-- kcal per second of work (about 4 to 10 kcal per minute).
INSERT INTO calory_exercise (calory_exercise_id, exercise_id, calories) VALUES
    (1, 1, 0.16), (2, 2, 0.08), (3, 3, 0.12), (4, 4, 0.09), (5, 5, 0.14), (6, 6, 0.13),
    (7, 7, 0.10), (8, 8, 0.07), (9, 9, 0.17), (10, 10, 0.12), (11, 11, 0.13), (12, 12, 0.07);

INSERT INTO muscle_exercise (muscle_exercise_id, muscle_id, muscle_intensity, exercise_id) VALUES
    -- Jumping Jacks: calves, shoulders, quadriceps, glutes
    (1, 12, 100, 1), (2, 10, 50, 1), (3, 8, 50, 1), (4, 9, 30, 1),
    -- Wall Sit: quadriceps, glutes, hamstrings, calves
    (5, 8, 100, 2), (6, 9, 60, 2), (7, 7, 30, 2), (8, 12, 20, 2),
    -- Push-ups: chest, triceps, shoulders, upper abdominals
    (9, 6, 100, 3), (10, 11, 60, 3), (11, 10, 50, 3), (12, 1, 20, 3),
    -- Crunches: upper abdominals, lower abdominals, obliques
    (13, 1, 100, 4), (14, 2, 50, 4), (15, 3, 30, 4),
    -- Step-ups: quadriceps, glutes, hamstrings, calves
    (16, 8, 100, 5), (17, 9, 80, 5), (18, 7, 40, 5), (19, 12, 30, 5),
    -- Squats: quadriceps, glutes, hamstrings, lower back
    (20, 8, 100, 6), (21, 9, 80, 6), (22, 7, 40, 6), (23, 5, 20, 6),
    -- Triceps Dips: triceps, shoulders, chest, forearms
    (24, 11, 100, 7), (25, 10, 40, 7), (26, 6, 30, 7), (27, 13, 20, 7),
    -- Plank: upper and lower abdominals, lower back, shoulders
    (28, 1, 80, 8), (29, 2, 80, 8), (30, 5, 50, 8), (31, 10, 30, 8),
    -- High Knees: quadriceps, lower abdominals, calves, hamstrings
    (32, 8, 80, 9), (33, 2, 60, 9), (34, 12, 50, 9), (35, 7, 40, 9),
    -- Lunges: quadriceps, glutes, hamstrings, calves
    (36, 8, 100, 10), (37, 9, 70, 10), (38, 7, 50, 10), (39, 12, 20, 10),
    -- Push-up and Rotation: chest, obliques, shoulders, triceps
    (40, 6, 80, 11), (41, 3, 70, 11), (42, 10, 60, 11), (43, 11, 50, 11),
    -- Side Plank: obliques, shoulders, lower back, glutes
    (44, 3, 100, 12), (45, 10, 40, 12), (46, 5, 30, 12), (47, 9, 20, 12);

-- Three default workouts (one per built-in circuit) and one custom workout made by the user.
-- A default workout's name is the key of its string (the Workouts tab shows it through
-- LocalizedStrings); a custom workout's name is shown as it is.
INSERT INTO workouts (workout_id, workout_name, workout_color, default_workout, position) VALUES
    (1, 'workout_classic_seven', 0, 1, 1),
    (2, 'workout_core_blast', 0, 1, 2),
    (3, 'workout_leg_day_express', 0, 1, 3),
    (4, 'My Morning Routine', 0, 0, 4);

INSERT INTO superset (superset_id, superset_name, superset_description, workout_id, sets, duration,
                      note, first_exercise_id, second_exercise_id, icon, superset_order, extra1, extra2) VALUES
    (1, 'classic_seven', 'Twelve moves of 30 seconds with 10 seconds of rest', 1, 1, 7,
        'Full body', 1, 2, 'classic_seven', 1, 70, 30),
    (2, 'core_blast', 'Five core moves of 40 seconds repeated twice', 2, 2, 8,
        'Abs and obliques', 4, 8, 'core_blast', 2, 60, 40),
    (3, 'leg_day_express', 'Five leg moves of 40 seconds repeated twice', 3, 2, 8,
        'Legs and glutes', 6, 10, 'leg_day_express', 3, 80, 40);

INSERT INTO workout_exercises (workout_exercise_id, workout_id, exercise_id, position, superset_id) VALUES
    -- Classic 7 Minute (circuit 1)
    (1, 1, 1, 1, 1), (2, 1, 2, 2, 1), (3, 1, 3, 3, 1), (4, 1, 4, 4, 1),
    (5, 1, 5, 5, 1), (6, 1, 6, 6, 1), (7, 1, 7, 7, 1), (8, 1, 8, 8, 1),
    (9, 1, 9, 9, 1), (10, 1, 10, 10, 1), (11, 1, 11, 11, 1), (12, 1, 12, 12, 1),
    -- Core Blast (circuit 2)
    (13, 2, 4, 13, 2), (14, 2, 8, 14, 2), (15, 2, 12, 15, 2), (16, 2, 11, 16, 2), (17, 2, 9, 17, 2),
    -- Leg Day Express (circuit 3)
    (18, 3, 6, 18, 3), (19, 3, 10, 19, 3), (20, 3, 2, 20, 3), (21, 3, 5, 21, 3), (22, 3, 1, 22, 3),
    -- My Morning Routine (custom, no circuit, as insertWorkoutExercise writes it)
    (23, 4, 1, 23, NULL), (24, 4, 6, 24, NULL), (25, 4, 3, 25, NULL), (26, 4, 8, 26, NULL);

-- Rest-timer presets (milliseconds); the first one is selected.
INSERT INTO timers (timer_id, rounds, work_time, rest_time, full_time, selected, order_id) VALUES
    (1, 8, 20000, 10000, 230000, 1, 1),
    (2, 10, 30000, 10000, 390000, 0, 2),
    (3, 5, 45000, 15000, 285000, 0, 3);

COMMIT;
