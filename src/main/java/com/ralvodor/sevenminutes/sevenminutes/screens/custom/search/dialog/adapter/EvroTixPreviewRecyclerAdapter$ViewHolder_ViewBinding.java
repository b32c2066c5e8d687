/*
 * Finds the image and name views of one preview row by id and writes them into the ViewHolder's
 * fields. Unbind nulls both fields and throws if it is called a second time.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixPreviewRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
		private EvroTixPreviewRecyclerAdapter.ViewHolder target;

		public EvroTixPreviewRecyclerAdapter$ViewHolder_ViewBinding(EvroTixPreviewRecyclerAdapter.ViewHolder target, View source) {
				this.target = target;

						target.imageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'imageView'", ImageView.class);
						target.nameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'nameTextView'", TextView.class);
				}

		@Override
		public void unbind() {
		    EvroTixPreviewRecyclerAdapter.ViewHolder target = this.target;
		    // Throws on a repeated unbind, because target was already nulled the first time.
		    if (target == null) throw new IllegalStateException("Bindings already cleared.");
		    this.target = null;

		    target.imageView = null;
		    target.nameTextView = null;
		}
}
