/*
 * Draws the drawable's level as a horizontal row of equal rounded segments separated by gaps, each
 * outlined with a stroke. Segments wholly before the level are filled with the background color
 * and later ones with the progress color, while the segment holding the level is split between the
 * two at the matching point. setSegmentCount must be called before drawing; with a count of 0 the
 * loop does not run and nothing is drawn.
 */
package app.media;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SegmentedProgressDrawable extends Drawable {

    private final int backgroundColor;

    private final int progressColor;

    private int strokeColor;

    private final Paint fillPaint = new Paint();

    private final RectF segmentRect = new RectF();

    private int segmentCount;

    Paint strokePaint = new Paint();


    public SegmentedProgressDrawable(int backgroundColor, int progressColor, int strokeColor) {
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        this.strokeColor = strokeColor;
    }

    @Override
    public void draw(Canvas canvas) {
        // The level runs from 0 to 10000, so progress is a fraction from 0 to 1.
        final float progress = getLevel() / 10000f;

        final Rect bounds = getBounds();
        final float lineSpacing = bounds.height() / 10f;
        final float width = bounds.width();
        // Each gap is one tenth of the height: bounds of 220 by 20 with 4 segments give gaps of 2
        // and segments of (220 - 6) / 4 = 53.5.
        final float segmentWidth = (width - lineSpacing * (segmentCount - 1)) / segmentCount;

        segmentRect.set(0, 0, segmentWidth, bounds.height());

        // Reset on every draw because the current segment leaves fillPaint set to the progress
        // color for the segments after it.
        fillPaint.setColor(backgroundColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(2);

        for (int i = 0; i < segmentCount; i++) {
            float segmentStart = (float) i / segmentCount;
            float segmentEnd = (float) (i + 1) / segmentCount;

            // A level exactly on a boundary matches both neighbouring segments: the earlier one
            // then ends up fully background and the later one fully progress color.
            if (progress >= segmentStart && progress <= segmentEnd) {
                fillPaint.setColor(progressColor);
                canvas.drawRoundRect(new RectF(segmentRect.left, segmentRect.top, segmentRect.right, segmentRect.bottom), 10, 10, fillPaint);

                // The offset into the segment is scaled by the total segment width: 4 segments of
                // 50 at progress 0.375 give 200 * 0.125 = 25, half of the second segment.
                float filledRight = segmentRect.left + (segmentWidth * segmentCount) * (progress - segmentStart);
                fillPaint.setColor(backgroundColor);
                canvas.drawRoundRect(new RectF(segmentRect.left, segmentRect.top, filledRight, segmentRect.bottom), 10, 10, fillPaint);

                canvas.drawRoundRect(new RectF(segmentRect.left, segmentRect.top, segmentRect.right, segmentRect.bottom), 10, 10, strokePaint);
                fillPaint.setColor(progressColor);
            } else {
                canvas.drawRoundRect(segmentRect, 10, 10, fillPaint);
                canvas.drawRoundRect(new RectF(segmentRect.left, segmentRect.top, segmentRect.right, segmentRect.bottom), 10, 10, strokePaint);
            }
            // Steps the rectangle right by one segment plus one gap; segmentRect is reused across
            // frames and reset at the top of draw.
            segmentRect.offset(segmentRect.width() + lineSpacing, 0);
        }
    }

    public void setSegmentCount(int count) {
        this.segmentCount = count;
    }

    @Override
    public void setAlpha(int alpha) {
        // Not implemented
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Not implemented
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Redraws whenever setLevel changes the level; returning true reports that the appearance
        // changed.
        invalidateSelf();
        return true;
    }
}
