/*
 * Butter Knife view binding for the detail fragment: the constructor looks up eight views in the
 * inflated layout and stores them in the fragment's fields, and unbind clears them again. It must
 * be built after the layout exists and unbound at most once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixDetailFragment_ViewBinding implements Unbinder {
    private EvroTixDetailFragment target;

    public EvroTixDetailFragment_ViewBinding(EvroTixDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent or the view
        // has another type, so a layout change that drops one of these ids breaks binding at once
        // rather than leaving a null field.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.previousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'previousButton'", ImageButton.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageButton.class);
        target.exercisesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_Exercises, "field 'exercisesRecyclerView'", RecyclerView.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.start_workout_button, "field 'startButton'", Button.class);
    }

    @Override
    public void unbind() {
        EvroTixDetailFragment target = this.target;
        // A second unbind throws, since target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment let go of its old views while the fragment itself
        // lives on.
        target.backButton = null;
        target.titleTextView = null;
        target.saveButton = null;
        target.viewPager = null;
        target.previousButton = null;
        target.nextButton = null;
        target.exercisesRecyclerView = null;
        target.startButton = null;
    }
}
