/*
 * Binds the video exercise view's six widgets from its inflated root and clears them on unbind.
 * The constructor runs from ButterKnife.bind inside the VideoExerciseView constructor, before the
 * typefaces are applied. Each lookup fails with an error naming the field if its id is missing or
 * holds another view type. unbind clears its own target reference first, so a second call throws
 * rather than nulling the fields twice.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class VideoExerciseView_ViewBinding implements Unbinder {
  private VideoExerciseView target;

  public VideoExerciseView_ViewBinding(VideoExerciseView target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.previousExerciseButton = Utils.findRequiredViewAsType(source, R.id.previous_exercise_btn, "field 'previousExerciseButton'", ImageButton.class);
    target.nextExerciseButton = Utils.findRequiredViewAsType(source, R.id.next_exercise_btn, "field 'nextExerciseButton'", ImageButton.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_exercise_view, "field 'videoView'", VideoView.class);
    target.videoExerciseName = Utils.findRequiredViewAsType(source, R.id.video_exercise_name, "field 'videoExerciseName'", TextView.class);
    target.videoExerciseNameTitle = Utils.findRequiredViewAsType(source, R.id.video_exercise_name_title, "field 'videoExerciseNameTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExerciseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view wrapper's methods would hit null fields, so it must not be used once
    // unbound.
    target.backButton = null;
    target.previousExerciseButton = null;
    target.nextExerciseButton = null;
    target.videoView = null;
    target.videoExerciseName = null;
    target.videoExerciseNameTitle = null;
  }
}
