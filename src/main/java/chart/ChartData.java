/*
 * Immutable holder for one chart's values, labels and period code. The lists are stored as given,
 * not copied, so a caller's later changes to them show here.
 */
package chart;

import java.util.List;

/**
 * Calories per day, the day labels, and the period (1 week, 2 month, 3 three months) they cover.
 */
public class ChartData {
    private final List<Integer> values;
    private final List<String> labels;
    private final int period;

    public ChartData(List<Integer> values, List<String> labels, int period) {
        this.values = values;
        this.labels = labels;
        this.period = period;
    }

    public List<Integer> getValues() {
        return values;
    }

    public List<String> getLabels() {
        return labels;
    }

    public int getPeriod() {
        return period;
    }
}
