package app.rx.hooks;

import java.util.concurrent.Callable;

import ol.k_2;

import ul.e_2;

public final class RxSchedulerHooks {

  /**
   * Volatile, so a handler set on one thread is seen by schedulers created on other threads.
   */
  private static volatile e_2<Callable<k_2>, k_2> initHandler;
  private static volatile e_2<k_2, k_2> schedulerHandler;

  /**
   * Calls the hook function with the given value.
   *
   * @param <T>          the input type.
   * @param <R>          the result type.
   * @param hook         the hook function instance.
   * @param defaultValue the value to pass to {@code hook}.
   * @return the result of the call to the hook.
   */
  static <T, R> R applyHandler(e_2<T, R> hook, T defaultValue) {
    try {
      return hook.apply(defaultValue);
    } catch (Throwable ex) {
      // Any throwable from the hook is passed through tl.a_2.a and rethrown unchecked.
      throw tl.a_2.a(ex);
    }
  }

  /**
   * The init handler must not produce a null scheduler; a null result becomes a
   * NullPointerException.
   */
  static k_2 applyInitHandler(e_2<Callable<k_2>, k_2> handler,
                              Callable<k_2> defaultValue) {
    k_2 scheduler = applyHandler(handler, defaultValue);
    if (scheduler == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return scheduler;
  }

  /**
   * Used when no init handler is set. It calls the Callable directly, and a null result still
   * fails.
   */
  static k_2 callDefaultScheduler(Callable<k_2> defaultScheduler) {
    try {
      k_2 scheduler = defaultScheduler.call();
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable ex) {
      throw tl.a_2.a(ex);
    }
  }

  public static k_2 initScheduler(Callable<k_2> defaultScheduler) {
    if (defaultScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // Read the volatile field once into a local, so the null check and the call use the same
    // handler.
    e_2<Callable<k_2>, k_2> f = initHandler;

    if (f == null) {
      return callDefaultScheduler(defaultScheduler);
    }
    return applyInitHandler(f, defaultScheduler);
  }

  public static k_2 hookScheduler(k_2 actualScheduler) {
    if (actualScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // With no handler set, the given scheduler is returned unchanged.
    e_2<k_2, k_2> f = schedulerHandler;
    if (f == null) {
      return actualScheduler;
    }
    return applyHandler(f, actualScheduler);
  }
}
