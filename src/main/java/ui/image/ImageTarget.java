/*
 * Declares what an image loader needs from a destination: setting a bitmap or drawable, size,
 * view, id, requested scale and readiness.
 */
package ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ViewScale;

public interface ImageTarget {

    boolean setBitmap(Bitmap bitmap);
    boolean setDrawable(Drawable drawable);
    int getWidth();
    int getHeight();
    View getView();
    int getId();

    ViewScale getRequest();

    boolean isReady();
}
