// Stand-in for natasa's ProgressViews CircleProgressBar (not served here): a ring filled clockwise from
// the start angle by progress / maximum, with an optional text in the middle.
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int maximumProgress = 100;
    private int progressColor = Color.GREEN;
    private int backgroundRingColor = Color.LTGRAY;
    private float strokeWidth;
    private boolean roundEdge;
    private int startPositionInDegrees = -90;
    private String text;
    private float textSize;
    private int textColor = Color.BLACK;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 6 * density;
        textSize = 14 * density;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, maximumProgress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setMaximum_progress(int maximum) {
        this.maximumProgress = maximum;
        invalidate();
    }

    public int getMaximum_progress() {
        return maximumProgress;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    /** The colour of the unfilled ring, as in the library. */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundRingColor = color;
        invalidate();
    }

    public void setWidth(int width) {
        this.strokeWidth = width;
        invalidate();
    }

    public void setRoundEdgeProgress(boolean roundEdge) {
        this.roundEdge = roundEdge;
        invalidate();
    }

    public void setStartPositionInDegrees(int degrees) {
        this.startPositionInDegrees = degrees;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    /** In pixels. */
    public void setTextSize(float size) {
        this.textSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(roundEdge ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(backgroundRingColor);
        canvas.drawOval(oval, paint);
        paint.setColor(progressColor);
        float sweep = maximumProgress <= 0 ? 0 : 360f * progress / maximumProgress;
        canvas.drawArc(oval, startPositionInDegrees, sweep, false, paint);
        if (text != null && !text.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
