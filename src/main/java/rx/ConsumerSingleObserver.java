/*
 * Holds the upstream Disposable in its own AtomicReference, set only once, and marks it DISPOSED
 * before handing either terminal value to its consumer. A failure inside a consumer never
 * propagates to the caller; it goes to RxJavaPlugins.
 */
package rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.SingleObserver;

/**
 * A SingleObserver that hands the success value or the error to the given consumers.
 *
 * @param <T> the value consumed
 */
public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable> implements
  SingleObserver<T>, Disposable {

  final Consumer<? super T> onSuccessConsumer;

  final Consumer<? super Throwable> onErrorConsumer;

  public ConsumerSingleObserver(Consumer<? super T> onSuccess,
                                Consumer<? super Throwable> onError) {
    this.onSuccessConsumer = onSuccess;
    this.onErrorConsumer = onError;
  }

  @Override
  public void onError(Throwable e) {
    // isDisposed turns true before the consumer runs, so code inside the consumer sees this
    // observer as finished.
    lazySet(DisposableHelper.DISPOSED);
    try {
      onErrorConsumer.accept(e);
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      // The original error and the consumer's failure are reported together.
      RxJavaPlugins.onError(new CompositeException(e, ex));
    }
  }

  @Override
  public void onSuccess(T t) {
    lazySet(DisposableHelper.DISPOSED);
    try {
      onSuccessConsumer.accept(t);
    } catch (Throwable e) {
      Exceptions.throwIfFatal(e);
      RxJavaPlugins.onError(e);
    }
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Only the first Disposable is kept; setOnce disposes and reports a second one.
    DisposableHelper.setOnce(this, d);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }
}
