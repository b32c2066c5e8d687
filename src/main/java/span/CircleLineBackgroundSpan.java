/*
 * Text span that draws a circle below each line it covers, using its own color unless that color
 * is 0.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleLineBackgroundSpan implements LineBackgroundSpan {
    private final int color;
    private final float radius;

    public CircleLineBackgroundSpan(float f, int i) {
        this.radius = f;
        this.color = i;
    }

    @Override // android.text.style.LineBackgroundSpan
    public void drawBackground(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, int i8) {
        int color2 = paint.getColor();
        int i9 = this.color;
        // A color of 0 leaves the paint's current color in use.
        if (i9 != 0) {
            paint.setColor(i9);
        }
        // The centre is midway between left and right and one radius below the line bottom, so the
        // circle sits just under the text. The original paint color is restored afterwards so
        // later drawing with this paint is unaffected.
        canvas.drawCircle((float) ((i + i2) / 2), ((float) i5) + this.radius, this.radius, paint);
        paint.setColor(color2);
    }
}
