/*
 * Describes one file to download as a bean whose fields are set one by one; nothing is validated,
 * so a task without a URL or file name can still be built. The getter names differ from the
 * setters: getId reads the workout id, getPosition the list position, getPartCount the total count
 * and getPartIndex the index. getFileUri builds the local path from the file name alone, so two
 * tasks with the same file name share one file.
 */
package app.model;

import android.content.Context;
import android.net.Uri;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import java.io.File;

/**
 * One video file of a wall workout to download: the workout's id and list position, the file's URL
 * and name, and its index among the workout's files, so progress can be shown per workout.
 */
public class VideoTask {

    private String workoutId;
    private String stepId;
    private int workoutPosition;
    private int totalCount;
    private int index;
    private String url;
    private String fileName;

    public String getId() {
        return workoutId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public int getPosition() {
        return workoutPosition;
    }

    public void setWorkoutPosition(int workoutPosition) {
        this.workoutPosition = workoutPosition;
    }

    public int getPartCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPartIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The file URI the video has in the video cache folder, the folder VideoCacheManager downloads
     * to and the players read from.
     */
    public String getFileUri() {
        // Uses the application instance, so callers need not pass a context.
        Context context = SevenMinutesApplication.getInstance();
        File cacheDir = context.getExternalCacheDir();
        String folder = cacheDir == null
                ? context.getCacheDir().toString() + "/video-cache/"
                : cacheDir.toString() + "/video-cache/";
        return Uri.fromFile(new File(folder + fileName)).toString();
    }
}
