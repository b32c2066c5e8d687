/*
 * Wraps each bitmap in a RoundedDrawable and hands it to an ImageViewTarget. The drawable paints
 * the bitmap through a clamped BitmapShader. Whenever its bounds change, it maps the bitmap's
 * rectangle, shrunk by the margin on every side, onto the bounds shrunk by the same margin. draw
 * then fills that inner rectangle as a rounded rectangle using the corner radius. Alpha and color
 * filter go to the shared Paint.
 */
package ui.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.imageloader.LoadedFrom;

import ui.image.ImageTarget;
import ui.image.ImageViewTarget;

/**
 * Displays bitmaps as rounded-corner drawables; the target has to wrap an ImageView.
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {
    protected final int cornerRadius;
    protected final int margin;

    /**
     * A margin of 0 lets the rounded image fill the drawable's bounds edge to edge.
     */
    public RoundedBitmapDisplayer(int cornerRadius) {
        this(cornerRadius, 0);
    }

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, ImageTarget imageAware, LoadedFrom loadedFrom) {
        // Only targets of type ImageViewTarget are accepted; any other target fails here before a drawable is
        // built.
        if (!(imageAware instanceof ImageViewTarget)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    /**
     * 圆角
     */
    public static class RoundedDrawable extends Drawable {
        protected final float cornerRadius;
        protected final int margin;

        /**
         * Source region in bitmap pixels; for example, a 200x100 bitmap with margin 10 gives
         * (10,10)-(190,90).
         */
        protected final RectF bitmapRect;
        protected final BitmapShader shader;
        protected final Paint paint;
        /**
         * Starts empty and is set only in onBoundsChange, so draw paints nothing until bounds are
         * assigned.
         */
        protected final RectF innerRect = new RectF();

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
            // CLAMP repeats the edge pixels wherever the shader samples outside the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            innerRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis on its own, so the aspect ratio can change. For example,
            // bounds of 400x200 with margin 10 give an inner rectangle of 380x180, and a source of
            // 180x80 is then scaled by about 2.11 horizontally and 2.25 vertically.
            shaderMatrix.setRectToRect(bitmapRect, innerRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the rounded corners is left
            // undrawn.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
