package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.ExercisePhoto;

import java.util.ArrayList;
import java.util.List;

public class ExercisePhotoDao extends BaseDao<ExercisePhoto> {

    public ExercisePhotoDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    /**
     * Column order is assumed to be id, photo path, exercise id.
     */
    public List<ExercisePhoto> getPhotos(long exercise_id) {
        List<ExercisePhoto> exercisePhotoList = new ArrayList<>();
        // A primitive long is appended, so the query text is always a number.
        String query = "SELECT * FROM exercise_photos WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            ExercisePhoto exercisePhoto = new ExercisePhoto();
            exercisePhoto.setId(cursor.getInt(0));
            exercisePhoto.setPhotoPath(cursor.getString(1));
            exercisePhoto.setExerciseId(cursor.getInt(2));
            exercisePhotoList.add(exercisePhoto);
        }
        cursor.close();
        return exercisePhotoList;
    }
}
