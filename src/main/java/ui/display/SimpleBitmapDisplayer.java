/*
 * Puts each bitmap into its target unchanged, with no animation or reshaping, and ignores the load
 * source.
 */
package ui.display;

import android.graphics.Bitmap;

import app.imageloader.LoadedFrom;

import ui.image.ImageTarget;

public final class SimpleBitmapDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageTarget imageAware, LoadedFrom loadedFrom) {
        imageAware.setBitmap(bitmap);
    }
}
