/*
 * Creates RxJava schedulers once when the class loads, all but the trampoline one through
 * RxJavaPlugins init hooks fed by callables. The single, newThread and io accessors pass their
 * stored instance through the matching RxJavaPlugins hook, so installed plugin handlers can swap
 * the scheduler both at creation and at each lookup. The from method instead wraps a caller's
 * executor in a new scheduler.
 */
package app.concurrent2;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {

    static final Scheduler singleThread;
    static {
        singleThread = RxJavaPlugins.initSingleScheduler(new SingleCallable());
    }

    /**
     * Handed to the init hook, which either calls it or passes it to an installed init handler;
     * returning the holder field puts off building the scheduler until that call.
     */
    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    /**
     * The JVM initializes this nested class, and so creates the SingleScheduler, only on first
     * access to INSTANCE.
     */
    static final class SingleHolder {
        static final Scheduler INSTANCE = new SingleScheduler();
    }

    static final Scheduler io;
    static {
        io = RxJavaPlugins.initIoScheduler(new IoCallable());
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {
        static final Scheduler INSTANCE = new IoScheduler();
    }

    static final Scheduler newThread;
    static {
        newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    static final Scheduler trampoline;
    static {
        // Taken directly from TrampolineScheduler.instance(), without a callable or holder.
        trampoline = TrampolineScheduler.instance();
    }

    static final Scheduler computation;
    static {
        computation = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class ComputationHolder {
        static final Scheduler INSTANCE = new ComputationScheduler();
    }


    public static Scheduler single() {
        // The stored scheduler passes through RxJavaPlugins on every call instead of being returned
        // directly.
        return RxJavaPlugins.onSingleScheduler(singleThread);
    }

    /**
     * Returns the stored new-thread scheduler after the plugin hook; each of its workers runs on a
     * thread of its own.
     */
    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThread);
    }

    /**
     * Wraps the given executor in a new scheduler.
     *
     * @param executor
     *            the java.util.concurrent.Executor to use to create Schedulers from
     * @return a Scheduler that schedules work on {@code executor}
     */
    public static Scheduler from(Executor executor) {
        // The false flag makes workers non-interruptible, so disposing a task does not interrupt
        // the thread running it.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Returns the stored io scheduler after the plugin hook; a handler set with
     * RxJavaPlugins.setIoSchedulerHandler can substitute another scheduler here.
     */
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(io);
    }
}
