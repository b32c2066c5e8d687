/*
 * Connects DownloadDialogView's seven annotated fields to views found by ID in the given root,
 * checking each view's type, and clears them on unbind. The constructor fails at the first missing
 * or mismatched view, leaving the fields before it assigned. After unbind, the dialog's widget
 * fields are null, so its methods that touch widgets must not be called.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class DownloadDialogView_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; the null value marks the bindings as
	 * already cleared.
	 */
	private DownloadDialogView target;

	public DownloadDialogView_ViewBinding(DownloadDialogView target, View source) {
		this.target = target;

		target.downloadingVideoTextView = Utils.findRequiredViewAsType(source, R.id.downloading_videos_text, "field 'downloadingVideoTextView'", TextView.class);
		target.downloadingPercentTextView = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'downloadingPercentTextView'", TextView.class);
		target.downloadingProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'downloadingProgressBar'", ProgressBar.class);
		target.cancel = Utils.findRequiredViewAsType(source, R.id.progress_dialog_footer, "field 'cancel'", TextView.class);
		target.downloadCompletedLayout = Utils.findRequiredViewAsType(source, R.id.download_completed_layout, "field 'downloadCompletedLayout'", RelativeLayout.class);
		target.downloadCompletedTextView = Utils.findRequiredViewAsType(source, R.id.download_completed_textView, "field 'downloadCompletedTextView'", TextView.class);
		target.startWorkoutButton = Utils.findRequiredViewAsType(source, R.id.start_workout_button, "field 'startWorkoutButton'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DownloadDialogView target = this.target;
		// The target is read and nulled before its fields, so a second unbind fails fast instead
		// of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.downloadingVideoTextView = null;
		target.downloadingPercentTextView = null;
		target.downloadingProgressBar = null;
		target.cancel = null;
		target.downloadCompletedLayout = null;
		target.downloadCompletedTextView = null;
		target.startWorkoutButton = null;
	}
}
