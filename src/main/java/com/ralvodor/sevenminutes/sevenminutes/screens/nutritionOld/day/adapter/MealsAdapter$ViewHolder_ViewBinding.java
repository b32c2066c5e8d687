/*
 * Wires the three views of a meal row into a MealsAdapter.ViewHolder. The constructor finds each
 * id in the row view and assigns it to the matching holder field, and throws if a view is absent
 * or has the wrong type.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MealsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MealsAdapter.ViewHolder target;

  public MealsAdapter$ViewHolder_ViewBinding(MealsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mealsImageView = Utils.findRequiredViewAsType(source, R.id.meals_image, "field 'mealsImageView'", ImageView.class);
    target.mealsTitleTextView = Utils.findRequiredViewAsType(source, R.id.meals_title_text_view, "field 'mealsTitleTextView'", TextView.class);
    target.mealsNameTextView = Utils.findRequiredViewAsType(source, R.id.meals_name_text_view, "field 'mealsNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the reference to the holder is cleared. The views already assigned to its fields stay
    // set.
    target = null;
  }
}
