/*
 * Abstract value type for editor action events; create() is the only way to build one because the
 * constructor is package-private.
 */
package app.rxtextview;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TextChangeEvent {
    TextChangeEvent() {
    }

    public static TextChangeEvent create(
            TextView view, int actionId, KeyEvent keyEvent) {
        return new AutoValue_TextViewEditorActionEvent(view, actionId, keyEvent);
    }

    public abstract TextView view();

    public abstract int actionId();

    public abstract KeyEvent keyEvent();
}
