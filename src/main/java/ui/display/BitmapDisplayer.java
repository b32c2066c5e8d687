package ui.display;

import android.graphics.Bitmap;

import sc.f_2;

import ui.image.a_2;

/**
 * Renders a loaded bitmap into the given target; the loadedFrom argument tells where the image
 * came from.
 */
public interface BitmapDisplayer {
    void display(Bitmap bitmap, a_2 imageAware, f_2 loadedFrom);
}
