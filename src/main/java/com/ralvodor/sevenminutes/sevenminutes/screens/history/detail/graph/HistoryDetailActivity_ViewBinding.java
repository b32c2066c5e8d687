/*
 * Connects HistoryDetailActivity's bound fields to views found under a source view, and clears
 * them again. The constructor looks up each id and assigns the cast view to the matching activity
 * field. unbind nulls those fields and may run only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ralvodor.sevenminutes.sevenminutes.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another class, and its
    // message names the field, so a layout mismatch shows up at bind time.
    target.backButton = Utils.findRequiredViewAsType(source,R.id.back_button, "field 'backButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source,R.id.title_text, "field 'titleTextView'", TextView.class);
    target.historyWeekButton = Utils.findRequiredViewAsType(source,R.id.history_week_button, "field 'historyWeekButton'", Button.class);
    target.historyMonthButton = Utils.findRequiredViewAsType(source,R.id.history_month_button, "field 'historyMonthButton'", Button.class);
    target.historyThreeMonthsButton = Utils.findRequiredViewAsType(source,R.id.history_3_months_button, "field 'historyThreeMonthsButton'", Button.class);
    target.historyChart = Utils.findRequiredViewAsType(source,R.id.history_chart, "field 'historyChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // The first unbind clears target, so a second call hits this guard and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.historyWeekButton = null;
    target.historyMonthButton = null;
    target.historyThreeMonthsButton = null;
    target.historyChart = null;
  }
}
