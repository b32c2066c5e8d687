package app.rx.hooks;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public final class RxSchedulerHooks {

  /**
   * Volatile, so a handler set on one thread is seen by schedulers created on other threads.
   */
  private static volatile Function<Callable<Scheduler>, Scheduler> initHandler;
  private static volatile Function<Scheduler, Scheduler> schedulerHandler;

  /**
   * Calls the hook function with the given value.
   *
   * @param <T>          the input type.
   * @param <R>          the result type.
   * @param hook         the hook function instance.
   * @param defaultValue the value to pass to {@code hook}.
   * @return the result of the call to the hook.
   */
  static <T, R> R applyHandler(Function<T, R> hook, T defaultValue) {
    try {
      return hook.apply(defaultValue);
    } catch (Throwable ex) {
      // Any throwable from the hook is passed through Exceptions.propagate and rethrown unchecked.
      throw Exceptions.propagate(ex);
    }
  }

  /**
   * The init handler must not produce a null scheduler; a null result becomes a
   * NullPointerException.
   */
  static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> handler,
                              Callable<Scheduler> defaultValue) {
    Scheduler scheduler = applyHandler(handler, defaultValue);
    if (scheduler == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return scheduler;
  }

  /**
   * Used when no init handler is set. It calls the Callable directly, and a null result still
   * fails.
   */
  static Scheduler callDefaultScheduler(Callable<Scheduler> defaultScheduler) {
    try {
      Scheduler scheduler = defaultScheduler.call();
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
  }

  public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
    if (defaultScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // Read the volatile field once into a local, so the null check and the call use the same
    // handler.
    Function<Callable<Scheduler>, Scheduler> f = initHandler;

    if (f == null) {
      return callDefaultScheduler(defaultScheduler);
    }
    return applyInitHandler(f, defaultScheduler);
  }

  public static Scheduler hookScheduler(Scheduler actualScheduler) {
    if (actualScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // With no handler set, the given scheduler is returned unchanged.
    Function<Scheduler, Scheduler> f = schedulerHandler;
    if (f == null) {
      return actualScheduler;
    }
    return applyHandler(f, actualScheduler);
  }
}
