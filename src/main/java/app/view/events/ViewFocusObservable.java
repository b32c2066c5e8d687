/*
 * Emits a view's focus state as Booleans: InitialValueObservable supplies hasFocus() as the first
 * value, and the installed focus listener then forwards each change.
 */
package app.view.events;

import android.view.View;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class ViewFocusObservable extends InitialValueObservable<Boolean> {
  private final View view;

  ViewFocusObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super Boolean> observer) {
    FocusChangeListener listener = new FocusChangeListener(view, observer);
    observer.onSubscribe(listener);
    // Replaces any focus change listener already on the view; disposing resets it to null.
    view.setOnFocusChangeListener(listener);
  }

  @Override protected Boolean getInitialValue() {
    return view.hasFocus();
  }

  static final class FocusChangeListener extends MainThreadDisposable implements View.OnFocusChangeListener {
    private final View view;
    private final Observer<? super Boolean> observer;

    FocusChangeListener(View view, Observer<? super Boolean> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
      // Changes reported after disposal are dropped rather than forwarded.
      if (!isDisposed()) {
        observer.onNext(b);
      }
    }

    @Override protected void onDispose() {
      view.setOnFocusChangeListener(null);
    }
  }
}
