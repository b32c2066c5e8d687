/*
 * Binds the views of one history row to the fields of HistoryModelRecyclerAdapter.ViewHolder and
 * later releases them. The constructor looks up each muscle image, the row layout, the day label
 * and the nested list in the inflated row by resource id. It casts each view to its declared type
 * and keeps the holder so unbind can clear the same fields. Call unbind only after construction
 * and only once: it drops the stored holder and rejects a second call.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class HistoryModelRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It becomes null in unbind, which is how a repeated unbind
     * is detected.
     */
    private HistoryModelRecyclerAdapter.ViewHolder target;

    /**
     * Each lookup throws an exception naming the quoted field if the id is missing from source or
     * the view has a different type. The row layout must therefore contain all eighteen ids.
     * Assignments run in order, so a failure part way leaves the earlier fields set.
     */
    public HistoryModelRecyclerAdapter$ViewHolder_ViewBinding(HistoryModelRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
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
        target.historyModelLayout = Utils.findRequiredViewAsType(source, R.id.history_model_layout, "field 'historyModelLayout'", RelativeLayout.class);
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.history_model_day, "field 'dayTextView'", TextView.class);
        target.additionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_additional_recycler_view, "field 'additionalRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copies the holder into a local before clearing the field, so the nulling below still
        // reaches it after this.target is reset.
        HistoryModelRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view reference stops the holder from keeping the row's views alive after
        // unbinding.
        target.imageViewBack = null;
        target.imageViewBiceps = null;
        target.imageViewBody = null;
        target.imageViewCalfs = null;
        target.imageViewChest = null;
        target.imageViewForearms = null;
        target.imageViewGlutes = null;
        target.imageViewHamstrings = null;
        target.imageViewLowerAbdominals = null;
        target.imageViewLowerBack = null;
        target.imageViewObliques = null;
        target.imageViewQuadriceps = null;
        target.imageViewShoulders = null;
        target.imageViewTriceps = null;
        target.imageViewUpperAbdominals = null;
        target.historyModelLayout = null;
        target.dayTextView = null;
        target.additionalRecyclerView = null;
    }
}
