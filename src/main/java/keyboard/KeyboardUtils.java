/*
 * Static helper that hides the soft keyboard; hide is only a second name for hideKeyboard.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of the activity's focused view, if there is one.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        // Each early return makes the call a no-op: there is no activity, no focused view, or no
        // input method service.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The focused view's window token tells the input method which window's keyboard to
            // close; flag 0 asks for no extra behaviour.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }
}
