/*
 * Fills a timer fragment's view fields from an inflated layout and empties them again. The
 * constructor looks up each of the 23 views by resource id, casts it to the field's declared type
 * and writes it straight into the fragment's field. unbind reverses this. The two must run in
 * order: construct once after the layout exists, then unbind once when the views go away. A second
 * unbind throws.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralvodor.sevenminutes.sevenminutes.R;

import butterknife.internal.Utils;

public class VideoExerciseTimerFragment_ViewBinding implements Unbinder {
  private VideoExerciseTimerFragment target;

  /**
   * source is the root of the inflated layout, and every id below must be found inside it. A
   * lookup that fails stops construction with an error naming the field from the quoted
   * description, and the fields set before it stay set.
   */
  public VideoExerciseTimerFragment_ViewBinding(VideoExerciseTimerFragment target, View source) {
    // Kept so unbind knows which fragment to clear; a null here later means the bindings were
    // already cleared.
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.calendarTextViewLayout = Utils.findRequiredViewAsType(source, R.id.date_text_layout, "field 'calendarTextViewLayout'", LinearLayout.class);
    target.calendarArrowImageView = Utils.findRequiredViewAsType(source, R.id.date_text_arrow, "field 'calendarArrowImageView'", ImageView.class);
    target.calendarTextView = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'calendarTextView'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.video_exercise_timer_save, "field 'saveButton'", Button.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_exercise_timer_view, "field 'videoView'", VideoView.class);
    target.weightTitle = Utils.findRequiredViewAsType(source, R.id.weight_title, "field 'weightTitle'", TextView.class);
    target.repetitionTitle = Utils.findRequiredViewAsType(source, R.id.repetition_title, "field 'repetitionTitle'", TextView.class);
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'timeTitle'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.material_calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    target.expandableCalendarLayout = Utils.findRequiredViewAsType(source, R.id.expandable_calendar_layout, "field 'expandableCalendarLayout'", ExpandableRelativeLayout.class);
    target.expandableTimerLayout = Utils.findRequiredViewAsType(source, R.id.expandable_timer_layout, "field 'expandableTimerLayout'", ExpandableRelativeLayout.class);
    target.roundLayout = Utils.findRequiredViewAsType(source, R.id.round_layout, "field 'roundLayout'", RelativeLayout.class);
    target.roundTitle = Utils.findRequiredViewAsType(source, R.id.round_text, "field 'roundTitle'", TextView.class);
    target.cellContainerLayout = Utils.findRequiredViewAsType(source, R.id.cell_container, "field 'cellContainerLayout'", LinearLayout.class);
    target.historyExerciseRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_exercise_recycler_view, "field 'historyExerciseRecyclerView'", RecyclerView.class);
    target.intervalButton = Utils.findRequiredViewAsType(source, R.id.interval_button, "field 'intervalButton'", Button.class);
    target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset_button, "field 'resetButton'", Button.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", Button.class);
    target.fullTime = Utils.findRequiredViewAsType(source, R.id.full_time_text, "field 'fullTime'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.work_time_text, "field 'workTime'", TextView.class);
    target.restTime = Utils.findRequiredViewAsType(source, R.id.rest_time_text, "field 'restTime'", TextView.class);
    target.fullTimeProgressBar = Utils.findRequiredViewAsType(source, R.id.full_progress_bar_text, "field 'fullTimeProgressBar'", ProgressBar.class);
  }

  /**
   * Releases the fragment's references to its views. Afterwards every bound field on the fragment
   * is null and must not be used until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoExerciseTimerFragment target = this.target;
    // A second call finds target null and fails here with a clear message, instead of a
    // NullPointerException on the first field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the fragment; the remaining work
    // goes through the local copy.
    this.target = null;

    // Nulling each field drops the fragment's hold on the view hierarchy, so the views can be
    // garbage collected even if the fragment object is kept.
    target.backButton = null;
    target.calendarTextViewLayout = null;
    target.calendarArrowImageView = null;
    target.calendarTextView = null;
    target.saveButton = null;
    target.videoView = null;
    target.weightTitle = null;
    target.repetitionTitle = null;
    target.timeTitle = null;
    target.calendarView = null;
    target.expandableCalendarLayout = null;
    target.expandableTimerLayout = null;
    target.roundLayout = null;
    target.roundTitle = null;
    target.cellContainerLayout = null;
    target.historyExerciseRecyclerView = null;
    target.intervalButton = null;
    target.resetButton = null;
    target.startButton = null;
    target.fullTime = null;
    target.workTime = null;
    target.restTime = null;
    target.fullTimeProgressBar = null;
  }
}
