/*
 * Reduces an ImageView's scale type to two cases: the FIT types and CENTER_INSIDE map to
 * FIT_INSIDE, and every other type, such as CENTER, CENTER_CROP or MATRIX, maps to CROP. A null
 * view throws NullPointerException.
 */
package app.imageloader;

import android.widget.ImageView;

public enum  ViewScale {
    FIT_INSIDE,
    CROP;

    public static ViewScale fromView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            default:
                return CROP;
        }
    }

}
