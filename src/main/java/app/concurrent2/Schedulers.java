package app.concurrent2;

import dm.o_2;
import dm.p_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import ol.k_2;

public final class Schedulers {

    /**
     * Each scheduler field is set once at class load; each Holder class creates its instance only
     * when its callable first runs.
     */
    static final k_2 singleThread;
    static {
        singleThread = hm.a_2.h(new SingleCallable());
    }

    static final class SingleCallable implements Callable<k_2> {
        @Override
        public k_2 call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        static final k_2 INSTANCE = new o_2();
    }

    static final k_2 io;
    static {
        io = hm.a_2.e(new IoCallable());
    }

    static final class IoCallable implements Callable<k_2> {
        @Override
        public k_2 call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {
        static final k_2 INSTANCE = new dm.b_2();
    }

    static final k_2 newThread;
    static {
        newThread = hm.a_2.f(new NewThreadCallable());
    }

    static final class NewThreadCallable implements Callable<k_2> {
        @Override
        public k_2 call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {
        static final k_2 INSTANCE = new dm.f_2();
    }

    static final k_2 trampoline;
    static {
        // Taken directly from p_2.e(), without a callable or holder.
        trampoline = p_2.e();
    }

    static final k_2 computation;
    static {
        computation = hm.a_2.g(new ComputationCallable());
    }

    static final class ComputationCallable implements Callable<k_2> {
        @Override
        public k_2 call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class ComputationHolder {
        static final k_2 INSTANCE = new dm.g_2();
    }


    public static k_2 single() {
        // The stored scheduler passes through hm.a_2 on every call instead of being returned
        // directly.
        return hm.a_2.u(singleThread);
    }

    public static k_2 newThread() {
        return hm.a_2.s(newThread);
    }

    /**
     * Wraps the given executor in a new scheduler.
     *
     * @param executor
     *            the java.util.concurrent.Executor to use to create Schedulers from
     * @return a Scheduler that schedules work on {@code executor}
     */
    public static k_2 from(Executor executor) {
        // Not cached: each call builds a new scheduler around the executor.
        return new dm.d_2(executor, false);
    }

    public static k_2 io() {
        return hm.a_2.q(io);
    }
}
