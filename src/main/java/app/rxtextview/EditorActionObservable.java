package app.rxtextview;

import android.view.KeyEvent;
import android.widget.TextView;

import bindingutil.BindingPreconditions;
import rx.Observable;
import rx.Observer;
import rxandroid.MainThreadDisposable;

import app.functions.ThrowingPredicate;

final class EditorActionObservable extends Observable<TextChangeEvent> {
    private final TextView view;
    private final ThrowingPredicate<? super TextChangeEvent> handled;

    EditorActionObservable(TextView view,
                           ThrowingPredicate<? super TextChangeEvent> handled) {
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer<? super TextChangeEvent> observer) {
        // Off the main thread, no listener is attached at all.
        if (!BindingPreconditions.checkMainThread(observer)) {
            return;
        }
        EditorActionListener listener = new EditorActionListener(view, observer, handled);
        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // action arrives.
        observer.onSubscribe(listener);
        // A TextView holds only one editor action listener, so this replaces any earlier one.
        view.setOnEditorActionListener(listener);
    }

    static final class EditorActionListener extends MainThreadDisposable
            implements TextView.OnEditorActionListener {
        private final TextView view;
        private final Observer<? super TextChangeEvent> observer;
        private final ThrowingPredicate<? super TextChangeEvent> handled;

        EditorActionListener(TextView view,
                             Observer<? super TextChangeEvent> observer,
                             ThrowingPredicate<? super TextChangeEvent> handled) {
            this.view = view;
            this.observer = observer;
            this.handled = handled;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            TextChangeEvent evt = TextChangeEvent.create(view, actionId, event);
            try {
                // Returning true marks the action as consumed. Returning false, including after
                // disposal or a rejected event, leaves it to the view's default handling.
                if (!isDisposed() && handled.test(evt)) {
                    observer.onNext(evt);
                    return true;
                }
            } catch (Exception e) {
                // A predicate that throws ends the stream and detaches the listener.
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
