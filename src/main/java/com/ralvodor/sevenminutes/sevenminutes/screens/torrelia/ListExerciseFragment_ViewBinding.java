/*
 * Fills the three view fields of ListExerciseFragment from an inflated view and clears them again.
 * The recycler list is required, so a layout without its id fails at binding time, while both
 * buttons are optional and may be left null. unbind nulls the target first, so a second call
 * throws.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import butterknife.internal.Utils;

public class ListExerciseFragment_ViewBinding implements Unbinder {
  private ListExerciseFragment target;

  public ListExerciseFragment_ViewBinding(ListExerciseFragment target, View source) {
    this.target = target;

    // The description string is used in the error message when the id is missing or has the wrong
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_Exercises, "field 'recyclerView'", RecyclerView.class);
    target.startExercise = Utils.findOptionalViewAsType(source, R.id.btn_start_exercises, "field 'startExercise'", Button.class);
    target.backButton = Utils.findOptionalViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListExerciseFragment target = this.target;
    // Guards against a double unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.startExercise = null;
    target.backButton = null;
  }
}
