/*
 * Sets bitmaps on image targets, and offers a static helper that fades any view from transparent
 * to opaque.
 */
package ui.display;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import app.imageloader.LoadedFrom;

import ui.image.ImageTarget;

/**
 * Displays bitmap with a "fade-in" animation.
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {
    /**
     * Does nothing for a null view; otherwise it runs an alpha animation from 0 to 1 over
     * durationMillis that slows toward the end.
     */
    public static void fadeIn(View imageView, int durationMillis) {
        if (imageView != null) {
            Animation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }

    @Override
    public void display(Bitmap bitmap, ImageTarget imageAware, LoadedFrom loadedFrom) {
        // Only sets the bitmap; this method starts no animation.
        imageAware.setBitmap(bitmap);
    }
}
