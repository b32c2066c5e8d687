package app.rxtextview;

import android.widget.TextView;

import bindingutil.BindingDefaults;
import bindingutil.BindingPreconditions;
import observables.InitialValueObservable;
import rx.Observable;

import app.functions.ThrowingPredicate;

public final class TextChangeObservable {
    /**
     * Uses BindingDefaults.HANDLED_PREDICATE as the handled test.
     */
    public static Observable<TextChangeEvent> editorActionEvents(
            TextView view) {
        BindingPreconditions.checkNotNull(view, "view == null");

        return editorActionEvents(view, BindingDefaults.HANDLED_PREDICATE);
    }

    public static Observable<TextChangeEvent> editorActionEvents(
            TextView view,
            ThrowingPredicate<? super TextChangeEvent> handled) {
        BindingPreconditions.checkNotNull(view, "view == null");
        BindingPreconditions.checkNotNull(handled, "handled == null");
        return new EditorActionObservable(view, handled);
    }

    /**
     * Besides later edits, the returned observable exposes the view's current text through
     * getInitialValue.
     */
    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        BindingPreconditions.checkNotNull(view, "view == null");
        return new TextChangeObservable2(view);
    }
}
