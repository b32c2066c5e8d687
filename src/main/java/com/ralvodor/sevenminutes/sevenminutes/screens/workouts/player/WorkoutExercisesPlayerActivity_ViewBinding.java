/*
 * Wires every view field of the workout player activity from an inflated layout and clears them
 * again. The constructor looks up each view by resource id through Butter Knife's helpers and
 * writes it straight into the activity's fields, so those fields must stay non-private and keep
 * the listed types. unbind first drops the stored activity reference and then nulls each field,
 * and it may run only once per binding.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player;

import static butterknife.internal.Utils.findOptionalViewAsType;
import static butterknife.internal.Utils.findRequiredView;
import static butterknife.internal.Utils.findRequiredViewAsType;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ralvodor.sevenminutes.sevenminutes.R;

public class WorkoutExercisesPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private WorkoutExercisesPlayerActivity target;

  /**
   * Assignments run in a fixed sequence. A required view that is missing throws partway through,
   * so the fields assigned before it stay set and the later ones stay unset. The quoted field text
   * only names the field in the exception message.
   */
  public WorkoutExercisesPlayerActivity_ViewBinding(WorkoutExercisesPlayerActivity target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is not in the inflated layout, so a layout
    // without these ids leaves the field null. Ten fields are bound this way, and activity code
    // must null-check them before use.
    target.viewPager = findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.pagerNextLayout = findOptionalViewAsType(source, R.id.rel_next, "field 'pagerNextLayout'", RelativeLayout.class);
    target.exerciseNameTextView = findOptionalViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'", TextView.class);
    target.nextExerciseNameTextView = findOptionalViewAsType(source, R.id.next_exercise_name, "field 'nextExerciseNameTextView'", TextView.class);
    target.titleTextView = findOptionalViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view's class does not match the requested type. Every layout used with this activity
    // must therefore contain all the required ids.
    target.descriptionLayout = findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", RelativeLayout.class);
    target.exerciseNameTitleTextView = findRequiredViewAsType(source, R.id.exercise_name_title, "field 'exerciseNameTitleTextView'", TextView.class);
    target.exerciseTimeTitleTextView = findRequiredViewAsType(source, R.id.exercise_time_title, "field 'exerciseTimeTitleTextView'", TextView.class);
    target.exerciseTimeControlButton = findRequiredViewAsType(source, R.id.time_control_button, "field 'exerciseTimeControlButton'", ImageButton.class);
    target.previousExerciseButton = findRequiredViewAsType(source, R.id.prev_button, "field 'previousExerciseButton'", ImageButton.class);
    target.nextExerciseButton = findRequiredViewAsType(source, R.id.next_button, "field 'nextExerciseButton'", ImageButton.class);
    // Optional like the other lookups of this kind: absent from a layout, the field is left null.
    target.previousExerciseButtonLand = findOptionalViewAsType(source, R.id.prev_button_land, "field 'previousExerciseButtonLand'", ImageButton.class);
    target.nextExerciseButtonLand = findOptionalViewAsType(source, R.id.next_button_land, "field 'nextExerciseButtonLand'", ImageButton.class);
    target.skipPreviewButton = findRequiredViewAsType(source, R.id.skip_preview_button, "field 'skipPreviewButton'", RelativeLayout.class);
    target.exerciseProgressBar = findRequiredViewAsType(source, R.id.progress_bar, "field 'exerciseProgressBar'", ProgressBar.class);
    target.fullProgressBar = findRequiredViewAsType(source, R.id.full_progress_bar, "field 'fullProgressBar'", ProgressBar.class);
    target.progressTextView = findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
    // Optional, so code that drives the sliding panel, back button or sliding button must cope
    // with null.
    target.slidingExerciseListLayout = findOptionalViewAsType(source, R.id.sliding_layout, "field 'slidingExerciseListLayout'", SlidingUpPanelLayout.class);
    target.backButton = findOptionalViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.slidingButton = findOptionalViewAsType(source, R.id.sliding_button, "field 'slidingButton'", ImageButton.class);
    target.playlistRecyclerView = findRequiredViewAsType(source, R.id.playlist_recycler_view, "field 'playlistRecyclerView'", RecyclerView.class);
    target.restLayout = findRequiredViewAsType(source, R.id.rest_layout, "field 'restLayout'", LinearLayout.class);
    target.restTimeTitleTextView = findRequiredViewAsType(source, R.id.rest_time_title, "field 'restTimeTitleTextView'", TextView.class);
    target.restTimeValueTextView = findRequiredViewAsType(source, R.id.rest_time_text, "field 'restTimeValueTextView'", TextView.class);
    target.restNextExerciseTitleTextView = findRequiredViewAsType(source, R.id.rest_next_exercise_title, "field 'restNextExerciseTitleTextView'", TextView.class);
    target.restExerciseNameTitleTextView = findRequiredViewAsType(source, R.id.rest_exercise_name_title, "field 'restExerciseNameTitleTextView'", TextView.class);
    target.restExerciseTimeTitleTextView = findRequiredViewAsType(source, R.id.rest_exercise_time_title, "field 'restExerciseTimeTitleTextView'", TextView.class);
    target.restSkipButton = findRequiredViewAsType(source, R.id.skip_rest_button, "field 'restSkipButton'", Button.class);
    target.finishLayout = findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", LinearLayout.class);
    target.finishWorkoutTitleTextView = findRequiredViewAsType(source, R.id.finish_round_workout_title, "field 'finishWorkoutTitleTextView'", TextView.class);
    target.finishDoneTitleTextView = findRequiredViewAsType(source, R.id.finish_round_done_title, "field 'finishDoneTitleTextView'", TextView.class);
    target.finishKcalInfo = findRequiredViewAsType(source, R.id.kcal_info_text, "field 'finishKcalInfo'", TextView.class);
    target.rootView = findRequiredViewAsType(source, R.id.container, "field 'rootView'", RelativeLayout.class);
    target.blurredImage = findRequiredViewAsType(source, R.id.blurred_image, "field 'blurredImage'", ImageView.class);
    target.videoView = findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SurfaceView.class);
    // findRequiredView skips the type cast and returns a plain View. The layout may therefore use
    // any view class for white_view, but the id must still exist.
    target.whiteView = findRequiredView(source, R.id.white_view, "field 'whiteView'");
    target.imageViewBack = findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    target.imageViewBiceps = findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
    target.imageViewBody = findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
    target.imageViewCalfs = findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
    target.imageViewChest = findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
    target.imageViewForearms = findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
    target.imageViewGlutes = findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
    target.imageViewHamstrings = findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
    target.imageViewLowerAbdominals = findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
    target.imageViewLowerBack = findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
    target.imageViewObliques = findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
    target.imageViewQuadriceps = findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
    target.imageViewShoulders = findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
    target.imageViewTriceps = findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
    target.imageViewUpperAbdominals = findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
    target.shareButton = findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageButton.class);
    target.doneButton = findRequiredViewAsType(source, R.id.done_button, "field 'doneButton'", Button.class);
  }

  /**
   * Nulls every field the constructor set, so that the activity holds no views after unbinding. It
   * covers the optional fields too, even when they were already null.
   */
  @Override
  public void unbind() {
    WorkoutExercisesPlayerActivity target = this.target;
    // this.target is cleared on the next line, so a second unbind call on the same binding throws
    // here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the local copy is what the assignments below
    // write through.
    this.target = null;

    target.viewPager = null;
    target.pagerNextLayout = null;
    target.exerciseNameTextView = null;
    target.nextExerciseNameTextView = null;
    target.titleTextView = null;
    target.descriptionLayout = null;
    target.exerciseNameTitleTextView = null;
    target.exerciseTimeTitleTextView = null;
    target.exerciseTimeControlButton = null;
    target.previousExerciseButton = null;
    target.nextExerciseButton = null;
    target.previousExerciseButtonLand = null;
    target.nextExerciseButtonLand = null;
    target.skipPreviewButton = null;
    target.exerciseProgressBar = null;
    target.fullProgressBar = null;
    target.progressTextView = null;
    target.slidingExerciseListLayout = null;
    target.backButton = null;
    target.slidingButton = null;
    target.playlistRecyclerView = null;
    target.restLayout = null;
    target.restTimeTitleTextView = null;
    target.restTimeValueTextView = null;
    target.restNextExerciseTitleTextView = null;
    target.restExerciseNameTitleTextView = null;
    target.restExerciseTimeTitleTextView = null;
    target.restSkipButton = null;
    target.finishLayout = null;
    target.finishWorkoutTitleTextView = null;
    target.finishDoneTitleTextView = null;
    target.finishKcalInfo = null;
    target.rootView = null;
    target.blurredImage = null;
    target.videoView = null;
    target.whiteView = null;
    target.imageViewBack = null;
    target.imageViewBiceps = null;
    target.imageViewBody = null;
    target.imageViewCalfs = null;
    target.imageViewChest = null;
    target.imageViewForearms = null;
    target.imageViewGlutes = null;
    target.imageViewHamstrings = null;
    target.imageViewLowerAbdominals = null;
    target.imageViewLowerBack = null;
    target.imageViewObliques = null;
    target.imageViewQuadriceps = null;
    target.imageViewShoulders = null;
    target.imageViewTriceps = null;
    target.imageViewUpperAbdominals = null;
    target.shareButton = null;
    target.doneButton = null;
  }
}
