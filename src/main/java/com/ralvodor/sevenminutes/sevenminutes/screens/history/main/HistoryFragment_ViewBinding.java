/*
 * Binds the history screen's views to the matching fields of a HistoryFragment in one pass at
 * construction. Each view is looked up by resource id inside the given root view and cast to the
 * field's widget type. The fragment holds its widgets as plain fields and this class fills them,
 * so the constructor must run after the layout has been inflated into source. unbind only ends the
 * binding, by clearing this object's reference to the fragment.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.ralvodor.sevenminutes.sevenminutes.R;

import butterknife.internal.Utils;

/**
 * Each instance ties one fragment to the view it was built from, and target stays set until unbind
 * runs.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the binding as
     * cleared.
     */
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        // Every lookup throws IllegalStateException if source has no view with that id, or if the
        // view there is not of the requested class, and the quoted field name goes into the
        // message, so a missing id in the layout fails here rather than later as a null field.
        target.dehazeButton = Utils.findRequiredViewAsType(source, R.id.dehaze_button, "field 'dehazeButton'", ImageButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.historyWeekButton = Utils.findRequiredViewAsType(source, R.id.history_week_button, "field 'historyWeekButton'", Button.class);
        target.historyMonthButton = Utils.findRequiredViewAsType(source, R.id.history_month_button, "field 'historyMonthButton'", Button.class);
        target.historyThreeMonthsButton = Utils.findRequiredViewAsType(source, R.id.history_3_months_button, "field 'historyThreeMonthsButton'", Button.class);
        target.historyChart = Utils.findRequiredViewAsType(source, R.id.history_chart, "field 'historyChart'", BarChart.class);
        // The muscle image views below are looked up one id each, and none is optional, so every
        // one of these ids must exist in the layout.
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
        target.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
        target.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
        target.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
        target.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
        target.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
        target.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
        target.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        target.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        target.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        target.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
        target.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        target.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        target.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
        target.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
        target.historyModelRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_model_recycler_view, "field 'historyModelRecyclerView'", RecyclerView.class);
        target.historyMonthTextView = Utils.findRequiredViewAsType(source, R.id.history_month_text, "field 'historyMonthTextView'", TextView.class);
        // The two containers with their labels, and the graph and muscles layouts, are bound as
        // plain RelativeLayout or TextView fields; nothing here decides which of them is shown.
        target.musclesContainer = Utils.findRequiredViewAsType(source, R.id.muscles_container, "field 'musclesContainer'", RelativeLayout.class);
        target.graphContainer = Utils.findRequiredViewAsType(source, R.id.graph_container, "field 'graphContainer'", RelativeLayout.class);
        target.musclesTextView = Utils.findRequiredViewAsType(source, R.id.muscles_text, "field 'musclesTextView'", TextView.class);
        target.graphTextView = Utils.findRequiredViewAsType(source, R.id.graph_text, "field 'graphTextView'", TextView.class);
        target.historyGraphLayout = Utils.findRequiredViewAsType(source, R.id.history_graph_layout, "field 'historyGraphLayout'", RelativeLayout.class);
        target.historyMusclesLayout = Utils.findRequiredViewAsType(source, R.id.history_muscles_layout, "field 'historyMusclesLayout'", RelativeLayout.class);
        // Like every field above, the two image buttons are written directly, so the fragment's
        // fields must not be private.
        target.historyButton = Utils.findRequiredViewAsType(source, R.id.history_button, "field 'historyButton'", ImageButton.class);
        target.detailHistoryButton = Utils.findRequiredViewAsType(source, R.id.detail_history_button, "field 'detailHistoryButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // A second call to unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field is what arms the check above for any later call.
        this.target = null;
    }
}
