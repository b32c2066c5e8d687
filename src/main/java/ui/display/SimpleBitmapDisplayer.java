package ui.display;

import android.graphics.Bitmap;

import sc.f_2;

import ui.image.a_2;

public final class SimpleBitmapDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, a_2 imageAware, f_2 loadedFrom) {
        // Sets the bitmap directly, with no animation or shape change.
        imageAware.e(bitmap);
    }
}
