/*
 * Links a photo to an exercise id; getName and getPhotoName both return the stored photo path.
 */
package model;

/**
 * A row of the exercise_photos table; the photo path is the bare photo name.
 */
public class ExercisePhoto {

    private long id;
    /**
     * Kept exactly as given; this class adds no directory or extension.
     */
    private String photoPath;
    private long exerciseId;

    public void setId(long id) {
        this.id = id;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getName() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoPath;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
