/*
 * Holds one process-wide pair of execution targets: a fixed pool of four worker threads for
 * background work, and a Handler bound to the main looper for posting results back to the UI
 * thread.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final AppExecutors instance = new AppExecutors();
    private ExecutorService executor;
    protected Handler mainHandler;

    private AppExecutors() {
        int NUMBER_OF_CORES = 4;
        executor = Executors.newFixedThreadPool(NUMBER_OF_CORES);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AppExecutors getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }


}
