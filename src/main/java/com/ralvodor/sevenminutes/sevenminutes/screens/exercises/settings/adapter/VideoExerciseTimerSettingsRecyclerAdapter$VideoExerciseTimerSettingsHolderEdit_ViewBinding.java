/*
 * Connects an editable timer row's holder to its five child views and clears them again. The
 * constructor looks up interval_text, round_count_text, red_dot, delete_button and drag_button in
 * the row view and stores each in the holder's package-private field; unbind nulls all five and
 * the target. The holder constructor subscribes to deleteButton, so binding has to run first
 * there.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class VideoExerciseTimerSettingsRecyclerAdapter$VideoExerciseTimerSettingsHolderEdit_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterward.
   */
  private VideoExerciseTimerSettingsRecyclerAdapter.VideoExerciseTimerSettingsHolderEdit target;

  public VideoExerciseTimerSettingsRecyclerAdapter$VideoExerciseTimerSettingsHolderEdit_ViewBinding(VideoExerciseTimerSettingsRecyclerAdapter.VideoExerciseTimerSettingsHolderEdit videoExerciseTimerSettingsHolderEdit, View view) {
    this.target = videoExerciseTimerSettingsHolderEdit;
    // Each lookup throws IllegalStateException, naming the field, when the id is missing or the
    // view is of another type.
    videoExerciseTimerSettingsHolderEdit.intervalTextView = Utils.findRequiredViewAsType(view, R.id.interval_text, "field 'intervalTextView'", TextView.class);
    videoExerciseTimerSettingsHolderEdit.roundCountTextView = Utils.findRequiredViewAsType(view, R.id.round_count_text, "field 'roundCountTextView'", TextView.class);
    videoExerciseTimerSettingsHolderEdit.redDotImageView = Utils.findRequiredViewAsType(view, R.id.red_dot, "field 'redDotImageView'", ImageView.class);
    videoExerciseTimerSettingsHolderEdit.deleteButton = Utils.findRequiredViewAsType(view, R.id.delete_button, "field 'deleteButton'", Button.class);
    videoExerciseTimerSettingsHolderEdit.dragButton = Utils.findRequiredViewAsType(view, R.id.drag_button, "field 'dragButton'", Button.class);
  }

  @Override
  public void unbind() {
    VideoExerciseTimerSettingsRecyclerAdapter.VideoExerciseTimerSettingsHolderEdit videoExerciseTimerSettingsHolderEdit = this.target;
    // A second unbind throws because target is already null.
    if (videoExerciseTimerSettingsHolderEdit == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so nothing here still refers to the holder.
    this.target = null;
    videoExerciseTimerSettingsHolderEdit.intervalTextView = null;
    videoExerciseTimerSettingsHolderEdit.roundCountTextView = null;
    videoExerciseTimerSettingsHolderEdit.redDotImageView = null;
    videoExerciseTimerSettingsHolderEdit.deleteButton = null;
    videoExerciseTimerSettingsHolderEdit.dragButton = null;
  }
}
