/*
 * Shows a chart marker whose label is the highlighted entry's value with a localized kcal unit, in
 * a bundled bold font; the chart calls refreshContent on each highlight and then getOffset to
 * place the view.
 */
package app.chart;

import com.github.mikephil.charting.utils.MPPointF;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import app.fonts.FontLoader;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.ralvodor.sevenminutes.sevenminutes.R;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.Entry;

public class KcalMarkerView  extends MarkerView
{

    private TextView contentView;
    private IAxisValueFormatter formatter;
    private Typeface typeface;
    private String unit;

    public KcalMarkerView(Context context, IAxisValueFormatter fmt)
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
    public void refreshContent(Entry e, Highlight highlight)
    {
        // The cast truncates toward zero, so a value of 0.9 becomes 0 and shows a blank label.
        int e_value = (int) e.getY();
        if (e_value > 0)
            contentView.setText("" + e_value + " " + unit);
        else
            contentView.setText("" + "");
        // Runs after setText so the superclass measures and lays out the view with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset()
    {
        // Centers the marker over the point with its bottom edge on it; a 100 by 40 view gets an
        // offset of (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
