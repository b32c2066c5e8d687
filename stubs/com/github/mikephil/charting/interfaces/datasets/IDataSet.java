// Stand-in for MPAndroidChart's interfaces.datasets.IDataSet (not served here): a labelled list of
// entries drawn in one colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    void calcMinMax();

    float getYMin();

    float getYMax();
}
