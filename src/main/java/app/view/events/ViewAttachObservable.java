/*
 * Emits Notification.INSTANCE when a view is attached to or detached from its window;
 * notifyOnAttach chooses which: true reports attaches only, false reports detaches only. Each
 * subscription adds its own Listener with addOnAttachStateChangeListener, so several subscribers
 * can watch one view, and disposing removes only that listener.
 */
package app.view.events;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class ViewAttachObservable extends Observable<Object> {
  private final View view;
  private final boolean notifyOnAttach;

  ViewAttachObservable(View view, boolean notifyOnAttach) {
    this.view = view;
    this.notifyOnAttach = notifyOnAttach;
  }

  @Override
  protected void subscribeActual(Observer<? super Object> observer) {
    // Subscribing off the main thread returns without adding a listener.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener =
        new Listener(view, notifyOnAttach, observer);
    // onSubscribe comes before registration, so the observer already holds its disposable when the
    // first event arrives.
    observer.onSubscribe(listener);
    view.addOnAttachStateChangeListener(listener);
  }

  static final class Listener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
    private final View view;
    private final boolean notifyOnAttach;
    private final Observer<? super Object> observer;

    Listener(View view, boolean notifyOnAttach, Observer<? super Object> observer) {
      this.view = view;
      this.notifyOnAttach = notifyOnAttach;
      this.observer = observer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
      if (notifyOnAttach) {
        // Events arriving between dispose and onDispose removing the listener are dropped.
        if (!isDisposed()) {
          observer.onNext(Notification.INSTANCE);
        }
      }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
      if (!notifyOnAttach) {
        if (!isDisposed()) {
          observer.onNext(Notification.INSTANCE);
        }
      }
    }

    @Override protected void onDispose() {
      view.removeOnAttachStateChangeListener(this);
    }
  }
}
