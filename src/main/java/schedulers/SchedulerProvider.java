/*
 * Interface over the four schedulers, so another implementation can be passed to the presenters in
 * place of AppSchedulerProvider.
 */
package schedulers;

import io.reactivex.Scheduler;

/**
 * Hands the presenters the schedulers they subscribe and observe on. ui() and mainThread() are
 * the same Android main thread.
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();

    Scheduler mainThread();

    Scheduler computation();

    /**
     * Default alias methods: getIoScheduler delegates to io() and getMainScheduler to
     * mainThread(), so an implementation only needs the four abstract methods.
     */
    default Scheduler getIoScheduler() {
        return io();
    }

    default Scheduler getMainScheduler() {
        return mainThread();
    }
}
