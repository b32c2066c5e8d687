/*
 * Binds and releases the name label and arrow of a ParentCategoryViewHolder, matching each field
 * to its view id in the header layout.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter.expandable;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ParentCategoryViewHolder_ViewBinding implements Unbinder {
  private ParentCategoryViewHolder target;

  public ParentCategoryViewHolder_ViewBinding(ParentCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryNameTextView'", TextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'arrowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParentCategoryViewHolder target = this.target;
    // Calling unbind twice throws; the fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryNameTextView = null;
    target.arrowImageView = null;
  }
}
