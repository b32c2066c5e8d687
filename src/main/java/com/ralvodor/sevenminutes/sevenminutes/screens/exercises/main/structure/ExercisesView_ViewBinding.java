/*
 * Binds an ExercisesView by looking up its required dehaze_button ImageButton in the given root
 * view; the button lives only in a local, so unbind has nothing to clear.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.main.structure;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExercisesView_ViewBinding implements Unbinder {
  public ExercisesView_ViewBinding(ExercisesView exercisesView, View view) {
    // Fails with IllegalStateException when the layout lacks dehaze_button or it is not an
    // ImageButton.
    ImageButton dehazeButton = Utils.findRequiredViewAsType(view, R.id.dehaze_button, "field 'dehaze'", ImageButton.class);
    throw null;
  }

  @Override
  public void unbind() {
    // No views are kept by this binding.
  }
}
