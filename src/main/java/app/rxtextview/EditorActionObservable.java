/*
 * Turns a TextView's editor actions into an RxJava stream. Subscribing on the main thread creates
 * one EditorActionListener, hands it to the observer as its disposable and installs it on the
 * view; each action becomes a TextChangeEvent that is emitted and consumed when the handled
 * predicate accepts it, and disposing removes the listener from the view.
 */
package app.rxtextview;

import android.view.KeyEvent;
import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import io.reactivex.functions.Predicate;

final class EditorActionObservable extends Observable<TextChangeEvent> {
    private final TextView view;
    private final Predicate<? super TextChangeEvent> handled;

    EditorActionObservable(TextView view,
                           Predicate<? super TextChangeEvent> handled) {
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer<? super TextChangeEvent> observer) {
        // When the main-thread check fails, the method returns without installing any listener.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        EditorActionListener listener = new EditorActionListener(view, observer, handled);
        // The observer gets its disposable before the listener is installed, so it can dispose
        // before any event arrives.
        observer.onSubscribe(listener);
        // A TextView holds one editor action listener, so this replaces any listener set earlier,
        // including one from another subscription.
        view.setOnEditorActionListener(listener);
    }

    static final class EditorActionListener extends MainThreadDisposable
            implements TextView.OnEditorActionListener {
        private final TextView view;
        private final Observer<? super TextChangeEvent> observer;
        private final Predicate<? super TextChangeEvent> handled;

        EditorActionListener(TextView view,
                             Observer<? super TextChangeEvent> observer,
                             Predicate<? super TextChangeEvent> handled) {
            this.view = view;
            this.observer = observer;
            this.handled = handled;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The event uses the stored view rather than the v argument.
            TextChangeEvent evt = TextChangeEvent.create(view, actionId, event);
            try {
                // Returning true consumes the action; after disposal or when the predicate rejects
                // the event, false lets the view handle it as usual.
                if (!isDisposed() && handled.test(evt)) {
                    observer.onNext(evt);
                    return true;
                }
            } catch (Exception e) {
                observer.onError(e);
                dispose();
            }
            return false;
        }

        @Override
        protected void onDispose() {
            view.setOnEditorActionListener(null);
        }
    }
}
