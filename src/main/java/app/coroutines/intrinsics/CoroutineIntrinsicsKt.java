package app.coroutines.intrinsics;

import nm.f0_2;
import nm.q_2;
import nm.r_2;

import pn.j_2;

import rm.d_2;

import zm.k_2;
import zm.o_2;

public final class CoroutineIntrinsicsKt {

  /**
   * Any failure while dispatching is reported to actualCompletion, not to completion.
   */
  public static final void startCoroutineUndispatched(d_2<? super f0_2> completion,
                                                      d_2<?> actualCompletion) {
    try {
      d_2 intercepted = sm.b_2.c(completion);
      q_2.a_2 companion = q_2.b;
      // The trailing null, 2 and null appear to be the default-argument mask form of this call.
      j_2.c(intercepted, q_2.b(f0_2.a), null, 2, null);
    } catch (Throwable e) {
      resumeWithException(actualCompletion, e);
    }
  }

  public static final <R, T> void startCoroutineCancellable(
      o_2<? super R, ? super d_2<? super T>, ? extends Object> block,
      R receiver, d_2<? super T> completion,
      k_2<? super Throwable, f0_2> onCancellation) {
    // Builds the coroutine, intercepts it, and resumes it with the unit result; onCancellation
    // goes to the resume call.
    try {
      d_2 intercepted = sm.b_2.c(sm.b_2.a(block, receiver,
          completion));
      q_2.a_2 companion = q_2.b;
      j_2.b(intercepted, q_2.b(f0_2.a), onCancellation);
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }

  }

  // Uses a null onCancellation when its flag (4) is set in the mask.
  public static void startCoroutineCancellableDefault(o_2 block, Object receiver, d_2 completion,
                                                      k_2 onCancellation,
                                                      int mask, Object marker) {
    // Bit 4 of the mask means the caller left onCancellation to its default, so it is cleared to
    // null; marker is not read.
    if ((mask & 4) != 0) {
      onCancellation = null;
    }

    startCoroutineCancellable(block, receiver, completion, onCancellation);
  }

  // Resumes the completion with the failure, then rethrows it to the caller.
  private static final void resumeWithException(d_2<?> completion, Throwable exception) {
    // The completion gets the failure first, then the same exception is rethrown, so the caller
    // sees it as well.
    q_2.a_2 companion = q_2.b;
    Object failure = r_2.a(exception);
    completion.resumeWith(q_2.b(failure));
    throw sneakyThrow(exception);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
