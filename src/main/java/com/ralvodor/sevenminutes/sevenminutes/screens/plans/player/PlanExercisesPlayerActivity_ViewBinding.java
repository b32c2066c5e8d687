/*
 * Connects the player activity's fields to views in the inflated layout, and later releases them.
 * The constructor looks up each view by resource id under source and writes it straight into the
 * matching field of target. This means the layout must be inflated before construction, and the
 * fields must be reachable from this package. unbind reverses this by nulling every field the
 * constructor set. The binding keeps its single target reference between the two calls, and unbind
 * may run only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.player;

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

import butterknife.internal.Utils;

public class PlanExercisesPlayerActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set by the constructor and cleared by unbind,
     * which treats null here as a sign of a repeated call.
     */
    private PlanExercisesPlayerActivity target;

    /**
     * Lookups run in field order and stop at the first failure. A required view that is missing or
     * of the wrong class makes ButterKnife throw IllegalStateException, whose message quotes the
     * description string, such as "field 'descriptionLayout'". Any later fields stay unset.
     */
    public PlanExercisesPlayerActivity_ViewBinding(PlanExercisesPlayerActivity target, View source) {
        this.target = target;

        // Optional lookups return null when the id is absent from source instead of throwing. So
        // viewPager and the other optional fields may be null, and the activity has to check them
        // before use. A view that is present but of the wrong class still throws.
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.pagerNextLayout = Utils.findOptionalViewAsType(source, R.id.rel_next, "field 'pagerNextLayout'", RelativeLayout.class);
        target.exerciseNameTextView = Utils.findOptionalViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'", TextView.class);
        target.nextExerciseNameTextView = Utils.findOptionalViewAsType(source, R.id.next_exercise_name, "field 'nextExerciseNameTextView'", TextView.class);
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        // From here on most lookups are required: the layout must contain description_layout and
        // the later required ids, or construction fails.
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", RelativeLayout.class);
        target.exerciseNameTitleTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name_title, "field 'exerciseNameTitleTextView'", TextView.class);
        target.exerciseTimeTitleTextView = Utils.findRequiredViewAsType(source, R.id.exercise_time_title, "field 'exerciseTimeTitleTextView'", TextView.class);
        target.exerciseTimeControlButton = Utils.findRequiredViewAsType(source, R.id.time_control_button, "field 'exerciseTimeControlButton'", ImageButton.class);
        target.previousExerciseButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'previousExerciseButton'", ImageButton.class);
        target.nextExerciseButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextExerciseButton'", ImageButton.class);
        // The two Land buttons are optional, unlike prev_button and next_button above. One layout
        // can therefore carry both pairs while another carries only the required pair.
        target.previousExerciseButtonLand = Utils.findOptionalViewAsType(source, R.id.prev_button_land, "field 'previousExerciseButtonLand'", ImageButton.class);
        target.nextExerciseButtonLand = Utils.findOptionalViewAsType(source, R.id.next_button_land, "field 'nextExerciseButtonLand'", ImageButton.class);
        target.skipPreviewButton = Utils.findRequiredViewAsType(source, R.id.skip_preview_button, "field 'skipPreviewButton'", RelativeLayout.class);
        target.exerciseProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'exerciseProgressBar'", ProgressBar.class);
        target.fullProgressBar = Utils.findRequiredViewAsType(source, R.id.full_progress_bar, "field 'fullProgressBar'", ProgressBar.class);
        target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
        // The sliding panel and its back and sliding buttons are optional too, whereas the
        // playlist RecyclerView below is required in every layout.
        target.slidingExerciseListLayout = Utils.findOptionalViewAsType(source, R.id.sliding_layout, "field 'slidingExerciseListLayout'", SlidingUpPanelLayout.class);
        target.backButton = Utils.findOptionalViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.slidingButton = Utils.findOptionalViewAsType(source, R.id.sliding_button, "field 'slidingButton'", ImageButton.class);
        target.playlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.playlist_recycler_view, "field 'playlistRecyclerView'", RecyclerView.class);
        target.restLayout = Utils.findRequiredViewAsType(source, R.id.rest_layout, "field 'restLayout'", LinearLayout.class);
        target.restTimeTitleTextView = Utils.findRequiredViewAsType(source, R.id.rest_time_title, "field 'restTimeTitleTextView'", TextView.class);
        target.restTimeValueTextView = Utils.findRequiredViewAsType(source, R.id.rest_time_text, "field 'restTimeValueTextView'", TextView.class);
        target.restNextExerciseTitleTextView = Utils.findRequiredViewAsType(source, R.id.rest_next_exercise_title, "field 'restNextExerciseTitleTextView'", TextView.class);
        target.restExerciseNameTitleTextView = Utils.findRequiredViewAsType(source, R.id.rest_exercise_name_title, "field 'restExerciseNameTitleTextView'", TextView.class);
        target.restExerciseTimeTitleTextView = Utils.findRequiredViewAsType(source, R.id.rest_exercise_time_title, "field 'restExerciseTimeTitleTextView'", TextView.class);
        target.restSkipButton = Utils.findRequiredViewAsType(source, R.id.skip_rest_button, "field 'restSkipButton'", Button.class);
        target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", LinearLayout.class);
        target.finishWorkoutTitleTextView = Utils.findRequiredViewAsType(source, R.id.finish_round_workout_title, "field 'finishWorkoutTitleTextView'", TextView.class);
        target.finishDoneTitleTextView = Utils.findRequiredViewAsType(source, R.id.finish_round_done_title, "field 'finishDoneTitleTextView'", TextView.class);
        target.finishKcalInfo = Utils.findRequiredViewAsType(source, R.id.kcal_info_text, "field 'finishKcalInfo'", TextView.class);
        target.allRepetitions = Utils.findRequiredViewAsType(source, R.id.all_repetitions, "field 'allRepetitions'", TextView.class);
        target.repetitionsCount = Utils.findRequiredViewAsType(source, R.id.repetitions_count, "field 'repetitionsCount'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'rootView'", RelativeLayout.class);
        target.blurredImage = Utils.findRequiredViewAsType(source, R.id.blurred_image, "field 'blurredImage'", ImageView.class);
        // videoView is bound as a SurfaceView, so any layout used here must declare video_view as
        // SurfaceView or a subclass of it.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SurfaceView.class);
        // whiteView uses the untyped lookup, so any View with this id is accepted and only its
        // presence is checked.
        target.whiteView = Utils.findRequiredView(source, R.id.white_view, "field 'whiteView'");
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
        // Every image view from back to upperabdominals is required, each under its own id.
        target.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
        target.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
        target.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
        target.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
        target.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
        target.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
        target.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        target.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        target.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        target.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
        target.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        target.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        target.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
        target.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageButton.class);
        target.doneButton = Utils.findRequiredViewAsType(source, R.id.done_button, "field 'doneButton'", Button.class);
    }

    /**
     * Drops the view references so the activity no longer holds them once its views are gone.
     * Calling it a second time throws.
     */
    public void unbind() {
        PlanExercisesPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails the check above.
        this.target = null;

        // Nulls every field the constructor assigned, optional ones included. After this, any
        // access from the activity sees null.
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
        target.allRepetitions = null;
        target.repetitionsCount = null;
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
