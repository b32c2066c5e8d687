/*
 * Looks up each view that NutritionDaysFragment uses in the inflated source view and writes it
 * straight into the fragment's fields, so those fields cannot be private. The constructor does all
 * the work in one pass, and unbind only lets go of the fragment.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

/**
 * Binds every field of the fragment by view id and expected type.
 */
public class NutritionDaysFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this instance filled; unbind sets it back to null.
   */
  private NutritionDaysFragment target;

  /**
   * Each lookup searches source by id and casts the view to the given class. It fails with an
   * exception naming the field if the id is absent or the view has another type, so a layout
   * missing any of these twenty-one views cannot be bound at all.
   */
  public NutritionDaysFragment_ViewBinding(NutritionDaysFragment target, View source) {
    this.target = target;

    // The quoted text is used only in that failure message; the result is assigned directly to the
    // fragment's field, with no setter involved.
    target.nutritionRecyclerView = Utils.findRequiredViewAsType(source, R.id.nutrition_recycler_view, "field 'nutritionRecyclerView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.subscriptionTitleTextView = Utils.findRequiredViewAsType(source, R.id.subscription_title_text_view, "field 'subscriptionTitleTextView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.previousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'previousButton'", ImageButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageButton.class);
    target.plansRecyclerView = Utils.findRequiredViewAsType(source, R.id.plans_recycler_view, "field 'plansRecyclerView'", RecyclerView.class);
    target.monthButton = Utils.findRequiredViewAsType(source, R.id.month_button, "field 'monthButton'", Button.class);
    target.yearButton = Utils.findRequiredViewAsType(source, R.id.year_button, "field 'yearButton'", Button.class);
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.terms_text_view, "field 'termsTextView'", AutofitTextView.class);
    target.monthlyPriceTextView = Utils.findRequiredViewAsType(source, R.id.monthly_price_text_view, "field 'monthlyPriceTextView'", TextView.class);
    target.monthlyTrialDaysTextView = Utils.findRequiredViewAsType(source, R.id.monthly_trial_days_text_view, "field 'monthlyTrialDaysTextView'", TextView.class);
    target.tryItNowPriceTextView = Utils.findRequiredViewAsType(source, R.id.try_it_now_price_text_view, "field 'tryItNowPriceTextView'", TextView.class);
    target.tryItNowTrialDaysTextView = Utils.findRequiredViewAsType(source, R.id.try_it_now_trial_days_text_view, "field 'tryItNowTrialDaysTextView'", TextView.class);
    target.bonus1 = Utils.findRequiredViewAsType(source, R.id.bonus1, "field 'bonus1'", TextView.class);
    target.bonus2 = Utils.findRequiredViewAsType(source, R.id.bonus2, "field 'bonus2'", TextView.class);
    target.bonus3 = Utils.findRequiredViewAsType(source, R.id.bonus3, "field 'bonus3'", TextView.class);
    target.bonus4 = Utils.findRequiredViewAsType(source, R.id.bonus4, "field 'bonus4'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", Button.class);
    target.restoreButton = Utils.findRequiredViewAsType(source, R.id.restore_button, "field 'restoreButton'", Button.class);
    // The order of the lookups carries no meaning: each field is independent, so one can be added
    // or removed without touching the others.
    target.paidLayout = Utils.findRequiredViewAsType(source, R.id.paid_layout, "field 'paidLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Only this reference is dropped; the fragment's fields still point at their views and are not
    // cleared here, and calling unbind again does nothing more.
    target = null;
  }
}
