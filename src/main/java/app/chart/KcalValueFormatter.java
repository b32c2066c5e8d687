package app.chart;

import android.content.Context;
import android.content.res.Resources;

import com.ralvodor.sevenminutes.sevenminutes.R;

import s3.j_2;

import t3.d_2;

public class KcalValueFormatter implements d_2
{
    private String kcal;
    public KcalValueFormatter(Context content)
    {
        Resources res = content.getResources();
        kcal = res.getString(R.string.kcal);
    }

    @Override
    public String a(float value, j_2 entry, int dataSetIndex, a4.j_2 viewPortHandler)
    {
        // Truncates, so 12.9 shows "12 kcal"; only exactly 0 gives an empty label, while 0.5 shows
        // "0 kcal".
        int int_value = (int) value;

        // Labels are only produced while the shared mode flag is 1
        if (z3.b_2.o != 1)
            return "";

        String str = "";
        if (value != 0) {
            str = String.valueOf(int_value) + " " + kcal;
        }
        return str;
    }
}
