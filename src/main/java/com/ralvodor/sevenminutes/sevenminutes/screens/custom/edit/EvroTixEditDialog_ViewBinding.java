/*
 * Assigns the dialog's four sheet buttons from a given view by id and clears them again; a view
 * that is missing or of another type fails the lookup with an exception.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixEditDialog_ViewBinding implements Unbinder {
  private EvroTixEditDialog target;

  public EvroTixEditDialog_ViewBinding(EvroTixEditDialog target, View source) {
    this.target = target;

    target.addRemoveExercisesTextView = Utils.findRequiredViewAsType(source, R.id.add_exercises_button, "field 'addRemoveExercisesTextView'", TextView.class);
    target.renameWorkoutTextView = Utils.findRequiredViewAsType(source, R.id.rename_workout_button, "field 'renameWorkoutTextView'", TextView.class);
    target.changeOrderTextView = Utils.findRequiredViewAsType(source, R.id.change_order_button, "field 'changeOrderTextView'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EvroTixEditDialog target = this.target;
    // this.target is cleared first, so a second unbind on the same binding throws instead of
    // running again; the fields then stay null until the dialog is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addRemoveExercisesTextView = null;
    target.renameWorkoutTextView = null;
    target.changeOrderTextView = null;
    target.cancelTextView = null;
  }
}
