/*
 * Makes a span use a Typeface object for both drawing and measuring; the family name goes to the
 * parent class, but both overrides ignore it.
 */
package app.fonts;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its text with the given Typeface, such as one FontLoader loaded from
 * the assets, instead of a font family name.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring uses the same typeface as drawing, so the measured width matches the drawn
        // text.
        paint.setTypeface(typeface);
    }
}
