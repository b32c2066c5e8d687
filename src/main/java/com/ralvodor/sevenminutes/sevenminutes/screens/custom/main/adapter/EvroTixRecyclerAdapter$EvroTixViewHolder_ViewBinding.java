/*
 * Connects a plain row holder's name and count text views to its row layout by id, and clears them
 * again in unbind. A view that is missing or of another class makes the constructor throw
 * IllegalStateException with a message that names the field.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixRecyclerAdapter$EvroTixViewHolder_ViewBinding implements Unbinder {
  private EvroTixRecyclerAdapter.EvroTixViewHolder target;

  public EvroTixRecyclerAdapter$EvroTixViewHolder_ViewBinding(
      EvroTixRecyclerAdapter.EvroTixViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.custom_workout_name,
        "field 'nameTextView'", TextView.class);
    target.countTextView =
        Utils.findRequiredViewAsType(source, R.id.custom_workout_exercise_count,
            "field 'countTextView'", TextView.class);
  }

  @Override public void unbind() {
    EvroTixRecyclerAdapter.EvroTixViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind throws instead of
    // passing silently.
    this.target = null;

    target.nameTextView = null;
    target.countTextView = null;
  }
}
