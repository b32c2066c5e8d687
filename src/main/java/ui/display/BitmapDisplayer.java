/*
 * Declares how a decoded bitmap is put into an image target, given its load source.
 */
package ui.display;

import android.graphics.Bitmap;

import app.imageloader.LoadedFrom;

import ui.image.ImageTarget;

public interface BitmapDisplayer {
    void display(Bitmap bitmap, ImageTarget imageAware, LoadedFrom loadedFrom);
}
