/*
 * Streams a TextView's text: getInitialValue supplies the current text and subscribeListener
 * attaches a TextWatcher that emits each change until disposed. Unlike the editor action listener,
 * watchers are added rather than replaced, so several subscriptions can watch one view at once.
 */
package app.rxtextview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class TextChangeObservable2 extends InitialValueObservable<CharSequence> {
    private final TextView view;

    TextChangeObservable2(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super CharSequence> observer) {
        TextChangeListener listener = new TextChangeListener(view, observer);
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence getInitialValue() {
        // Returns the view's own CharSequence, which may change later if the text is edited.
        return view.getText();
    }

    static final class TextChangeListener extends MainThreadDisposable
            implements TextWatcher {
        private final TextView view;
        private final Observer<? super CharSequence> observer;

        TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only onTextChanged emits; the before and after callbacks do nothing, so each edit
            // yields one item carrying the new text.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        protected void onDispose() {
            // Removes only this watcher, leaving other subscriptions' watchers attached.
            view.removeTextChangedListener(this);
        }
    }
}
