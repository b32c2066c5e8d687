/*
 * Adds two settable properties to the app-compat text view, an outline colour and a stroke width,
 * which onDraw reads on every frame. Both setters invalidate so the next frame picks up the
 * change, and a width of zero or less keeps the plain single draw.
 */
package com.ralvodor.sevenminutes.sevenminutes.utils.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text view that draws its text with an outline, so it stays readable over video: the text is
 * drawn once as a stroke in the outline colour, then once filled in its own colour.
 */
public class OutlineTextView extends AppCompatTextView {

    /**
     * Starts at 0, the fully transparent colour, until setOutlineColor is called.
     */
    private int outlineColor;
    private float outlineWidth;

    public OutlineTextView(Context context) {
        super(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes a colour resource id.
     */
    public void setOutlineColor(int colorRes) {
        // The resource id is resolved once here, and only the resulting ARGB value is kept.
        outlineColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The original colours are saved before the first pass replaces them, so the fill pass can
        // restore them along with their state-dependent variants.
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();

        // A ROUND join keeps the stroke from forming spikes at sharp letter corners.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(outlineWidth);
        setTextColor(outlineColor);
        super.onDraw(canvas);

        // The paint belongs to the view, so the style must be set back to FILL or every later draw
        // would stay outlined.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
    }
}
