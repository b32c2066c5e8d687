/*
 * Reads exercise rows into Exercise objects: all of them, one by id or by video name, or those of
 * one category. It can also fetch a single column, the cell image or the video name, by id. Every
 * full-row read uses the same mapping of positions 0 to 4: id, name, video name, category id and
 * cell image. The single-object lookups start from a new Exercise and overwrite it for each
 * matching row, so no match returns an unset object and several matches return the last.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Exercise;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDao extends BaseDao<Exercise> {

    public ExerciseDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public List<Exercise> getAllExercises() {
        // Each row gets its own Exercise here, unlike the single lookups below that reuse one
        // object.
        List<Exercise> exerciseList = new ArrayList<>();
        String query = "SELECT * FROM exercises";
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            Exercise exercise = new Exercise();
            exercise.setId(cursor.getInt(0));
            exercise.setName(cursor.getString(1));
            exercise.setVideoName(cursor.getString(2));
            exercise.setCategoryId(cursor.getInt(3));
            exercise.setCellImage(cursor.getString(4));
            exerciseList.add(exercise);
        }
        cursor.close();
        return exerciseList;
    }

    public Exercise getExercise(Long exercise_id) {
        String query = "SELECT * FROM exercises WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);
        Exercise exercise = new Exercise();

        while (cursor.moveToNext()) {
            exercise.setId(cursor.getInt(0));
            exercise.setName(cursor.getString(1));
            exercise.setVideoName(cursor.getString(2));
            exercise.setCategoryId(cursor.getInt(3));
            exercise.setCellImage(cursor.getString(4));
        }
        cursor.close();
        return exercise;
    }

    public Exercise getExerciseByVideoName(String video) {
        String query = "SELECT * FROM exercises WHERE video_name=?";
        // The video name is bound as a parameter; String.valueOf turns a null argument into the
        // text null, which matches only a row whose video_name is that text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(video)});
        Exercise exercise = new Exercise();

        while (cursor.moveToNext()) {
            exercise.setId(cursor.getInt(0));
            exercise.setName(cursor.getString(1));
            exercise.setVideoName(cursor.getString(2));
            exercise.setCategoryId(cursor.getInt(3));
            exercise.setCellImage(cursor.getString(4));
        }
        cursor.close();
        return exercise;
    }

    public String getCellImage(Long exercise_id) {
        String query = "SELECT cell_img FROM exercises WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);
        // Stays empty when no exercise has this id.
        String img = "";

        while (cursor.moveToNext()) {
            img = cursor.getString(0);
        }
        cursor.close();
        return img;
    }

    public List<Exercise> getExercisesByCategory(long category_id) {
        List<Exercise> exerciseList = new ArrayList<>();
        // An unknown category gives an empty list.
        String query = "SELECT * FROM exercises WHERE category_id=" + category_id;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            Exercise exercise = new Exercise();
            exercise.setId(cursor.getInt(0));
            exercise.setName(cursor.getString(1));
            exercise.setVideoName(cursor.getString(2));
            exercise.setCategoryId(cursor.getInt(3));
            exercise.setCellImage(cursor.getString(4));
            exerciseList.add(exercise);
        }
        cursor.close();
        return exerciseList;
    }

    public String getVideoName(long exercise_id) {
        String query = "SELECT video_name FROM exercises WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);
        // Stays empty when no row matches; if several rows match, the last one wins.
        String exercise_video = "";
        while (cursor.moveToNext()) {
            exercise_video = cursor.getString(0);
        }
        cursor.close();
        return exercise_video;
    }

    public Exercise getById(Long exercise_id) {
        // Gives the same result as getExercise, under the getById name that ExtrasupersetDao and
        // HistoryDao also use.
        return getExercise(exercise_id);
    }
}
