/*
 * Connects ExtraWorkoutsFragment's three @BindView fields to views inside a given root view, and
 * clears them again on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExtraWorkoutsFragment_ViewBinding implements Unbinder {
    private ExtraWorkoutsFragment target;

    public ExtraWorkoutsFragment_ViewBinding(ExtraWorkoutsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // the layout must contain all three.
        target.dehazeButton = Utils.findRequiredViewAsType(source, R.id.dehaze_button, "field 'dehazeButton'", ImageButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.extraWorkoutsRecyclerView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_recycler_view, "field 'extraWorkoutsRecyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        ExtraWorkoutsFragment target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dehazeButton = null;
        target.titleTextView = null;
        target.extraWorkoutsRecyclerView = null;

    }
}
