/*
 * Exercise data holder that can be passed between components as a Parcelable. Its five fields are
 * written and read back in one fixed order. Many getters alias the id, the category id, the name
 * and the video name.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the exercises table. Screens read the same columns under other names: the id is also
 * the key of the "exercise_" strings (getCode, getSlug, getKey, getNameId), the cell image is the
 * photo name, and the video name is the file name of the exercise video. Parcelled to hand a
 * custom workout's exercises to its player.
 */
public class Exercise implements Parcelable {

    private long id;
    private String name;
    private String videoName;
    private long categoryId;
    private String cellImage;

    public Exercise() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: id, name, video name,
     * category id, cell image. Any other order puts values into the wrong fields.
     */
    protected Exercise(Parcel in) {
        id = in.readLong();
        name = in.readString();
        videoName = in.readString();
        categoryId = in.readLong();
        cellImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(videoName);
        dest.writeLong(categoryId);
        dest.writeString(cellImage);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Exercise objects and arrays through this field, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCellImage(String cellImage) {
        this.cellImage = cellImage;
    }

    public String getImage() {
        return cellImage;
    }

    public String getImageName() {
        return cellImage;
    }

    /**
     * getCode, getSlug, getKey, getNameId, getExerciseId and getLatitude all return the id.
     */
    public long getCode() {
        return id;
    }

    public long getSlug() {
        return id;
    }

    public long getKey() {
        return id;
    }

    public long getNameId() {
        return id;
    }

    public long getExerciseId() {
        return id;
    }

    /**
     * getRecordId and getLongitude both return the category id.
     */
    public long getRecordId() {
        return categoryId;
    }

    public long getLatitude() {
        return id;
    }

    public long getLongitude() {
        return categoryId;
    }

    public String getFileName() {
        return videoName;
    }

    /**
     * Returns the name field.
     */
    public String getPositions() {
        return name;
    }
}
