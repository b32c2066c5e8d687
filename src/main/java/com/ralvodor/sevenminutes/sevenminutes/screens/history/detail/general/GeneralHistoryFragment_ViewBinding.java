/*
 * Connects GeneralHistoryFragment's five view fields to views found by id under a given root view,
 * and lets that connection be released once through unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class GeneralHistoryFragment_ViewBinding implements Unbinder {
    private GeneralHistoryFragment target;

    /**
     * Each lookup throws if source lacks the id or the view is not of the named type, so the
     * layout must contain all five views.
     */
    public GeneralHistoryFragment_ViewBinding(GeneralHistoryFragment target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.editTextView = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'editTextView'", TextView.class);
        target.generalHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_history_recycler_view, "field 'generalHistoryRecyclerView'", RecyclerView.class);
        target.noHistoryTextView = Utils.findRequiredViewAsType(source, R.id.no_history, "field 'noHistoryTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        GeneralHistoryFragment target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
