/*
 * Butter Knife binding for one exercise row: the constructor fills the holder's image, name and
 * drag fields from the row view, and unbind clears them. ButterKnife.bind finds this class by its
 * name, the nested class name followed by _ViewBinding.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixDetailRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EvroTixDetailRecyclerAdapter.ViewHolder target;

    public EvroTixDetailRecyclerAdapter$ViewHolder_ViewBinding(EvroTixDetailRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // These ids must exist in the row layout with these view types, or binding throws when the
        // row is created.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'imageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'nameTextView'", TextView.class);
        target.dragButton = Utils.findRequiredViewAsType(source, R.id.drag_button, "field 'dragButton'", Button.class);
    }

    @Override
    public void unbind() {
        EvroTixDetailRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.nameTextView = null;
        target.dragButton = null;
    }
}
