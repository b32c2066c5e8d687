/*
 * Static helpers for strings, EditText content and unit-to-pixel conversion.
 */
package app.util2;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;

public class EditTextUtils {

  public static String extractNumbers(String name) {
    // Keeps digits, '-' and '?', then drops all whitespace, so "a12 b-3" becomes " 12 -3" and then
    // "12-3".
    name = name.replaceAll("[^-?0-9]+", " ");
    name = name.replaceAll("\\s+", "");
    return name;
  }

  public static boolean isEmpty(EditText editText) {
    // Text made only of whitespace counts as empty.
    return editText.getText().toString().trim().length() == 0;
  }

  public static int dpToPx(float dp, Context context){
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, context.getResources().getDisplayMetrics());
  }

  public static int spToPx(int sp, Context context) {
    return dpToPx(sp, context);
  }

}
