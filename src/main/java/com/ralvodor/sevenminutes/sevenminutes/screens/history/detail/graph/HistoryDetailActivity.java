/*
 * Shows a bar chart of per-day history values, with week, month and three-month tabs, and is
 * driven by an injected presenter. onCreate injects the presenter and binds the views. It then
 * passes the presenter the HISTORY_TYPE extra (1 when absent) and the server-history flag, styles
 * the text, and attaches itself. setupChart, declared by the view interface, receives the bar
 * values and the date labels by matching index. Tab and back clicks leave as Rx streams, and the
 * tab codes 1, 2 and 3 from tabClicks are the same codes that setupChart and updateTabSelection
 * switch on.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import analytics.AnalyticsHelper;

import app.chart.KcalValueFormatter;
import app.chart.KcalMarkerView;
import app.chart.ListAxisFormatter;

import app.fonts.FontLoader;

import app.history.detail.HistoryDetailComponent;
import app.history.detail.HistoryDetailModule;

import app.history.HistoryDetailPresenter;
import app.history.HistoryDetailView;

import io.reactivex.Observable;

import javax.inject.Inject;

import context.ContextHolder;

import state.GlobalState;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailActivity extends AppCompatActivity implements HistoryDetailView {

    /**
     * Bound fields are filled by ButterKnife.bind in onCreate and stay package-private so the
     * binding class can assign and clear them.
     */
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.history_week_button)
    Button historyWeekButton;
    @BindView(R.id.history_month_button)
    Button historyMonthButton;
    @BindView(R.id.history_3_months_button)
    Button historyThreeMonthsButton;
    @BindView(R.id.history_chart)
    BarChart historyChart;

    /**
     * Loaded in initTypefaces and reused for the chart's axis and value labels; it is null until
     * that call.
     */
    private Typeface typeface;
    /**
     * Single rectangle reused by the selection listener for getBarBounds, so a tap does not
     * allocate a new RectF.
     */
    protected RectF highlightRect = new RectF();
    /**
     * Read from the EXIST_SERVER_HISTORY extra (false when absent) and handed to the presenter in
     * initialize.
     */
    private boolean existServerHistory = false;

    /**
     * Set by the component in onCreate, or directly through HistoryDetailActivityInjector.
     */
    @Inject
    HistoryDetailPresenter presenter;

    /**
     * Places bar i at x = i, so each bar lines up with the i-th date label from setupChart's axis
     * formatter; for example, [120, 0, 85] gives bars at x 0, 1 and 2.
     */
    private void setChartData(List<Integer> values) {

        List<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {

            Integer v = values.get(i);
            yVals.add(new BarEntry(i, v));
        }

        // create a dataset and give it a type
        BarDataSet set1;
        // On a repeat call the existing data set gets the new values in place and both data and
        // chart are notified, so the colour and value styling from the first call carry over; only
        // the first call builds and styles a new set.
        if (historyChart.getData() != null &&
                historyChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) historyChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            historyChart.getData().notifyDataChanged();
            historyChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals, "");
            set1.setDrawIcons(false);
            set1.setColor(ContextCompat.getColor(this, R.color.general_green));
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            // Bar value labels go through KcalValueFormatter, drawn in the gray text colour with
            // the loaded typeface.
            data.setValueFormatter(new KcalValueFormatter(this));
            data.setValueTextColor(ContextCompat.getColor(this, R.color.full_exercise_gray_color));
            data.setValueTextSize(10f);
            data.setValueTypeface(typeface);
            // With bars one x unit apart, a width of 0.9 leaves a 0.1 gap between neighbours.
            data.setBarWidth(0.9f);
            historyChart.setData(data);
        }
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind; it also fills the typeface
     * field that the chart setup reads.
     */
    private void initTypefaces() {
        titleTextView.setText(getResources().getString(R.string.history));
        typeface = FontLoader.loadBebasNeueBold(this);
        titleTextView.setTypeface(typeface);
        historyWeekButton.setTypeface(typeface);
        historyMonthButton.setTypeface(typeface);
        historyThreeMonthsButton.setTypeface(typeface);
    }

    /**
     * The selected tab gets a white background with gray text and the other two get the reverse; 1
     * is week, 2 month and 3 three months, and any other value leaves the buttons as they are.
     */
    public void updateTabSelection(int filterType) {
        switch (filterType) {
            case 1:
                historyWeekButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                historyWeekButton.setTextColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyMonthButton.setBackgroundColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyMonthButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                historyThreeMonthsButton.setBackgroundColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyThreeMonthsButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 2:
                historyWeekButton.setBackgroundColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyWeekButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                historyMonthButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                historyMonthButton.setTextColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyThreeMonthsButton.setBackgroundColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyThreeMonthsButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 3:
                historyWeekButton.setBackgroundColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyWeekButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                historyMonthButton.setBackgroundColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                historyMonthButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                historyThreeMonthsButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                historyThreeMonthsButton.setTextColor(ContextCompat.getColor(this, R.color.border_gray_text_color));
                break;
        }
    }

    /**
     * Configures axes, legend and marker for one history type, then fills the chart; historyData
     * gives the bar heights and dates the x labels at the same index.
     */
    @Override
    public void setupChart(List<Integer> historyData, List<String> dates, int historyType) {

        historyChart.setDrawBarShadow(false);
        historyChart.setDrawValueAboveBar(true);

        historyChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        historyChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        historyChart.setPinchZoom(false);

        historyChart.setDrawGridBackground(false);

        ListAxisFormatter xAxisFormatter = new ListAxisFormatter(dates);

        XAxis xAxis = historyChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // One label per bar; granularity 1 keeps the axis from labelling fractional x positions.
        xAxis.setLabelCount(historyData.size());
        int visibleRangeForZooming;
        // Type 2 shows at most 30 bars at once and type 3 at most 90, and every other value is
        // treated as the week view with 7; the label text shrinks as the window widens.
        switch (historyType) {
            case 2:
                visibleRangeForZooming = 30;
                xAxis.setTextSize(8f);
                break;
            case 3:
                visibleRangeForZooming = 90;
                xAxis.setTextSize(6f);
                break;
            default:
                visibleRangeForZooming = 7;
                xAxis.setTextSize(10f);
                break;
        }
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.full_exercise_gray_color));
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = historyChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        // Eight y labels, not forced, so the axis is free to choose round steps.
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars start from zero with 15% headroom above the tallest bar, which leaves room for the
        // value labels drawn above bars.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.full_exercise_gray_color));

        // Only the left axis is shown.
        historyChart.getAxisRight().setDrawLabels(false);
        historyChart.getAxisRight().setEnabled(false);

        // The legend uses an empty form and sits below the chart, left-aligned.
        Legend l = historyChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.EMPTY);
        l.setFormSize(5f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // Filled after the axes are set up; getBarData below is null on a first call until this
        // sets the data.
        setChartData(historyData);

        // the week view shows no marker and no highlight
        if (historyType != 1) {
            MarkerView mv = new KcalMarkerView(this, xAxisFormatter);
            mv.setChartView(historyChart);
            historyChart.setMarker(mv);

            historyChart.getBarData().setHighlightEnabled(true);
        } else {
            historyChart.getBarData().setHighlightEnabled(false);
        }

        // Moves the viewport to the last bar's x (size - 1), after which scaling is turned off so
        // the user can drag but not zoom.
        historyChart.moveViewToX(historyData.size() - 1);
        historyChart.setScaleEnabled(false);
        // Caps how many x units are visible at once, which makes longer histories scroll: 90
        // values in the month view show 30 bars at a time.
        setVisibleXRange(visibleRangeForZooming);

        updateTabSelection(historyType);

        historyChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {

            @Override
            public void onValueSelected(Entry e, Highlight h)
            {

                if (e == null)
                    return;

                RectF bounds = highlightRect;
                historyChart.getBarBounds((BarEntry) e, bounds);

                MPPointF position = historyChart.getPosition(e, YAxis.AxisDependency.LEFT);
                MPPointF.recycleInstance(position);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Records navigationFlag = 1 in the shared GlobalState before leaving; onBackPressed then
     * finishes with the slide animation.
     */
    @Override
    public void goBack() {
        GlobalState.navigationFlag = 1;
        onBackPressed();
    }

    /**
     * Merges the three tab buttons into one stream of type codes: week clicks emit 1, month 2 and
     * three months 3.
     */
    @Override
    public Observable<Integer> tabClicks() {

        return Observable.merge(
                RxView.clicks(historyWeekButton).map(o -> toWeekType(o)),
                RxView.clicks(historyMonthButton).map(o -> toMonthType(o)),
                RxView.clicks(historyThreeMonthsButton).map(o -> toThreeMonthsType(o))
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed finishes the activity, so the slide transition applies
        // to this exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so presenter is set before any use; views are bound before
        // initTypefaces, and the presenter is initialized before attachView.
        HistoryDetailComponent.builder()
                .applicationComponent(SevenMinutesApplication.getApplicationComponent())
                .historyDetailModule(new HistoryDetailModule())
                .build()
                .inject(this);
        setContentView(R.layout.history_detail_layout);
        ButterKnife.bind(this);

        AnalyticsHelper.init(getApplicationContext());

        existServerHistory = this.getIntent().getBooleanExtra("EXIST_SERVER_HISTORY", false);

        presenter.initialize(
                getIntent().getIntExtra("HISTORY_TYPE", 1),
                new ContextHolder(getApplicationContext()),
                existServerHistory);
        initTypefaces();
        presenter.attachView(this);
    }

    /**
     * Each of these maps any click event to its fixed tab code and ignores the event itself.
     */
    private static Integer toWeekType(Object o) throws Exception {
        return 1;
    }

    private static Integer toMonthType(Object o) throws Exception {
        return 2;
    }

    private static Integer toThreeMonthsType(Object o) throws Exception {
        return 3;
    }

    /**
     * Limits the visible x window; data wider than the range scrolls instead of squeezing the
     * bars.
     */
    public void setVisibleXRange(int range) {
        historyChart.setVisibleXRangeMaximum(range);
    }

    /**
     * Emits once for each click of the back button.
     */
    @Override
    public Observable<Object> backClicks() {
        return RxView.clicks(backButton);
    }
}
