package app.chart;

import java.util.List;

public class ListAxisFormatter implements t3.c_2 {

    private List<String> mValues;

    public ListAxisFormatter(List<String> values) {
        this.mValues = values;
    }

    @Override
    public String a(float value, r3.a_2 axis) {
        // Truncates toward zero, so 2.7 reads index 2; indexes outside the list give an empty
        // label.
        int index = (int) value;

        if(index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
