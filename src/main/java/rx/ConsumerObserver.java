/*
 * Routes Observer signals to four supplied callbacks while holding the upstream Disposable in its
 * own AtomicReference. A terminal signal swaps in DISPOSED first, so later signals are dropped,
 * except errors, which go to RxJavaPlugins. A failing onNext callback disposes upstream and
 * becomes an onError. A failing onError callback is combined with the original error.
 */
package rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

public final class ConsumerObserver<T> extends AtomicReference<Disposable>
  implements Observer<T>, Disposable {

  final Consumer<? super T> onNextConsumer;
  final Consumer<? super Throwable> onErrorConsumer;
  final Action onCompleteAction;
  final Consumer<? super Disposable> onSubscribeConsumer;

  public ConsumerObserver(final Consumer<? super T> onNext, final Consumer<? super
    Throwable> onError, final Action onCommplete,
                          final Consumer<? super Disposable> onSubscribe) {
    super();
    this.onNextConsumer = onNext;
    this.onErrorConsumer = onError;
    this.onCompleteAction = onCommplete;
    this.onSubscribeConsumer = onSubscribe;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }

  @Override
  public void onComplete() {
    if (!isDisposed()) {
      // Marking the observer disposed before running the action makes reentrant or late signals
      // see it as terminated.
      lazySet(DisposableHelper.DISPOSED);
      try {
        onCompleteAction.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
      }
    }
  }

  @Override
  public void onNext(final T t) {
    if (!isDisposed()) {
      try {
        onNextConsumer.accept(t);
      } catch (Throwable e) {
        // Disposes the upstream still held in this reference, then sends the failure down the
        // normal error path.
        Exceptions.throwIfFatal(e);
        get().dispose();
        onError(e);
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
      try {
        onErrorConsumer.accept(t);
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(new CompositeException(t, ex));
      }
    } else {
      // An error that arrives after termination is not dropped silently; it goes to the global
      // handler.
      RxJavaPlugins.onError(t);
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    if (DisposableHelper.setOnce(this, d)) {
      try {
        // The callback receives this observer, not d, so disposing through the callback clears
        // this reference too.
        onSubscribeConsumer.accept(this);
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        d.dispose();
        onError(ex);
      }
    }
  }

}
