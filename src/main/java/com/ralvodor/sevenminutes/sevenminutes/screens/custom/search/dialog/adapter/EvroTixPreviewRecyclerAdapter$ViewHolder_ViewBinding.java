package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.adapter;

import a2.a_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the image and name views of a single row; the ids must match the
 * custom_workout_preview_recycler_row layout.
 */
public class EvroTixPreviewRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
		private EvroTixPreviewRecyclerAdapter.ViewHolder target;

		public EvroTixPreviewRecyclerAdapter$ViewHolder_ViewBinding(EvroTixPreviewRecyclerAdapter.ViewHolder target, View source) {
				this.target = target;

						target.imageView = a_2.d(source, R.id.exercise_image, "field 'imageView'", ImageView.class);
						target.nameTextView = a_2.d(source, R.id.exercise_name, "field 'nameTextView'", TextView.class);
				}
		}
