/*
 * Each method returns one of the shared RxJava or Android schedulers rather than a new one, so the
 * provider itself holds no state.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app-wide SchedulerProvider: RxJava's io and computation pools and the Android main thread.
 */
public class AppSchedulerProvider implements SchedulerProvider {

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        // The same scheduler that mainThread() returns.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler computation() {
        // Meant for CPU-bound work; RxJava sizes this pool to the processor count.
        return Schedulers.computation();
    }
}
