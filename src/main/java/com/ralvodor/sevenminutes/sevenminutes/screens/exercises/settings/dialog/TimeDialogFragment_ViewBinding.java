/*
 * Fills the fragment's four annotated view fields from the inflated view and clears them again on
 * unbind. Each lookup is required and typed, so a missing ID or wrong view class fails at binding
 * time, naming the field.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class TimeDialogFragment_ViewBinding implements Unbinder {
  private TimeDialogFragment target;

  public TimeDialogFragment_ViewBinding(TimeDialogFragment target, View source) {
    this.target = target;

    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);
    target.selectedTimerTitleTextView = Utils.findRequiredViewAsType(source, R.id.selected_timer_title, "field 'selectedTimerTitleTextView'", TextView.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneButton'", Button.class);
    target.wheelContainer = Utils.findRequiredViewAsType(source, R.id.wheel_container, "field 'wheelContainer'", LinearLayout.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws. Nulling the fields drops
   * the fragment's references to the old views.
   */
  @Override
  public void unbind() {
    TimeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.selectedTimerTitleTextView = null;
    target.doneButton = null;
    target.wheelContainer = null;
  }
}
