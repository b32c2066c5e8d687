package app.chart;

import a4.e_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import app.fonts.FontLoader;

import com.ralvodor.sevenminutes.sevenminutes.R;

import r3.h_2;

import s3.j_2;

public class KcalMarkerView  extends h_2
{

    private TextView contentView;
    private t3.c_2 formatter;
    private Typeface typeface;
    private String unit;

    public KcalMarkerView(Context context, t3.c_2 fmt)
    {
        super(context, R.layout.custom_marker_view);
        this.formatter = fmt;
        contentView = findViewById(R.id.tvContent);
        typeface = FontLoader.loadBebasNeueBold(context);

        Resources res = context.getResources();
        unit = res.getString(R.string.kcal);

        contentView.setTypeface(typeface);
    }

    // Shows the entry's value with the kcal unit, or nothing for values of zero or less
    @Override
    public void b(j_2 e, u3.c_2 highlight)
    {
        // Truncated before the test, so 0.9 counts as zero and shows nothing.
        int e_value = (int) e.d();
        if (e_value > 0)
            contentView.setText("" + e_value + " " + unit);
        else
            contentView.setText("" + "");
        super.b(e, highlight);
    }

    @Override
    public e_2 getOffset()
    {
        // Centres the marker horizontally above the point: a 100 by 40 view shifts by (-50, -40).
        return new e_2(-(getWidth() / 2), -getHeight());
    }
}
