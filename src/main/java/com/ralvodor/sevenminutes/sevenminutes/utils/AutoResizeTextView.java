package com.ralvodor.sevenminutes.sevenminutes.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>
 * A {@link TextView} that can decide at runtime the perfect text size to make the text fit the
 * view. This is convenient when you don't know at design time the size of the strings that might
 * appear in the view or if other views change the size of this view dynamically.
 * </p>
 */
public class AutoResizeTextView extends AppCompatTextView {
    private final RectF availableRect = new RectF();
    private final SizeTester sizeTester;

    private int availableWidth;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingAdd = 0.0f;
    private TextPaint textPaint = new TextPaint(getPaint());
    /**
     * Field initializers run after the superclass constructor, which can already call the
     * overridden setters. resizeText does nothing until the constructor sets this to true.
     */
    private boolean ready = false;
    /**
     * The size from XML or style becomes the upper bound. Text is only ever shrunk below it.
     */
    private float maxTextSize = getTextSize();
    /**
     * The lower bound is 12sp converted to pixels for this display.
     */
    private float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, getResources().getDisplayMetrics());
    /**
     * This field has no initializer, so a value set through setLines or setMaxLines during the
     * superclass constructor is kept. -1 means no line limit.
     */
    private int maxLines;

        /**
         * The text size will be computed so that the text fits in the view both vertically and
         * horizontally.
         */

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void resizeText() {
        if (!ready)
            return;

        // Sizes are tried in whole pixels, so the fractional part of the minimum is dropped.
        int startSize = (int) minTextSize;
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        // There is nothing to fit before the view has a measured width.
        if (availableWidth <= 0)
            return;

        // A fresh copy lets the tester measure with the current typeface and paint flags.
        textPaint = new TextPaint(getPaint());
        availableRect.right = availableWidth;
        availableRect.bottom = heightLimit;

        applyTextSize(startSize);
    }

    private void applyTextSize(int startSize) {
        // Calling super.setTextSize in pixels bypasses this class's overrides, which would
        // otherwise replace maxTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, findLargestFit(startSize,
                (int) maxTextSize, sizeTester, availableRect));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        // These values are only stored for the next measurement. No resize runs here.
        lineSpacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        resizeText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        resizeText();
    }

    /**
     * Set the lower text size limit and invalidate the view
     *
     * @param minTextSize
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        // The size is converted to pixels and kept as the upper bound rather than applied
        // directly. Resources.getSystem is used when there is no context.
        maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        resizeText();
    }

    /**
     * Override the set text size to update our internal reference values
     */
    @Override
    public void setTextSize(float size) {
        // The value is in scaled pixels and is converted by the two-argument setter.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            // -1 lifts the line limit for the tester.
            maxLines = -1;
        }
        resizeText();
    }

    /**
     * Binary search over sizes start..end-1, so end itself is never tested. The tester never
     * returns 0, so the result comes from lastBest.
     */
    private int findLargestFit(int start, int end, SizeTester sizeTester,
                               RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid = 0;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows.
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.testSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        // make sure to return last best
        // this is what should always be returned
        return lastBest;

    }

    @Override
    public int getMaxLines() {
        // Returns the locally tracked count, so -1 stands for no limit.
        return maxLines;
    }

    public boolean isWordBoundary(final char before, final char after) {
        // Only the character before the break is checked. A break after a space or a hyphen counts
        // as a word boundary.
        return ((before == ' ') || (before == '-'));
    }

    private interface SizeTester {
        /**
         * @param suggestedSize  Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, it takes less space than {@code availableSpace}; > 0
         * otherwise
         */
        public int testSize(int suggestedSize, RectF availableSpace);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = -1;
        }

        // prepare size tester:
        sizeTester = new SizeTester() {
            final RectF bounds = new RectF(); // optimization

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public int testSize(final int suggestedSize, final RectF availableSpace) {
                textPaint.setTextSize(suggestedSize);
                final TransformationMethod transformationMethod = getTransformationMethod();
                final String text;

                if (transformationMethod != null) {
                    // Measure the transformed text, such as all-caps, so it matches what is drawn.
                    text = transformationMethod.getTransformation(getText(), AutoResizeTextView.this).toString();
                } else {
                    text = getText().toString();
                }

                // For a single line, the height is the font spacing and the width is the full text
                // width, with no wrapping.
                final boolean singleline = getMaxLines() == 1;

                if (singleline) {
                    bounds.bottom = textPaint.getFontSpacing();
                    bounds.right = textPaint.measureText(text);
                } else {
                    final StaticLayout layout = new StaticLayout(text, textPaint,
                            availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                            lineSpacingAdd, true);

                    // return early if we have more lines
                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    bounds.bottom = layout.getHeight();
                    int maxWidth = -1;
                    int lineCount = layout.getLineCount();
                    for (int i = 0; i < lineCount; i++) {
                        final int end = layout.getLineEnd(i);
                        // A wrap inside a word, not after a space or hyphen, counts as too big, so
                        // words are never split across lines.
                        if (i < lineCount - 1 && end > 0 && !isWordBoundary(text.charAt(end - 1), text.charAt(end))) {
                            return 1;
                        }
                        if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                            maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                        }
                    }
                    bounds.right = maxWidth;
                }
                // availableRect starts at 0,0, so bounds is moved there before the containment
                // check.
                bounds.offsetTo(0, 0);
                if (availableSpace.contains(bounds)) {
                    // may be too small, don't worry we will find the best match
                    return -1;
                }
                // else, too big
                return 1;
            }
        };
        // This is set last, so resize calls made during construction are skipped. The first real
        // resize follows a size or text change.
        ready = true;
    }
}
