// Stand-in for MPAndroidChart's charts.BarLineChartBase (not served here): the y axes, the visible x
// range and where the view is scrolled to.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected int maxVisibleCount = 100;
    protected boolean pinchZoom;
    protected boolean drawGridBackground;
    protected boolean scaleEnabled = true;
    protected float visibleXRangeMaximum = Float.MAX_VALUE;
    protected float lowestVisibleX = -Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** Values are drawn only while fewer entries than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        // Only stored; this stub never zooms, unlike MPAndroidChart, where pinch and scale
        // gestures zoom the chart.
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // Only stored; no grid background is drawn here, while MPAndroidChart fills one when this
        // is on.
        this.drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleEnabled;
    }

    /** At most this much of the x range is shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the left edge of the view shows xValue. */
    public void moveViewToX(float xValue) {
        this.lowestVisibleX = xValue;
        invalidate();
    }

    public float getLowestVisibleX() {
        float[] range = visibleRange();
        return range[0];
    }

    public float getHighestVisibleX() {
        float[] range = visibleRange();
        return range[1];
    }

    /** The x values at the left and right edges of the content area. */
    protected float[] visibleRange() {
        float min = data == null || data.getEntryCount() == 0 ? 0f : data.getXMin() - 0.5f;
        float max = data == null || data.getEntryCount() == 0 ? 1f : data.getXMax() + 0.5f;
        float range = Math.min(max - min, visibleXRangeMaximum);
        float left = Math.max(min, Math.min(lowestVisibleX, max - range));
        return new float[]{left, left + range};
    }
}
