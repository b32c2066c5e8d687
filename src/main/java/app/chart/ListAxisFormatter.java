/*
 * Maps an axis position to a label by using it as an index into the given list, with out-of-range
 * positions shown blank.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ListAxisFormatter implements IAxisValueFormatter {

    private List<String> mValues;

    public ListAxisFormatter(List<String> values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Truncation toward zero means 2.9 reads label 2 and -0.5 reads label 0.
        int index = (int) value;

        if(index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
