/*
 * Fusion queue base without counter state. offer always throws, so values only ever leave this
 * queue.
 */
package rx;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class NoOfferQueue<T> implements QueueDisposable<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
