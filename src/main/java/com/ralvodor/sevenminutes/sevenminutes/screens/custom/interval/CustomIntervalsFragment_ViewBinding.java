/*
 * Links each view field of CustomIntervalsFragment to the view with the matching id in the
 * inflated layout, and clears the fields again on unbind. The constructor does all lookups at once
 * against the given root view, and unbind can run only once afterwards.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class CustomIntervalsFragment_ViewBinding implements Unbinder {
    private CustomIntervalsFragment target;

    /**
     * Each lookup finds the view by id and casts it to the stated class. The quoted field name
     * appears in the error raised when a required view is missing, so the layout must contain all
     * eleven ids.
     */
    public CustomIntervalsFragment_ViewBinding(CustomIntervalsFragment target, View source) {
        this.target = target;

        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'cancelButton'", Button.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.custom_intervals_save_button,
                "field 'saveButton'", Button.class);
        target.customIntervalsRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_intervals_recycler_view,
                "field 'customIntervalsRecyclerView'", RecyclerView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.try_new_timing_variation,
                "field 'bodyTextView'", TextView.class);
        target.hitLayout = Utils.findRequiredViewAsType(source, R.id.custom_hit_choice_layout, "field 'hitLayout'",
                RelativeLayout.class);
        target.hitChoiceTextView = Utils.findRequiredViewAsType(source, R.id.custom_hit_choice,
                "field 'hitChoiceTextView'", TextView.class);
        target.hitDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.custom_hit_description,
                "field 'hitDescriptionTextView'", TextView.class);
        target.tabataLayout = Utils.findRequiredViewAsType(source, R.id.custom_tabata_layout, "field 'tabataLayout'",
                RelativeLayout.class);
        target.tabataChoiceTextView = Utils.findRequiredViewAsType(source, R.id.custom_tabata_choice,
                "field 'tabataChoiceTextView'", TextView.class);
        target.tabataDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.custom_tabata_description,
                "field 'tabataDescriptionTextView'", TextView.class);
    }

    /**
     * Drops the view references so the fragment no longer holds the old view tree. target is
     * cleared before the fields, so a second call finds it null and throws.
     */
    @Override
    public void unbind() {
        CustomIntervalsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cancelButton = null;
        target.titleTextView = null;
        target.saveButton = null;
        target.customIntervalsRecyclerView = null;
        target.bodyTextView = null;
        target.hitLayout = null;
        target.hitChoiceTextView = null;
        target.hitDescriptionTextView = null;
        target.tabataLayout = null;
        target.tabataChoiceTextView = null;
        target.tabataDescriptionTextView = null;
    }
}
