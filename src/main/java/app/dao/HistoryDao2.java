/*
 * Reads workout history from the local SQLite database and builds CalendarDay objects for display.
 * findMusclesByExercise lists the muscles and intensities of one exercise. The two summary methods
 * join muscle_exercise, calories and workouts_per_day, and group muscle rows under a (calories_id,
 * work_time) pair. mergeServerHistory builds entries for one date from a server-supplied list,
 * then attaches the local summary for that date from getWorkoutSummaryForDate. Every query uses
 * the one database handle opened in the constructor.
 */
package app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import app.database.DatabaseHelper;
import app.workout.model.DailyWorkouts;
import app.workout.model.MuscleEntry;
import app.workout.model.Workout;
import time.TimeFormat;
import calendar.CalendarDay;
import calendar.DayEntry;
import calendar.ExerciseItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDao2
{
    /**
     * Shared by every query method; it stays null when opening fails, because the constructor only
     * prints the IOException and still returns normally.
     */
    SQLiteDatabase database;

    public HistoryDao2(DatabaseHelper dbHelper)
    {
        try {
            database = dbHelper.openDatabase();
        }catch (IOException ioe){
            ioe.printStackTrace();
        }
    }

    /**
     * Returns one ExerciseItem per muscle_exercise row of the exercise, holding the muscle id and
     * its intensity. An exercise with no rows gives an empty list, and there is no ORDER BY, so
     * the order is whatever SQLite returns.
     */
    public List<ExerciseItem> findMusclesByExercise(final Long exerciseId)
    {
        final List<ExerciseItem> exerciseBases = new ArrayList<ExerciseItem>();
        final String selectquery = "SELECT muscle_id, muscle_intensity FROM muscle_exercise WHERE exercise_id="+exerciseId;
        final Cursor c = database.rawQuery(selectquery, null);

        while (c.moveToNext()) {
            Long muscleId;
            Integer muscleIntensity;

            muscleId = c.getLong(0);
            muscleIntensity = c.getInt(1);

            final ExerciseItem exerciseBase = new ExerciseItem(muscleId, muscleIntensity);
            exerciseBases.add(exerciseBase);
        }

        c.close();
        return exerciseBases;
    }


    /**
     * Summarises the workouts_per_day row with the highest id. The join yields one row for each
     * pairing of a calories row of that day with a muscle row of its exercise, so a calories row
     * whose exercise works three muscles appears three times. The result holds one DayEntry
     * carrying only calories_burned, plus a map from (calories_id, work_time) to that row's
     * muscles; with no rows both are empty.
     */
    public CalendarDay getLatestWorkoutSummary()
    {
        final CalendarDay calendarDay = new CalendarDay();
        final List<DayEntry> dayEntries = new ArrayList<DayEntry>();
        final Map<Pair<Long, Integer>, List<ExerciseItem>> muscleMap = new HashMap<Pair<Long, Integer>, List<ExerciseItem>>();
        final String query = "SELECT a.muscle_id, a.muscle_intensity, b.calories_id, b.work_time, c.calories_burned "
                + "FROM muscle_exercise AS a, calories AS b, workouts_per_day AS c "
                + "WHERE c.workouts_per_day_id IN (SELECT workouts_per_day_id FROM workouts_per_day order BY workouts_per_day_id DESC LIMIT 1) "
                + "AND c.workouts_per_day_id = b.workouts_per_day_id "
                + "AND b.exercise_id = a.exercise_id";

        Cursor c = database.rawQuery(query, null);
        while(c.moveToNext())
        {
            Long muscleId = c.getLong(0);
            Integer muscleIntensity = c.getInt(1);
            Long caloriesId = c.getLong(2);
            Integer workTime = c.getInt(3);
            // calories_burned belongs to the day row and repeats on every joined row, so it is
            // read from the first row only.
            if (dayEntries.size() == 0)
            {
                Integer caloriesBurned = c.getInt(4);
                DayEntry dayEntry = new DayEntry();

                dayEntry.setCaloriesBurned(caloriesBurned);
                dayEntries.add(dayEntry);
            }
            // android.util.Pair compares by both components, so rows with equal calories_id and
            // work_time share one list. For example, calories row 5 with work_time 30, whose
            // exercise works muscles 2 and 7, ends as (5, 30) -> [item(2, ...), item(7, ...)].
            Pair<Long, Integer> sessionKey = new Pair<Long, Integer>(caloriesId, workTime);

            if (muscleMap.containsKey(sessionKey))
            {
                muscleMap.get(sessionKey).add(new ExerciseItem(muscleId, muscleIntensity));
            }
            else
            {
                List<ExerciseItem> exerciseBases = new ArrayList<ExerciseItem>();

                exerciseBases.add(new ExerciseItem(muscleId, muscleIntensity));
                muscleMap.put(sessionKey, exerciseBases);
            }
        }
        c.close();
        calendarDay.setWorkouts(dayEntries);
        calendarDay.setMuscleMap(muscleMap);

        return calendarDay;
    }

    /**
     * Covers every workouts_per_day row whose work_date equals date exactly, so date must match
     * the stored values exactly. Because the joins are inner, a workout on that date appears only
     * if it has a calories row whose exercise has muscle_exercise rows.
     */
    public CalendarDay getWorkoutSummaryForDate(Long date)
    {
        final CalendarDay calendarDay = new CalendarDay();
        final List<DayEntry> dayEntries = new ArrayList<DayEntry>();
        final Map<Pair<Long, Integer>, List<ExerciseItem>> muscleMap = new HashMap<Pair<Long, Integer>, List<ExerciseItem>>();
        final String query = "select a.muscle_id, a.muscle_intensity, b.calories_id, b.work_time, "
                +
                "c.workouts_per_day_id, c.sweat_time, c.calories_burned, c.superset_name, c.workout_name, "
                +
                "c.extraworkouts_name, c.extrasuperset_name, total_work_time from muscle_exercise as a, calories as b, workouts_per_day as c "
                +
                "where c.work_date = " + date + " and  b.workouts_per_day_id = c.workouts_per_day_id and b.exercise_id = a.exercise_id";

        Cursor c = database.rawQuery(query, null);

        while (c.moveToNext()) {
            Long muscleId = c.getLong(0);
            Integer muscleIntensity = c.getInt(1);
            Long caloriesId = c.getLong(2);
            Integer workTime = c.getInt(3);
            Long workoutId = c.getLong(4);
            Integer sweatTime = c.getInt(5);
            Integer caloriesBurned = c.getInt(6);
            String superSetName = c.getString(7);
            String workoutName = c.getString(8);
            String extraWorkoutName = c.getString(9);
            String extraSuperSetName = c.getString(10);
            Integer totalWorkTime = c.getInt(11);
            // Each workout repeats on many joined rows; this linear scan keeps one entry per
            // workouts_per_day id, in the order the ids are first seen.
            boolean isExists = false;

            for (final DayEntry elementDay : dayEntries)
            {
                if (workoutId.equals(elementDay.getId()))
                {
                    isExists = true;
                    break;
                }
            }

            if (!isExists)
            {
                final DayEntry dayEntry = new DayEntry();

                dayEntry.setId(workoutId);
                dayEntry.setDate(date);
                dayEntry.setTimeSpent(sweatTime);
                dayEntry.setCaloriesBurned(caloriesBurned);
                dayEntry.setSupersetName(superSetName);
                dayEntry.setWorkoutName(workoutName);
                dayEntry.setExtraWorkoutName(extraWorkoutName);
                dayEntry.setExtraSupersetName(extraSuperSetName);
                dayEntry.setTotalWorkTime(totalWorkTime);
                dayEntry.setFromServer(false);
                dayEntries.add(new DayEntry(workoutId, date, sweatTime, caloriesBurned, superSetName, workoutName, extraWorkoutName, extraSuperSetName, totalWorkTime));
            }
            // Muscles are grouped as in getLatestWorkoutSummary and pooled across all workouts of
            // the date.
            final Pair<Long, Integer> sessionKey = new Pair<Long, Integer>(caloriesId, workTime);

            if (muscleMap.containsKey(sessionKey))
            {
                muscleMap.get(sessionKey).add(new ExerciseItem(muscleId, muscleIntensity));
            }
            else
            {
                final List<ExerciseItem> exerciseBases = new ArrayList<ExerciseItem>();
                exerciseBases.add(new ExerciseItem(muscleId, muscleIntensity));
                muscleMap.put(sessionKey, exerciseBases);
            }
        }
        c.close();
        // With no matching rows the caller still gets one placeholder entry holding only the date,
        // and a null muscle map rather than an empty one, so readers of the map must check for
        // null.
        if (dayEntries.size() == 0)
        {
            DayEntry dayEntry = new DayEntry();
            dayEntry.setDate(date);
            dayEntries.add(dayEntry);
            calendarDay.setWorkouts(dayEntries);
            calendarDay.setMuscleMap(null);
        }
        else
        {
            calendarDay.setWorkouts(dayEntries);
            calendarDay.setMuscleMap(muscleMap);
        }
        return calendarDay;
    }

    /**
     * Each workout of each list element whose date matches becomes one DayEntry flagged as from
     * the server, and the muscle alphas of those workouts are summed into one list. The local
     * workouts and muscle map for the same date are then attached to the same result.
     */
    public CalendarDay mergeServerHistory(Long date, ArrayList<DailyWorkouts> dailyWorkoutsList)
    {
        CalendarDay calendarDay = new CalendarDay();
        List<DayEntry> serverDayEntries = new ArrayList<DayEntry>();
        ArrayList<MuscleEntry> mergeMuscleList = new ArrayList<>();
        for (int counter = 0; counter < dailyWorkoutsList.size(); counter++)
        {
            // Only list elements whose date string parses to a value equal to date are used; the
            // others are skipped.
            if (date == TimeFormat.parseDateMillis(dailyWorkoutsList.get(counter).getDate()))
            {
                for (int i = 0; i < dailyWorkoutsList.get(counter).getWorkouts().size(); i++)
                {
                    Workout workout = dailyWorkoutsList.get(counter).getWorkouts().get(i);
                    DayEntry dayEntry = new DayEntry();
                    long id = workout.getId();
                    dayEntry.setId(id);
                    dayEntry.setDate(date);
                    dayEntry.setTimeSpent(workout.getTimeSpent());
                    dayEntry.setCaloriesBurned(workout.getCaloriesBurned());
                    dayEntry.setSupersetName(workout.getWorkout().getName());
                    // The server total is scaled by 1000; for example, 90 becomes 90000.
                    dayEntry.setTotalWorkTime(workout.getWorkout().getTotalSeconds() * 1000);
                    dayEntry.setFromServer(true);
                    serverDayEntries.add(dayEntry);
                    // The first workout with a non-null muscle list seeds the merged list. If that
                    // list is null, the merged list stays empty and the next workout seeds it
                    // instead.
                    if (mergeMuscleList.size() == 0)
                    {
                        if (workout.getWorkoutMuscles() != null) {
                            mergeMuscleList.addAll(workout.getWorkoutMuscles());
                        }
                    }
                    else
                    {
                        // sum the alpha of each muscle over all workouts of the day
                        for (int j = 0; j < mergeMuscleList.size(); j++)
                        {
                            // Entries are paired by index j, not by muscle id: the muscle id is
                            // kept from the merged list and the two alphas are added. Each
                            // workout's list must therefore share the merged list's order and be
                            // at least as long. For example, merged (3, 0.4) plus workout (3, 0.5)
                            // gives (3, 0.9). A null or empty workout list leaves the sums
                            // unchanged.
                            if (workout.getWorkoutMuscles() != null && workout.getWorkoutMuscles().size() > 0)
                            {
                                float alpha = mergeMuscleList.get(j).getAlpha() + workout.getWorkoutMuscles().get(j).getAlpha();
                                int muscle = mergeMuscleList.get(j).getMuscle();

                                // A new MuscleEntry replaces the slot, so the objects copied from
                                // the first workout's list are never modified.
                                MuscleEntry muscleEntry = new MuscleEntry();
                                muscleEntry.setMuscle(muscle);
                                muscleEntry.setAlpha(alpha);

                                mergeMuscleList.set(j, muscleEntry);
                            }
                        }
                    }
                }
            }
        }
        for (int z = 0; z < mergeMuscleList.size(); z++)
        {
            Log.e("ServerWidget", "**************************==>" + date);
            Log.e("ServerWidget", "id ==>" + mergeMuscleList.get(z).getMuscle());
            Log.e("ServerWidget", "alpha ==>" + mergeMuscleList.get(z).getAlpha());
        }
        Log.e("ServerWidget1", "Parser..... history server");
        //getting client workouts for that date
        CalendarDay calendarServer = getWorkoutSummaryForDate(date);
        // With no server workouts for the date, a placeholder entry carrying only the date is
        // stored, and server muscles are set to null instead of an empty list.
        if (serverDayEntries.size() == 0)
        {
            DayEntry dayEntry = new DayEntry();
            dayEntry.setDate(date);
            serverDayEntries.add(dayEntry);
            calendarDay.setServerWorkouts(serverDayEntries);
            calendarDay.setServerMuscles(null);
            calendarDay.setMuscleMap(null);
        }
        else
        {
            calendarDay.setServerWorkouts(serverDayEntries);
            calendarDay.setMuscleMap(null);
            calendarDay.setServerMuscles(mergeMuscleList);
        }

        // The local summary supplies the workouts and the final muscle map, replacing the null set
        // above. The result therefore holds server entries, server muscles and local entries side
        // by side.
        calendarDay.setWorkouts(calendarServer.getWorkouts());
        calendarDay.setMuscleMap(calendarServer.getMuscleMap());
        return calendarDay;
    }

    /**
     * getExerciseItems and getHistory both pass straight through to findMusclesByExercise.
     */
    public List<ExerciseItem> getExerciseItems(final Long exerciseId)
    {
        return findMusclesByExercise(exerciseId);
    }

    public List<ExerciseItem> getHistory(final Long exerciseId)
    {
        return findMusclesByExercise(exerciseId);
    }
}
