/*
 * Starts a coroutine by intercepting a continuation and resuming it with Unit through kotlinx
 * cancellable dispatch. The block variant first builds an unintercepted coroutine from a
 * suspending function and its receiver, while the other variant resumes the given completion
 * directly. If starting throws, resumeWithException hands the error to a completion as a failed
 * Result and then rethrows it unchanged.
 */
package app.coroutines.intrinsics;

import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsicsKt {

  /**
   * Resumes the intercepted completion itself with Unit and no cancellation handler; an error
   * while starting goes to actualCompletion, not to completion.
   */
  public static final void startCoroutineUndispatched(Continuation<? super Unit> completion,
                                                      Continuation<?> actualCompletion) {
    try {
      Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion);
      Result.Companion companion = Result.Companion;
      DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
    } catch (Throwable e) {
      resumeWithException(actualCompletion, e);
    }
  }

  public static final <R, T> void startCoroutineCancellable(
      Function2<? super R, ? super Continuation<? super T>, ? extends Object> block,
      R receiver, Continuation<? super T> completion,
      Function1<? super Throwable, Unit> onCancellation) {
    try {
      // createCoroutineUnintercepted binds block to receiver and completion, and intercepted wraps
      // it with the dispatcher from its context before it resumes.
      Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver,
          completion));
      Result.Companion companion = Result.Companion;
      DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }

  }

  // Uses a null onCancellation when its flag (4) is set in the mask.
  public static void startCoroutineCancellableDefault(Function2 block, Object receiver, Continuation completion,
                                                      Function1 onCancellation,
                                                      int mask, Object marker) {
    // For example, mask 5 has the 4 bit set and drops onCancellation, while mask 3 passes it on.
    if ((mask & 4) != 0) {
      onCancellation = null;
    }

    startCoroutineCancellable(block, receiver, completion, onCancellation);
  }

  // Resumes the completion with the failure, then rethrows it to the caller.
  private static final void resumeWithException(Continuation<?> completion, Throwable exception) {
    Result.Companion companion = Result.Companion;
    Object failure = ResultKt.createFailure(exception);
    completion.resumeWith(failure);
    throw sneakyThrow(exception);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so checked exceptions pass through unwrapped; the
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
