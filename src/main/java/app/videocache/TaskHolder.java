package app.videocache;

import com.downloader.OnCancelListener;

/**
 * Tag attached to a download request, tying it back to the manager that started it and the
 * exercise id.
 */
public final class TaskHolder implements OnCancelListener {

    public final VideoCacheManager task;
    public final String   url;

    public TaskHolder(VideoCacheManager task, String type) {
        this.task   = task;
        // Holds the exercise id passed as type, not a download address.
        this.url = type;
    }

    /**
     * A cancelled download resets the exercise's task in the manager.
     */
    @Override
    public void onCancel() {
        task.cancelTask(url);
    }
}
