/*
 * Immutable value holding the view, action id and optional KeyEvent of an editor action, with
 * value-based equals, hashCode and toString.
 */
package app.rxtextview;

import android.view.KeyEvent;
import android.widget.TextView;

final class AutoValue_TextViewEditorActionEvent extends TextChangeEvent {

    private final TextView view;
    private final int actionId;
    private final KeyEvent keyEvent;

    AutoValue_TextViewEditorActionEvent(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the view is checked; a null keyEvent is allowed and handled in equals and hashCode.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.actionId = actionId;
        this.keyEvent = keyEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any TextChangeEvent through its accessors, so equality is by field
        // values, not by concrete class.
        if (o instanceof TextChangeEvent) {
            TextChangeEvent that = (TextChangeEvent) o;
            return (this.view.equals(that.view()))
                    && (this.actionId == that.actionId())
                    && (this.keyEvent == null ? that.keyEvent()
                    == null : this.keyEvent.equals(that.keyEvent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes each field into the hash by multiplying by 1000003 and XOR-ing, using 0 for a null
        // keyEvent, so values that are equal under equals hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= this.actionId;
        h *= 1000003;
        h ^= (keyEvent == null) ? 0 : this.keyEvent.hashCode();
        return h;
    }

    @Override
    public int actionId() {
        return actionId;
    }

    @Override
    public KeyEvent keyEvent() {
        return keyEvent;
    }

    @Override
    public TextView view() {
        return view;
    }

    @Override
    public String toString() {
        return "TextViewEditorActionEvent{"
                + "view=" + view + ", "
                + "actionId=" + actionId + ", "
                + "keyEvent=" + keyEvent
                + "}";
    }
}
