/*
 * Base for a fusion queue that also carries AtomicInteger state. offer always throws, so values
 * only ever leave this queue.
 */
package rx;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountingSubscriber<T> extends AtomicInteger implements QueueDisposable<T> {

  @Override
  public final boolean offer(T value) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
