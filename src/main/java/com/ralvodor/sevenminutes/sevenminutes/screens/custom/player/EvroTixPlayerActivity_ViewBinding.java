/*
 * Connects the player activity's fields to views found by id under a root view, and releases them
 * in unbind. There are two kinds of lookup. An optional lookup leaves its field null when no view
 * has that id. A required lookup throws IllegalStateException, naming the field, when the view is
 * missing. Both kinds throw when the view found is not of the requested class. Activity code must
 * therefore null-check the optional fields, and every layout used with this activity must contain
 * all the required ids. unbind clears every field; a second call throws.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player;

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

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixPlayerActivity_ViewBinding implements Unbinder {

  /**
   * Set for the lifetime of the binding and nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  private EvroTixPlayerActivity target;

  public EvroTixPlayerActivity_ViewBinding(EvroTixPlayerActivity target, View source) {
    this.target = target;

    // The pager, the next-exercise panel, both exercise name views and the title are optional, so
    // a layout without them leaves these fields null instead of failing.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.pagerNextLayout = Utils.findOptionalViewAsType(source, R.id.rel_next, "field 'pagerNextLayout'",
        RelativeLayout.class);
    target.exerciseNameTextView = Utils.findOptionalViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'",
        TextView.class);
    target.nextExerciseNameTextView = Utils.findOptionalViewAsType(source, R.id.next_exercise_name, "field 'nextExerciseNameTextView'",
        TextView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    // From here on, the description panel and its controls are required. A missing id fails during
    // construction, before the activity can use any field.
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'",
        RelativeLayout.class);
    target.exerciseNameTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.exercise_name_title, "field 'exerciseNameTitleTextView'",
            TextView.class);
    target.exerciseTimeTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.exercise_time_title, "field 'exerciseTimeTitleTextView'",
            TextView.class);
    // The time control must be an ImageButton; a view of another class under this id makes the
    // lookup throw rather than return a mistyped view.
    target.exerciseTimeControlButton =
        Utils.findRequiredViewAsType(source, R.id.time_control_button, "field 'exerciseTimeControlButton'",
            ImageButton.class);
    target.previousExerciseButton =
        Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'previousExerciseButton'", ImageButton.class);
    target.nextExerciseButton =
        Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextExerciseButton'", ImageButton.class);
    // This second pair of previous and next buttons is optional. Either field may be null, while
    // the required prev and next buttons above are always set once construction succeeds.
    target.previousExerciseButtonLand = Utils.findOptionalViewAsType(source, R.id.prev_button_land,
        "field 'previousExerciseButtonLand'", ImageButton.class);
    target.nextExerciseButtonLand =
        Utils.findOptionalViewAsType(source, R.id.next_button_land, "field 'nextExerciseButtonLand'", ImageButton.class);
    // The skip-preview control is bound as a RelativeLayout, not as a button, so its view in the
    // layout must be a RelativeLayout or a subclass of it.
    target.skipPreviewButton = Utils.findRequiredViewAsType(source, R.id.skip_preview_button, "field 'skipPreviewButton'",
        RelativeLayout.class);
    // Both progress bars and the progress text are required.
    target.exerciseProgressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'exerciseProgressBar'", ProgressBar.class);
    target.fullProgressBar = Utils.findRequiredViewAsType(source, R.id.full_progress_bar, "field 'fullProgressBar'",
        ProgressBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'",
        TextView.class);
    // The sliding panel, the back button and the sliding button are optional; the playlist
    // RecyclerView that follows is required.
    target.slidingExerciseListLayout =
        Utils.findOptionalViewAsType(source, R.id.sliding_layout, "field 'slidingExerciseListLayout'", SlidingUpPanelLayout.class);
    target.backButton = Utils.findOptionalViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.slidingButton = Utils.findOptionalViewAsType(source, R.id.sliding_button, "field 'slidingButton'", ImageButton.class);
    target.playlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.playlist_recycler_view, "field 'playlistRecyclerView'",
        RecyclerView.class);
    // All rest-screen views are required: the layout, its titles, the remaining-time text and the
    // skip button, which must be a Button.
    target.restLayout = Utils.findRequiredViewAsType(source, R.id.rest_layout, "field 'restLayout'",
        LinearLayout.class);
    target.restTimeTitleTextView = Utils.findRequiredViewAsType(source, R.id.rest_time_title, "field 'restTimeTitleTextView'",
        TextView.class);
    target.restTimeValueTextView =
        Utils.findRequiredViewAsType(source, R.id.rest_time_text, "field 'restTimeValueTextView'", TextView.class);
    target.restNextExerciseTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.rest_next_exercise_title, "field 'restNextExerciseTitleTextView'",
            TextView.class);
    target.restExerciseNameTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.rest_exercise_name_title, "field 'restExerciseNameTitleTextView'",
            TextView.class);
    target.restExerciseTimeTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.rest_exercise_time_title, "field 'restExerciseTimeTitleTextView'",
            TextView.class);
    target.restSkipButton = Utils.findRequiredViewAsType(source, R.id.skip_rest_button, "field 'restSkipButton'",
        Button.class);
    // All finish-screen views, including the kcal info text, are required as well.
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'",
        LinearLayout.class);
    target.finishWorkoutTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.finish_round_workout_title, "field 'finishWorkoutTitleTextView'",
            TextView.class);
    target.finishDoneTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.finish_round_done_title, "field 'finishDoneTitleTextView'",
            TextView.class);
    target.finishKcalInfo = Utils.findRequiredViewAsType(source, R.id.kcal_info_text, "field 'finishKcalInfo'", TextView.class);
    // rootView is the view with the container id found under source, not source itself.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'rootView'", RelativeLayout.class);
    target.blurredImage = Utils.findRequiredViewAsType(source, R.id.blurred_image, "field 'blurredImage'", ImageView.class);
    // The video view must be a SurfaceView or a subclass of it.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SurfaceView.class);
    // whiteView is looked up without a class, so any View with this id is accepted and no type
    // check is made.
    target.whiteView = Utils.findRequiredView(source, R.id.white_view, "field 'whiteView'");
    // Each muscle image is a required ImageView with its own id, so a layout lacking any one of
    // them stops binding.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    target.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
    target.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
    target.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
    target.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
    target.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
    target.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
    target.imageViewHamstrings =
        Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
    target.imageViewLowerAbdominals =
        Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
    target.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
    target.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
    target.imageViewQuadriceps =
        Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
    target.imageViewShoulders =
        Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
    target.imageViewTriceps =
        Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
    target.imageViewUpperAbdominals =
        Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
    // The share button must be an ImageButton, while the done button must be a plain Button.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'",
        ImageButton.class);
    target.doneButton =
        Utils.findRequiredViewAsType(source, R.id.done_button, "field 'doneButton'", Button.class);
  }

  @Override public void unbind() {
    // target is copied to a local and the field is nulled before anything else, so a second call
    // finds null and throws.
    EvroTixPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. This includes the optional ones, which may
    // already be null.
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
