/*
 * Fills the nutrition day fragment's six view fields by looking each id up in the source view with
 * its expected type, and sets all of them to null on unbind. The fragment binds in onViewCreated
 * and reads these fields only after that, so the constructor must run before any of them is
 * touched.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class NutritionOneDayFragment_ViewBinding implements Unbinder {
  private NutritionOneDayFragment target;

  public NutritionOneDayFragment_ViewBinding(NutritionOneDayFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout change that drops one of these ids fails here.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.nutritionDaysItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.nutrition_days_item_title, "field 'nutritionDaysItemTitleTextView'", TextView.class);
    target.nutritionDaysItemDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.nutrition_days_item_description, "field 'nutritionDaysItemDescriptionTextView'", TextView.class);
    target.nutritionDayItemImageView = Utils.findRequiredViewAsType(source, R.id.nutrition_days_item_image, "field 'nutritionDayItemImageView'", ImageView.class);
    // The recycler view is typed as RecyclerView because the fragment sets its layout manager and
    // adapter right after binding.
    target.nutritionOneDayRecyclerView = Utils.findRequiredViewAsType(source, R.id.nutrition_one_day_recycler_view, "field 'nutritionOneDayRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NutritionOneDayFragment target = this.target;
    // Unbind works only once: the target is cleared before its fields, so a second call throws
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.nutritionDaysItemTitleTextView = null;
    target.nutritionDaysItemDescriptionTextView = null;
    target.nutritionDayItemImageView = null;
    target.nutritionOneDayRecyclerView = null;
  }
}
