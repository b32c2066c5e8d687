/*
 * Two static helpers that hold no state.
 */
package density;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Converts dp to pixels for the screen's density, and scales bitmaps for the share picture.
 */
public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 16 dp at density 2.625 is exactly 42 px; 5 dp at 1.5 is 7.5, which
        // rounds to 8.
        return Math.round(dp * density);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Passing true enables filtering for a smoother scaled image.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
