/*
 * Connects the settings fragment's annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up each id in the given root view and assigns the
 * matching field; unbind sets all twelve fields and the stored target to null. Because the fields
 * are package-private, this class must stay in the fragment's package.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class VideoExerciseTimerSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; null once unbind has run.
   */
  private VideoExerciseTimerSettingsFragment target;

  public VideoExerciseTimerSettingsFragment_ViewBinding(VideoExerciseTimerSettingsFragment videoExerciseTimerSettingsFragment, View view) {
    this.target = videoExerciseTimerSettingsFragment;
    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has another type, so the layout must supply all twelve ids with these types.
    videoExerciseTimerSettingsFragment.backButton = Utils.findRequiredViewAsType(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    videoExerciseTimerSettingsFragment.saveButton = Utils.findRequiredViewAsType(view, R.id.video_exercise_timer_settings_save, "field 'saveButton'", Button.class);
    videoExerciseTimerSettingsFragment.currentSettingsTitle = Utils.findRequiredViewAsType(view, R.id.current_settings_title, "field 'currentSettingsTitle'", TextView.class);
    videoExerciseTimerSettingsFragment.workTime = Utils.findRequiredViewAsType(view, R.id.work_time_text, "field 'workTime'", TextView.class);
    videoExerciseTimerSettingsFragment.workTimeValue = Utils.findRequiredViewAsType(view, R.id.work_time_value, "field 'workTimeValue'", TextView.class);
    videoExerciseTimerSettingsFragment.restTime = Utils.findRequiredViewAsType(view, R.id.rest_time_text, "field 'restTime'", TextView.class);
    videoExerciseTimerSettingsFragment.restTimeValue = Utils.findRequiredViewAsType(view, R.id.rest_time_value, "field 'restTimeValue'", TextView.class);
    videoExerciseTimerSettingsFragment.roundText = Utils.findRequiredViewAsType(view, R.id.round_text, "field 'roundText'", TextView.class);
    videoExerciseTimerSettingsFragment.roundValue = Utils.findRequiredViewAsType(view, R.id.round_value, "field 'roundValue'", TextView.class);
    videoExerciseTimerSettingsFragment.myWorkoutTitle = Utils.findRequiredViewAsType(view, R.id.my_workout_title, "field 'myWorkoutTitle'", TextView.class);
    videoExerciseTimerSettingsFragment.timersRecyclerView = Utils.findRequiredViewAsType(view, R.id.timers_recycle_view, "field 'timersRecyclerView'", RecyclerView.class);
    videoExerciseTimerSettingsFragment.recyclerControlButton = Utils.findRequiredViewAsType(view, R.id.recycler_control_button, "field 'recyclerControlButton'", Button.class);
  }

  @Override
  public void unbind() {
    VideoExerciseTimerSettingsFragment videoExerciseTimerSettingsFragment = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (videoExerciseTimerSettingsFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding holds no reference to the fragment afterward.
    this.target = null;
    // After these assignments, any fragment method that touches a bound view would meet null.
    videoExerciseTimerSettingsFragment.backButton = null;
    videoExerciseTimerSettingsFragment.saveButton = null;
    videoExerciseTimerSettingsFragment.currentSettingsTitle = null;
    videoExerciseTimerSettingsFragment.workTime = null;
    videoExerciseTimerSettingsFragment.workTimeValue = null;
    videoExerciseTimerSettingsFragment.restTime = null;
    videoExerciseTimerSettingsFragment.restTimeValue = null;
    videoExerciseTimerSettingsFragment.roundText = null;
    videoExerciseTimerSettingsFragment.roundValue = null;
    videoExerciseTimerSettingsFragment.myWorkoutTitle = null;
    videoExerciseTimerSettingsFragment.timersRecyclerView = null;
    videoExerciseTimerSettingsFragment.recyclerControlButton = null;
  }
}
