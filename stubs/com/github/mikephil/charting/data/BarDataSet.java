// Stand-in for MPAndroidChart's data.BarDataSet (not served here): bar entries with a label and colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final String label;
    private List<BarEntry> values;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawIcons = true;
    private float yMin;
    private float yMax;

    public BarDataSet(List<BarEntry> values, String label) {
        this.label = label;
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        calcMinMax();
    }

    /**
     * Passing null throws NullPointerException here, from the loop in calcMinMax, unlike
     * MPAndroidChart, whose calcMinMax returns early on a null list.
     */
    public void setValues(List<BarEntry> values) {
        this.values = values;
        calcMinMax();
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (BarEntry e : values) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }
}
