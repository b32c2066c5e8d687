/*
 * Connects MuscleHistoryActivity's view fields to views in an inflated hierarchy, and later
 * releases them. The constructor looks up each id under source, and ButterKnife's
 * findRequiredViewAsType throws IllegalStateException if the view is missing or is not of the
 * expected type. unbind sets every one of those fields, and the stored target, back to null. After
 * that the activity must not touch these views, and a second unbind call throws.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MuscleHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, where it is set to null to mark the
     * bindings as cleared.
     */
    private MuscleHistoryActivity target;

    /**
     * source is the root searched for each id; all 23 fields are filled here, and the first
     * missing or wrongly typed view stops the constructor with an exception.
     */
    public MuscleHistoryActivity_ViewBinding(MuscleHistoryActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when the lookup fails.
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
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.muscleGradientImageView = Utils.findRequiredViewAsType(source, R.id.muscle_gradient, "field 'muscleGradientImageView'", ImageView.class);
        target.closeDetailHistoryButton = Utils.findRequiredViewAsType(source, R.id.close_detail_history_button, "field 'closeDetailHistoryButton'", ImageButton.class);
        target.detailSwitchCompat = Utils.findRequiredViewAsType(source, R.id.detail_switch, "field 'detailSwitchCompat'", SwitchCompat.class);
        target.historyModelRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_model_recycler_view, "field 'historyModelRecyclerView'", RecyclerView.class);
        target.historyMonthTextView = Utils.findRequiredViewAsType(source, R.id.history_month_text, "field 'historyMonthTextView'", TextView.class);
        target.detailedTitleTextView = Utils.findRequiredViewAsType(source, R.id.detailed_title_text, "field 'detailedTitleTextView'", TextView.class);
        target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detailTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        MuscleHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases each view reference; this covers every field the constructor filled, including
        // the gradient image and the detail texts.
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
        target.titleTextView = null;
        target.muscleGradientImageView = null;
        target.closeDetailHistoryButton = null;
        target.detailSwitchCompat = null;
        target.historyModelRecyclerView = null;
        target.historyMonthTextView = null;
        target.detailedTitleTextView = null;
        target.detailTextView = null;

    }
}
