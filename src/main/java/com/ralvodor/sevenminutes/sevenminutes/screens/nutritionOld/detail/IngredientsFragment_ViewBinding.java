/*
 * Finds the eight views of the meal detail layout in the given root view and assigns each to the
 * matching IngredientsFragment field. Each lookup throws if its id is missing or has the wrong
 * view type. unbind only drops the reference to the fragment and leaves the fields set.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class IngredientsFragment_ViewBinding implements Unbinder {
  private IngredientsFragment target;

  public IngredientsFragment_ViewBinding(IngredientsFragment target, View source) {
    this.target = target;

    // The lookups are independent of each other, but all of them must succeed for the constructor
    // to finish. A layout lacking any one of these ids fails here rather than on first use.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.ingredientsImageView = Utils.findRequiredViewAsType(source, R.id.ingredients_image_view, "field 'ingredientsImageView'", ImageView.class);
    target.ingredientsButton = Utils.findRequiredViewAsType(source, R.id.ingredients_button, "field 'ingredientsButton'", TextView.class);
    target.stepsButton = Utils.findRequiredViewAsType(source, R.id.steps_button, "field 'stepsButton'", TextView.class);
    target.ingredientsContentTextView = Utils.findRequiredViewAsType(source, R.id.ingredients_content_text_view, "field 'ingredientsContentTextView'", TextView.class);
    target.stepsTextView = Utils.findRequiredViewAsType(source, R.id.steps_text_view, "field 'stepsTextView'", TextView.class);
    target.mealsNameTextView = Utils.findRequiredViewAsType(source, R.id.meals_name_text_view, "field 'mealsNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // After this call the binding no longer reaches the fragment, though the fragment still holds
    // its views.
    target = null;
  }
}
