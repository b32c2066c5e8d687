/*
 * Chooses decode parameters that fit a source image into a target size for a given view scale. The
 * result is bounded by a maximum bitmap size taken from the GL texture limit at class load, never
 * below 2048. calculateInSampleSize picks an initial factor, and adjustSampleSize raises it until
 * the sampled image fits that bound.
 */
package util.image;

import android.opengl.GLES10;

import app.imageloader.ImageSize;
import app.imageloader.ViewScale;
import ui.image.ImageTarget;

public final class DecodeSizeUtils {
    private static ImageSize maxBitmapSize;

    static {
        int[] iArr = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, iArr, 0);
        int max = Math.max(iArr[0], 2048);
        maxBitmapSize = new ImageSize(max, max);
    }

    /**
     * imageSize is the source, imageSize2 the target, and z selects power-of-two steps. For
     * example, 4000x3000 into 500x500 with FIT_INSIDE gives 4 with z and max(8, 6) = 8 without.
     */
    public static int calculateInSampleSize(ImageSize imageSize, ImageSize imageSize2, ViewScale viewScale, boolean z) {
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int width2 = imageSize2.getWidth();
        int height2 = imageSize2.getHeight();
        int i2;
        switch (viewScale) {
            case FIT_INSIDE:
                if (z) {
                    int i = width / 2;
                    int i3 = height / 2;
                    i2 = 1;
                    // Doubles while either halved side exceeds the target, so both sides end at or
                    // under it.
                    while (i / i2 > width2 || i3 / i2 > height2) {
                        i2 *= 2;
                    }
                    break;
                }
                i2 = Math.max(width / width2, height / height2);
                break;
            case CROP:
                if (z) {
                    int i = width / 2;
                    int i4 = height / 2;
                    i2 = 1;
                    // Stops once either halved side reaches the target, leaving the other side
                    // larger for cropping. The same 4000x3000 into 500x500 also gives 4.
                    while (i / i2 > width2 && i4 / i2 > height2) {
                        i2 *= 2;
                    }
                    break;
                }
                i2 = Math.min(width / width2, height / height2);
                break;
            default:
                i2 = 1;
                break;
        }
        // Integer division gives 0 when the source is smaller than the target, hence the floor of
        // 1.
        return adjustSampleSize(width, height, i2 >= 1 ? i2 : 1, z);
    }

    public static float calculateScaleFactor(ImageSize imageSize, ImageSize imageSize2, ViewScale viewScale, boolean z) {
        float f = 1.0f;
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int width2 = imageSize2.getWidth();
        int height2 = imageSize2.getHeight();
        float widthScale = ((float) width) / ((float) width2);
        float heightScale = ((float) height) / ((float) height2);
        if ((viewScale == ViewScale.FIT_INSIDE && widthScale >= heightScale) || (viewScale == ViewScale.CROP && widthScale < heightScale)) {
            // For example, 1000x500 into 200x200 with FIT_INSIDE fits the width, giving 200x100
            // and a factor of 0.2.
            height2 = (int) (((float) height) / widthScale);
        } else {
            width2 = (int) (((float) width) / heightScale);
        }
        // Without z, the image is only ever shrunk; with z, any size change on both sides applies.
        if ((!z && width2 < width && height2 < height) || (z && width2 != width && height2 != height)) {
            f = ((float) width2) / ((float) width);
        }
        return f;
    }

    public static int calculateMaxSampleSize(ImageSize imageSize) {
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        // For 5000x3000 against a 2048 bound this gives max(3, 2) = 3.
        int width2 = (int) Math.ceil(((float) width) / maxBitmapSize.getWidth());
        return Math.max(width2, (int) Math.ceil(((float) height) / maxBitmapSize.getHeight()));
    }

    private static int adjustSampleSize(int i, int i2, int i3, boolean z) {
        int i4 = i3;
        int width = maxBitmapSize.getWidth();
        int height = maxBitmapSize.getHeight();
        while (true) {
            if (i / i4 <= width && i2 / i4 <= height) {
                return i4;
            }
            if (z) {
                i4 *= 2;
            } else {
                i4++;
            }
        }
    }

    public static ImageSize getTargetSize(ImageTarget imageTarget, ImageSize imageSize) {
        int min;
        int width = imageTarget.getWidth();
        // A non-positive target side falls back to the image side; otherwise it is capped at the
        // image side.
        if (width <= 0) {
            width = imageSize.getWidth();
        } else {
            width = Math.min(width, imageSize.getWidth());
        }
        int height = imageTarget.getHeight();
        if (height <= 0) {
            min = imageSize.getHeight();
        } else {
            min = Math.min(height, imageSize.getHeight());
        }
        return new ImageSize(width, min);
    }
}
