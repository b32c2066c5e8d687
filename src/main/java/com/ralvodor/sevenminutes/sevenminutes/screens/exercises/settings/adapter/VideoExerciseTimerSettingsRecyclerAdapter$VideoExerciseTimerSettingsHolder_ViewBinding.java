/*
 * Connects a plain timer row's holder to its interval text, round count text and red dot image,
 * then clears them on unbind. The constructor stores each found view in the holder's
 * package-private field; unbind nulls all three and the target.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class VideoExerciseTimerSettingsRecyclerAdapter$VideoExerciseTimerSettingsHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterward.
   */
  private VideoExerciseTimerSettingsRecyclerAdapter.VideoExerciseTimerSettingsHolder target;

  public VideoExerciseTimerSettingsRecyclerAdapter$VideoExerciseTimerSettingsHolder_ViewBinding(VideoExerciseTimerSettingsRecyclerAdapter.VideoExerciseTimerSettingsHolder videoExerciseTimerSettingsHolder, View view) {
    this.target = videoExerciseTimerSettingsHolder;
    // Throws IllegalStateException, naming the field, when an id is missing or has the wrong view
    // type.
    videoExerciseTimerSettingsHolder.intervalTextView = Utils.findRequiredViewAsType(view, R.id.interval_text, "field 'intervalTextView'", TextView.class);
    videoExerciseTimerSettingsHolder.roundCountTextView = Utils.findRequiredViewAsType(view, R.id.round_count_text, "field 'roundCountTextView'", TextView.class);
    videoExerciseTimerSettingsHolder.redDotImageView = Utils.findRequiredViewAsType(view, R.id.red_dot, "field 'redDotImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoExerciseTimerSettingsRecyclerAdapter.VideoExerciseTimerSettingsHolder videoExerciseTimerSettingsHolder = this.target;
    // Calling unbind twice throws here because target is already null.
    if (videoExerciseTimerSettingsHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    videoExerciseTimerSettingsHolder.intervalTextView = null;
    videoExerciseTimerSettingsHolder.roundCountTextView = null;
    videoExerciseTimerSettingsHolder.redDotImageView = null;
  }
}
