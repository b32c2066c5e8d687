package rx;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

import io.reactivex.Observer;

import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * An Observer that blocks until a terminal signal and then returns the stored value
 * or rethrows the stored error.
 * @param <T> the source value type
 */
public abstract class BlockingObserver<T> extends CountDownLatch implements Observer<T>, Disposable {

    /** The received value. */
    T value;

    /** The error signaled in case of an error instead of a value. */
    Throwable error;

    /** The upstream disposable. */
    Disposable upstream;

    /** Set once this observer is disposed. */
    volatile boolean done;

    public BlockingObserver() {
        // A count of 1 means the first terminal signal releases blockingGet.
        super(1);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        upstream = d;
        // dispose can come before onSubscribe. In that case the late upstream is disposed at once.
        if (done) {
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void dispose() {
        done = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return done;
    }

    /**
     * Waits for the terminal signal, then returns the value or rethrows the error.
     * @return the value
     */
    public final T blockingGet() {
        // Skips waiting once the latch has already been released.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // On interrupt, upstream is disposed before the error is thrown.
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }

        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        // Returns null when the source completed without a value.
        return value;
    }
}
