/*
 * Formats chart value labels as whole kilocalories with a localized unit, but returns empty labels
 * unless the shared history period is 1.
 */
package app.chart;

import android.content.Context;
import android.content.res.Resources;

import com.ralvodor.sevenminutes.sevenminutes.R;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import state.GlobalState;

public class KcalValueFormatter implements IValueFormatter
{
    private String kcal;
    public KcalValueFormatter(Context content)
    {
        Resources res = content.getResources();
        kcal = res.getString(R.string.kcal);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
    {
        int int_value = (int) value;

        // Labels are only produced while the shared mode flag is 1
        if (GlobalState.historyPeriod != 1)
            return "";

        String str = "";
        // Tests the float, not the truncated int, so 0.5 yields "0 kcal" while exactly 0 yields an
        // empty label; -3.7 yields "-3 kcal".
        if (value != 0) {
            str = String.valueOf(int_value) + " " + kcal;
        }
        return str;
    }
}
