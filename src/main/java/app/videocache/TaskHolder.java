package app.videocache;

import o2.b_2;

/**
 * Tag attached to a download request, tying it back to the manager that started it and the
 * exercise id.
 */
public final class TaskHolder implements b_2 {

    public final VideoCacheManager task;
    public final String   url;

    public TaskHolder(VideoCacheManager task, String type) {
        this.task   = task;
        // Holds the exercise id passed as type, not a download address.
        this.url = type;
    }
}
