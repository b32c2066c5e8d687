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

import binding.ViewFinder;

/**
 * Copies views out of the fragment's inflated layout into the fragment's fields, one lookup per
 * field; each lookup is typed by the class passed alongside the id.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    /**
     * All fields are assigned eagerly in the constructor, so source must already hold every listed
     * id when the binding is created.
     */
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        // The quoted string names the target field, so a failed lookup can report which field it
        // was filling.
        target.dehazeButton = ViewFinder.findView(source, R.Id.dehaze_button, "field 'dehazeButton'", ImageButton.class);
        target.titleTextView = ViewFinder.findView(source, R.Id.title_text, "field 'titleTextView'", TextView.class);
        target.historyWeekButton = ViewFinder.findView(source, R.Id.history_week_button, "field 'historyWeekButton'", Button.class);
        target.historyMonthButton = ViewFinder.findView(source, R.Id.history_month_button, "field 'historyMonthButton'", Button.class);
        target.historyThreeMonthsButton = ViewFinder.findView(source, R.Id.history_3_months_button, "field 'historyThreeMonthsButton'", Button.class);
        target.historyChart = ViewFinder.findView(source, R.Id.history_chart, "field 'historyChart'", BarChart.class);
        target.imageViewBack = ViewFinder.findView(source, R.Id.back, "field 'imageViewBack'", ImageView.class);
        // The muscle image views follow one pattern: the field name is imageView plus the muscle,
        // the id is the muscle in lower case.
        target.imageViewBiceps = ViewFinder.findView(source, R.Id.biceps, "field 'imageViewBiceps'", ImageView.class);
        target.imageViewBody = ViewFinder.findView(source, R.Id.body, "field 'imageViewBody'", ImageView.class);
        target.imageViewCalfs = ViewFinder.findView(source, R.Id.calfs, "field 'imageViewCalfs'", ImageView.class);
        target.imageViewChest = ViewFinder.findView(source, R.Id.chest, "field 'imageViewChest'", ImageView.class);
        target.imageViewForearms = ViewFinder.findView(source, R.Id.forearms, "field 'imageViewForearms'", ImageView.class);
        target.imageViewGlutes = ViewFinder.findView(source, R.Id.glutes, "field 'imageViewGlutes'", ImageView.class);
        target.imageViewHamstrings = ViewFinder.findView(source, R.Id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        target.imageViewLowerAbdominals = ViewFinder.findView(source, R.Id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        target.imageViewLowerBack = ViewFinder.findView(source, R.Id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        target.imageViewObliques = ViewFinder.findView(source, R.Id.obliques, "field 'imageViewObliques'", ImageView.class);
        target.imageViewQuadriceps = ViewFinder.findView(source, R.Id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        target.imageViewShoulders = ViewFinder.findView(source, R.Id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        target.imageViewTriceps = ViewFinder.findView(source, R.Id.triceps, "field 'imageViewTriceps'", ImageView.class);
        target.imageViewUpperAbdominals = ViewFinder.findView(source, R.Id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
        // The recycler view is only bound here; its adapter and layout manager are set elsewhere.
        target.historyModelRecyclerView = ViewFinder.findView(source, R.Id.history_model_recycler_view, "field 'historyModelRecyclerView'", RecyclerView.class);
        target.historyMonthTextView = ViewFinder.findView(source, R.Id.history_month_text, "field 'historyMonthTextView'", TextView.class);
        target.musclesContainer = ViewFinder.findView(source, R.Id.muscles_container, "field 'musclesContainer'", RelativeLayout.class);
        target.graphContainer = ViewFinder.findView(source, R.Id.graph_container, "field 'graphContainer'", RelativeLayout.class);
        target.musclesTextView = ViewFinder.findView(source, R.Id.muscles_text, "field 'musclesTextView'", TextView.class);
        target.graphTextView = ViewFinder.findView(source, R.Id.graph_text, "field 'graphTextView'", TextView.class);
        target.historyGraphLayout = ViewFinder.findView(source, R.Id.history_graph_layout, "field 'historyGraphLayout'", RelativeLayout.class);
        target.historyMusclesLayout = ViewFinder.findView(source, R.Id.history_muscles_layout, "field 'historyMusclesLayout'", RelativeLayout.class);
        // Both image buttons are only found here; no click listeners are attached in this binding.
        target.historyButton = ViewFinder.findView(source, R.Id.history_button, "field 'historyButton'", ImageButton.class);
        target.detailHistoryButton = ViewFinder.findView(source, R.Id.detail_history_button, "field 'detailHistoryButton'", ImageButton.class);
    }
}
