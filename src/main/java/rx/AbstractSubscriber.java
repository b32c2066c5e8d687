/*
 * Base for an operator observer that sits between an upstream source and a downstream Observer and
 * also serves as the downstream's Disposable and fusion queue. onSubscribe accepts one upstream
 * and keeps it as a queue when it supports fusion. It runs the beforeDownstream and afterSubscribe
 * hooks around handing itself downstream. The done flag lets one terminal signal through, and a
 * later error goes to RxJavaPlugins.
 */
package rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.fuseable.QueueDisposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

public abstract class AbstractSubscriber<T, R> implements Observer<T>, QueueDisposable<R> {

  protected final Observer<? super R> downstream;

  protected Disposable upstream;

  protected QueueDisposable<T> queue;

  protected boolean done;

  protected int fusionMode;

  public AbstractSubscriber(Observer<? super R> actual) {
    this.downstream = actual;
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public final void onSubscribe(Disposable d) {
    // validate lets only the first Disposable in; a second one is disposed and reported.
    if (DisposableHelper.validate(upstream, d)) {
      upstream = d;
      if (d instanceof QueueDisposable) {
        queue = (QueueDisposable<T>) d;
      }

      if (beforeDownstream()) {
        downstream.onSubscribe(this);

        afterSubscribe();
      }
    }
  }

  protected void afterSubscribe() {
    // default empty
  }

  protected boolean beforeDownstream() {
    return true;
  }

  /**
   * Disposes upstream before signalling, so no further items arrive after the error.
   */
  protected final void fail(Throwable t) {
    Exceptions.throwIfFatal(t);
    upstream.dispose();
    onError(t);
  }

  // Passes the fusion request upstream unless bit 4 is set in the mode; 0 means no fusion.
  protected final int requestUpstreamFusion(int mode) {
    QueueDisposable<T> qs = queue;
    // For example, mode 6 has bit 4 set, so 6 & 4 = 4 and the method returns 0 without asking
    // upstream.
    if (qs != null && (mode & 4) == 0) {
      int m = qs.requestFusion(mode);
      if (m != 0) {
        fusionMode = m;
      }
      return m;
    }
    return 0;
  }

  @Override
  public void onError(Throwable t) {
    if (done) {
      RxJavaPlugins.onError(t);
      return;
    }
    done = true;
    downstream.onError(t);
  }

  @Override
  public void dispose() {
    upstream.dispose();
  }

  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }

  @Override
  public final boolean offer(R value) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public boolean isEmpty() {
    return queue.isEmpty();
  }

  @Override
  public void clear() {
    queue.clear();
  }
}
