/*
 * Subclasses implement doInBackground and may override the two callbacks. execute submits the work
 * to a shared pool and posts the outcome to the main looper, so exactly one of the two callbacks
 * runs for each call that ends with an Exception or a result.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute, or its exception to
 * onError, on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * One cached pool for all tasks: threads are created on demand and reused when idle, so a task
     * never waits behind another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected abstract Result doInBackground(Params params);

    protected void onPostExecute(Result result) {
    }

    protected void onError(Exception e) {
    }

    public void execute() {
        // Passes null params, so a doInBackground reached through this method must accept null.
        execute(null);
    }

    public void execute(Params params) {
        // Created on the caller's thread but bound to the main looper, so the callbacks run on the
        // main thread whichever thread calls execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Result result = doInBackground(params);
                mainHandler.post(() -> onPostExecute(result));
            } catch (Exception e) {
                mainHandler.post(() -> onError(e));
            }
        });
    }
}
