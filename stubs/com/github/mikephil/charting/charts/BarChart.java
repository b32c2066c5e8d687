// Stand-in for MPAndroidChart's charts.BarChart (not served here). It draws plainly: one bar per
// entry in the visible x range, values above the bars through the data's value formatter, x labels
// through the x axis formatter, a few left-axis labels, and the marker at a tapped bar, whose entry
// goes to the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public BarData getBarData() {
        return data;
    }

    private void updateContentRect() {
        // Axis offsets are fixed sizes here, while MPAndroidChart measures the label text to size
        // them.
        float left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(32) : dp(4);
        float bottom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize() + 8) : dp(4);
        viewPortHandler.setContentRect(left, dp(4), getWidth() - dp(4), getHeight() - bottom);
    }

    private float yTop() {
        float max = data == null || data.getEntryCount() == 0 ? 1f : Math.max(data.getYMax(), 0f);
        float min = yBottom();
        float top = max + (max - min) * axisLeft.getSpaceTop() / 100f;
        return top <= min ? min + 1f : top;
    }

    private float yBottom() {
        if (axisLeft.isAxisMinCustom()) return axisLeft.getAxisMinimum();
        return data == null || data.getEntryCount() == 0 ? 0f : Math.min(data.getYMin(), 0f);
    }

    private float xToPixel(float x) {
        float[] range = visibleRange();
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - range[0]) / (range[1] - range[0]) * content.width();
    }

    private float yToPixel(float y) {
        RectF content = viewPortHandler.getContentRect();
        float bottom = yBottom();
        return content.bottom - (y - bottom) / (yTop() - bottom) * content.height();
    }

    /** Writes the pixel bounds of the bar of e into outputRect. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        updateContentRect();
        float half = (data == null ? 0.85f : data.getBarWidth()) / 2f;
        outputRect.set(xToPixel(e.getX() - half), yToPixel(Math.max(e.getY(), 0f)),
                xToPixel(e.getX() + half), yToPixel(Math.min(e.getY(), 0f)));
    }

    /** The pixel position of the top of the entry's bar. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) return null;
        updateContentRect();
        // The axis argument is ignored and the left axis scale is always used, while
        // MPAndroidChart uses the transformer of the given axis.
        return MPPointF.getInstance(xToPixel(e.getX()), yToPixel(e.getY()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only bars, values, x labels, left-axis labels and the marker are drawn here, with no
        // grid lines, right axis, legend or description, which MPAndroidChart draws when they are
        // enabled.
        super.onDraw(canvas);
        updateContentRect();
        RectF content = viewPortHandler.getContentRect();
        if (data == null || data.getEntryCount() == 0 || content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float[] range = visibleRange();
        int visibleEntries = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x >= range[0] && x <= range[1]) visibleEntries++;
            }
        }
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                getBarBounds(e, barRect);
                if (drawBarShadow) {
                    // The shadow colour is fixed here, while MPAndroidChart uses the data set's
                    // bar shadow colour.
                    paint.setColor(0x22000000);
                    canvas.drawRect(barRect.left, content.top, barRect.right, content.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(barRect, paint);
                if (visibleEntries < maxVisibleCount) {
                    String text = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf((int) e.getY());
                    setTextPaint(data.getValueTextSize(), data.getValueTextColor(), data.getValueTypeface());
                    float y = drawValueAboveBar ? barRect.top - dp(3) : barRect.top + paint.getTextSize();
                    canvas.drawText(text, barRect.centerX(), y, paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            setTextPaint(xAxis.getTextSize(), xAxis.getTextColor(), xAxis.getTypeface());
            float step = Math.max(xAxis.getGranularity(), 1f);
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? content.top + paint.getTextSize() : content.bottom + paint.getTextSize() + dp(2);
            for (float x = (float) Math.ceil(range[0]); x <= range[1]; x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), xToPixel(x), labelY, paint);
            }
        }
        canvas.restore();
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            setTextPaint(axisLeft.getTextSize(), axisLeft.getTextColor(), axisLeft.getTypeface());
            paint.setTextAlign(Paint.Align.RIGHT);
            int count = Math.max(axisLeft.getLabelCount(), 2);
            float bottom = yBottom();
            float top = yTop();
            for (int i = 0; i < count; i++) {
                float value = bottom + (top - bottom) * i / (count - 1);
                // The formatter gets the value rounded to a whole number, while MPAndroidChart
                // passes the unrounded axis value.
                canvas.drawText(axisLeft.getFormattedLabel(Math.round(value)), content.left - dp(3), yToPixel(value), paint);
            }
        }
        if (highlighted != null && marker != null) {
            Entry e = findEntry(highlighted.getX(), highlighted.getDataSetIndex());
            if (e != null) {
                marker.refreshContent(e, highlighted);
                MPPointF pos = getPosition(e, YAxis.AxisDependency.LEFT);
                marker.draw(canvas, pos.x, pos.y);
            }
        }
    }

    private void setTextPaint(float sizeDp, int color, android.graphics.Typeface typeface) {
        paint.setTextSize(dp(sizeDp));
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private Entry findEntry(float x, int dataSetIndex) {
        IBarDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) return set.getEntryForIndex(i);
        }
        return null;
    }

    /** Selects the bar under x (or none), as a tap does. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        Entry e = findEntry(x, dataSetIndex);
        highlighted = e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
        invalidate();
        if (!callListener || selectionListener == null) return;
        if (highlighted == null) {
            selectionListener.onNothingSelected();
        } else {
            selectionListener.onValueSelected(e, highlighted);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is handled, so drags and pinches neither scroll nor zoom as they do
        // in MPAndroidChart.
        if (event.getAction() != MotionEvent.ACTION_UP || data == null) return true;
        performClick();
        if (!data.isHighlightEnabled()) return true;
        updateContentRect();
        float[] range = visibleRange();
        RectF content = viewPortHandler.getContentRect();
        float x = Math.round(range[0] + (event.getX() - content.left) / content.width() * (range[1] - range[0]));
        // Taps look only in data set 0 and at the nearest whole x, while MPAndroidChart picks the
        // closest bar across all data sets.
        highlightValue(x, 0, true);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
