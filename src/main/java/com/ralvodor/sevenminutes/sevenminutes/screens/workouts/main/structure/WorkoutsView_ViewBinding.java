/*
 * Looks up the required dehaze_button ImageButton in the given view when constructed, throwing
 * through Butter Knife if it is absent or of another type; the result stays local and unbind does
 * nothing.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.main.structure;

import static butterknife.internal.Utils.findRequiredViewAsType;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class WorkoutsView_ViewBinding implements Unbinder {
  public WorkoutsView_ViewBinding(WorkoutsView target, View view) {
    ImageButton picker = findRequiredViewAsType(view, R.id.dehaze_button, "field 'dehaze'", ImageButton.class);
  }

  @Override public void unbind() {
  }
}
