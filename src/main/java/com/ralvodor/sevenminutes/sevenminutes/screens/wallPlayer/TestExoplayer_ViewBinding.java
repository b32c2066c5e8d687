/*
 * Links the view fields of the TestExoplayer screen to the views of an inflated layout, then
 * releases them later. The constructor looks up each field by resource id and casts it to the
 * field's declared type. Only the main player view is required; all the others are optional, so a
 * layout without one of them leaves that field null, and the screen must check before using it.
 * unbind drops the reference to the screen and sets back to null every field the constructor
 * assigned. This lets the views be freed along with the layout, and unbind may run only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.utils.text.OutlineTextView;

import butterknife.internal.Utils;

public class TestExoplayer_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; unbind sets this to null, which both marks the binding as
   * cleared and stops this object from keeping the screen alive.
   */
  private TestExoplayer target;

  public TestExoplayer_ViewBinding(TestExoplayer target, View source) {
    this.target = target;

    // The only required lookup: if the layout has no player_view, binding stops here with an error
    // that names "field 'playerView'".
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    // Optional lookups give null when the id is absent, but they still fail if a view with that id
    // exists under an incompatible type.
    target.nameExercise = Utils.findOptionalViewAsType(source, R.id.nameExercise, "field 'nameExercise'", OutlineTextView.class);
    target.circleProgressBar = Utils.findOptionalViewAsType(source, R.id.circleProgress, "field 'circleProgressBar'", CircleProgressBar.class);
    target.secondsRemain = Utils.findOptionalViewAsType(source, R.id.secondsRemain, "field 'secondsRemain'", TextView.class);
    target.allView = Utils.findOptionalViewAsType(source, R.id.allView, "field 'allView'", RelativeLayout.class);
    target.rlOverlay = Utils.findOptionalViewAsType(source, R.id.rlOverlay, "field 'rlOverlay'", RelativeLayout.class);
    target.containerHorProgress = Utils.findOptionalViewAsType(source, R.id.ll_horizontal_progress, "field 'containerHorProgress'", LinearLayout.class);
    target.playerViewNext = Utils.findOptionalViewAsType(source, R.id.player_view_next, "field 'playerViewNext'", PlayerView.class);
    target.tvNextExercise = Utils.findOptionalViewAsType(source, R.id.tv_next_exercise, "field 'tvNextExercise'", TextView.class);
    // The previous, next and start/stop controls are bound as RelativeLayout containers, not
    // buttons, so their click handling has to be attached to the layouts themselves.
    target.btnPrevious = Utils.findOptionalViewAsType(source, R.id.btn_previous, "field 'btnPrevious'", RelativeLayout.class);
    target.btnNext = Utils.findOptionalViewAsType(source, R.id.btn_next, "field 'btnNext'", RelativeLayout.class);
    target.startOrStop = Utils.findOptionalViewAsType(source, R.id.btn_start_stop, "field 'startOrStop'", RelativeLayout.class);
    target.goBack = Utils.findOptionalViewAsType(source, R.id.btn_go_back, "field 'goBack'", ImageButton.class);
    // Uses the same recyclerView_Exercises id as the list in ListExerciseFragment, but here it is
    // optional, so layouts without a list are allowed.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView_Exercises, "field 'recyclerView'", RecyclerView.class);
    target.smallPlayer = Utils.findOptionalViewAsType(source, R.id.rl_next_video_preview, "field 'smallPlayer'", RelativeLayout.class);
    target.finishLayout = Utils.findOptionalViewAsType(source, R.id.finish_layout, "field 'finishLayout'", LinearLayout.class);
    // From here through the upper-abdominals line, each body-region id maps to its own optional
    // ImageView field, with field names matching the ids.
    target.imageViewBack = Utils.findOptionalViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    target.imageViewBiceps = Utils.findOptionalViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
    target.imageViewBody = Utils.findOptionalViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
    target.imageViewCalfs = Utils.findOptionalViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
    target.imageViewChest = Utils.findOptionalViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
    target.imageViewForearms = Utils.findOptionalViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
    target.imageViewGlutes = Utils.findOptionalViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
    target.imageViewHamstrings = Utils.findOptionalViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
    target.imageViewLowerAbdominals = Utils.findOptionalViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
    target.imageViewLowerBack = Utils.findOptionalViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
    target.imageViewObliques = Utils.findOptionalViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
    target.imageViewQuadriceps = Utils.findOptionalViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
    target.imageViewShoulders = Utils.findOptionalViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
    target.imageViewTriceps = Utils.findOptionalViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
    target.imageViewUpperAbdominals = Utils.findOptionalViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
    // The kcal text and the done button complete the set of views tied to the finish layout bound
    // above.
    target.finishKcalInfo = Utils.findOptionalViewAsType(source, R.id.kcal_info_text, "field 'finishKcalInfo'", TextView.class);
    target.doneButton = Utils.findOptionalViewAsType(source, R.id.done_button, "field 'doneButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestExoplayer target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a failure partway through still leaves the
    // binding marked as released.
    this.target = null;

    // This list mirrors the constructor one for one; a field that is bound but not cleared here
    // would keep its view alive after unbinding.
    target.playerView = null;
    target.nameExercise = null;
    target.circleProgressBar = null;
    target.secondsRemain = null;
    target.allView = null;
    target.rlOverlay = null;
    target.containerHorProgress = null;
    target.playerViewNext = null;
    target.tvNextExercise = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.startOrStop = null;
    target.goBack = null;
    target.recyclerView = null;
    target.smallPlayer = null;
    target.finishLayout = null;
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
    target.finishKcalInfo = null;
    target.doneButton = null;
  }
}
