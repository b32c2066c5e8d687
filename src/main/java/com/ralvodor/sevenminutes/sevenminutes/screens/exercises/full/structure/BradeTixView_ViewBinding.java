/*
 * Connects BradeTixView's eleven annotated widget fields to views found by ID in the inflated
 * root, checking each view's type, and clears them on unbind. Lookups run in field order, and the
 * first missing or mismatched ID stops construction with an exception, leaving the earlier fields
 * set. The layout's pager, indicator and name views must be the CustomViewPager, CircleIndicator
 * and AutofitTextView classes named here.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.CustomViewPager;

import me.grantland.widget.AutofitTextView;
import me.relex.circleindicator.CircleIndicator;

public class BradeTixView_ViewBinding implements Unbinder {
	/**
	 * Cleared on the first unbind; its null value is how a repeated unbind is detected.
	 */
	private BradeTixView target;

	public BradeTixView_ViewBinding(BradeTixView target, View source) {
		this.target = target;

		target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
		target.indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'indicator'", CircleIndicator.class);
		target.bradeTixNameTitle = Utils.findRequiredViewAsType(source, R.id.full_exercise_name_title, "field 'bradeTixNameTitle'", TextView.class);
		target.bradeTixName = Utils.findRequiredViewAsType(source, R.id.full_exercise_name, "field 'bradeTixName'", AutofitTextView.class);
		target.previousExerciseButton = Utils.findRequiredViewAsType(source, R.id.previous_exercise_btn, "field 'previousExerciseButton'", ImageButton.class);
		target.nextExerciseButton = Utils.findRequiredViewAsType(source, R.id.next_exercise_btn, "field 'nextExerciseButton'", ImageButton.class);
		target.bradeTixPhotosViewPager = Utils.findRequiredViewAsType(source, R.id.full_exercise_photos_view_pager, "field 'bradeTixPhotosViewPager'",
				CustomViewPager.class);
		target.bradeTixMuscleDescription = Utils.findRequiredViewAsType(source, R.id.full_exercise_muscle_description, "field 'bradeTixMuscleDescription'",
				TextView.class);
		target.playVideoButton = Utils.findRequiredViewAsType(source, R.id.green_play_exercise_btn, "field 'playVideoButton'", ImageButton.class);
		target.editImageButton = Utils.findRequiredViewAsType(source, R.id.full_exercise_edit, "field 'editImageButton'", ImageButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BradeTixView target = this.target;
		// The target is read and nulled before its fields, so a second call fails fast instead of
		// clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Afterwards the view's widget fields are null, so methods such as showExerciseName or
		// setNextButtonVisible would throw NullPointerException.
		target.backButton = null;
		target.title = null;
		target.indicator = null;
		target.bradeTixNameTitle = null;
		target.bradeTixName = null;
		target.previousExerciseButton = null;
		target.nextExerciseButton = null;
		target.bradeTixPhotosViewPager = null;
		target.bradeTixMuscleDescription = null;
		target.playVideoButton = null;
		target.editImageButton = null;
	}
}
