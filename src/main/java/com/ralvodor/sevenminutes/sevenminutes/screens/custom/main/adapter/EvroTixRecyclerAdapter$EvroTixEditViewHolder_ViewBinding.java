/*
 * Connects one edit-mode row holder to the views in its row layout and later disconnects it. The
 * constructor looks up the name and count text views and the edit, delete and drag buttons by id
 * under source. If any of them is missing or of another class, it throws IllegalStateException
 * with a message that names the field. unbind drops those references and may run only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixRecyclerAdapter$EvroTixEditViewHolder_ViewBinding
    implements Unbinder {
  private EvroTixRecyclerAdapter.EvroTixEditViewHolder target;

  public EvroTixRecyclerAdapter$EvroTixEditViewHolder_ViewBinding(
      EvroTixRecyclerAdapter.EvroTixEditViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.custom_workout_name,
        "field 'nameTextView'", TextView.class);
    target.countTextView =
        Utils.findRequiredViewAsType(source, R.id.custom_workout_exercise_count,
            "field 'countTextView'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_button,
        "field 'editButton'", ImageButton.class);
    target.deleteButton =
        Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'",
            ImageButton.class);
    target.dragButton = Utils.findRequiredViewAsType(source, R.id.drag_button,
        "field 'dragButton'", Button.class);
  }

  @Override public void unbind() {
    EvroTixRecyclerAdapter.EvroTixEditViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.countTextView = null;
    target.editButton = null;
    target.deleteButton = null;
    target.dragButton = null;
  }
}
