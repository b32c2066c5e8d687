package app.view.events;

import android.view.View;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;

public final class ViewObservables {
  /** Create an observable of click events on {@code view}. */
  public static Observable<Object> clicks(View view) {
    // Null is rejected when the observable is created, so the failure points at the caller rather
    // than surfacing at subscribe time.
    Preconditions.checkNotNull(view, "view == null");
    return new ViewClickObservable(view);
  }

  /** Create an observable which emits when {@code view} is detached from its window. */
  public static Observable<Object> attachEvents(View view) {
    Preconditions.checkNotNull(view, "view == null");
    // Passing false makes the listener emit only on detach; attach callbacks are ignored.
    return new ViewAttachObservable(view, false);
  }

  /** Create an observable of focus changes on {@code view}. */
  public static InitialValueObservable<Boolean> focusEvents(View view) {
    Preconditions.checkNotNull(view, "view == null");
    return new ViewFocusObservable(view);
  }
}
