/*
 * Mutable pair of ints with a getter and setter for each; both start at 0.
 */
package app.model;

/**
 * Download state of one workout: the status code VideoCacheManager sets and the progress on its
 * 0 to 1000 scale.
 */
public class StatusInfo {

    private int status;
    private int progress;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
