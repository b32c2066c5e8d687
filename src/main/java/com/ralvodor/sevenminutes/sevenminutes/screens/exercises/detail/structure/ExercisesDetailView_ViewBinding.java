package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.detail.structure;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binder for ExercisesDetailView
 */
public class ExercisesDetailView_ViewBinding implements Unbinder {

	/**
	 * Requires R.id.back_button as an ImageButton, then always throws without storing it.
	 */
	public ExercisesDetailView_ViewBinding(ExercisesDetailView target, View source) {
		ImageButton backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
		// The view has no field for this button, so binding always stops here
		throw null;
	}

	/**
	 * Nothing was stored, so there is nothing to clear.
	 */
	@Override
	@CallSuper
	public void unbind() {
	}
}
