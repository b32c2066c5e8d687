/*
 * Static entry points that check their arguments for null and build the editor-action and
 * text-change observables for a TextView.
 */
package app.rxtextview;

import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Functions;
import com.jakewharton.rxbinding2.internal.Preconditions;
import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.Observable;

import io.reactivex.functions.Predicate;

public final class TextChangeObservable {
    /**
     * Uses Functions.PREDICATE_ALWAYS_TRUE as the handled test.
     */
    public static Observable<TextChangeEvent> editorActionEvents(
            TextView view) {
        Preconditions.checkNotNull(view, "view == null");

        // With an always-true predicate every editor action is emitted and consumed.
        return editorActionEvents(view, Functions.PREDICATE_ALWAYS_TRUE);
    }

    public static Observable<TextChangeEvent> editorActionEvents(
            TextView view,
            Predicate<? super TextChangeEvent> handled) {
        Preconditions.checkNotNull(view, "view == null");
        Preconditions.checkNotNull(handled, "handled == null");
        return new EditorActionObservable(view, handled);
    }

    /**
     * The returned InitialValueObservable lets subscribers receive the view's current text before
     * later changes.
     */
    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new TextChangeObservable2(view);
    }
}
