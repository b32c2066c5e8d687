/*
 * Butter Knife binding for WorkoutsCategoryFragment, reached through ButterKnife.bind(this, view)
 * in onViewCreated. The constructor looks up each bound id in the inflated root, checks its type
 * and writes it into the fragment's package-private field, so those fields are usable only after
 * that call. unbind drops this object's reference to the fragment but leaves the fragment's view
 * fields set.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

public class WorkoutsCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear it.
   */
  private WorkoutsCategoryFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the field when an id is absent or
   * the view has another type; the quoted description is what that message shows.
   */
  public WorkoutsCategoryFragment_ViewBinding(WorkoutsCategoryFragment target, View source) {
    this.target = target;

    // All 22 lookups are independent, but a layout missing any one of these ids stops binding at
    // that line and leaves the later fields null.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dehaze_button, "field 'backButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.workoutCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.workouts_category_recycler_view, "field 'workoutCategoryRecyclerView'", RecyclerView.class);
    target.subscriptionTitleTextView = Utils.findRequiredViewAsType(source, R.id.subscription_title_text, "field 'subscriptionTitleTextView'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", Button.class);
    target.restoreButton = Utils.findRequiredViewAsType(source, R.id.restore_button, "field 'restoreButton'", Button.class);
    target.bonus1 = Utils.findRequiredViewAsType(source, R.id.bonus_text_1, "field 'bonus1'", TextView.class);
    target.bonus2 = Utils.findRequiredViewAsType(source, R.id.bonus_text_2, "field 'bonus2'", TextView.class);
    target.bonus3 = Utils.findRequiredViewAsType(source, R.id.bonus_text_3, "field 'bonus3'", TextView.class);
    target.bonus4 = Utils.findRequiredViewAsType(source, R.id.bonus_text_4, "field 'bonus4'", TextView.class);
    target.monthlyTrialDaysTextView = Utils.findRequiredViewAsType(source, R.id.monthly_trial_days, "field 'monthlyTrialDaysTextView'", TextView.class);
    target.monthlyPriceTextView = Utils.findRequiredViewAsType(source, R.id.monthly_price_text, "field 'monthlyPriceTextView'", TextView.class);
    target.tryItNowTrialDaysTextView = Utils.findRequiredViewAsType(source, R.id.try_it_now_trial_days, "field 'tryItNowTrialDaysTextView'", TextView.class);
    target.tryItNowPriceTextView = Utils.findRequiredViewAsType(source, R.id.try_it_now_price_text, "field 'tryItNowPriceTextView'", TextView.class);
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.termsTextView, "field 'termsTextView'", AutofitTextView.class);
    target.plansRecyclerView = Utils.findRequiredViewAsType(source, R.id.plans_recycler_view, "field 'plansRecyclerView'", RecyclerView.class);
    target.previousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'previousButton'", ImageButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageButton.class);
    target.monthButton = Utils.findRequiredViewAsType(source, R.id.monthly_button, "field 'monthButton'", Button.class);
    target.yearButton = Utils.findRequiredViewAsType(source, R.id.year_button, "field 'yearButton'", Button.class);
    target.paidLayout = Utils.findRequiredViewAsType(source, R.id.workouts_paid_layout, "field 'paidLayout'", LinearLayout.class);
    target.startCustom = Utils.findRequiredViewAsType(source, R.id.add_custom_workout, "field 'startCustom'", Button.class);
  }

  @Override
  public void unbind() {
    // Only this reference is cleared, so calling unbind again does nothing further.
    target = null;
  }
}
