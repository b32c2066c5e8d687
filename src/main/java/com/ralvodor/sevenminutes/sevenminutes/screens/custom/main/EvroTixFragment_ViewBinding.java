/*
 * Connects each @BindView field of EvroTixFragment to its view. ButterKnife.bind(this, view) in
 * the fragment leads to this constructor, which looks up every id in the given root view and
 * assigns the result to the matching field. Utils.findRequiredViewAsType throws an exception that
 * quotes the field description when an id is missing or its view has another type. unbind clears
 * all those fields again and may be called only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

/**
 * Keeps the bound fragment from construction until unbind; a null target means the bindings are
 * gone.
 */
public class EvroTixFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind's check depends on this.
     */
    private EvroTixFragment target;

    @UiThread
    public EvroTixFragment_ViewBinding(EvroTixFragment target, View source) {
        this.target = target;

        // Each lookup passes the id, the field description used in any failure message, and the
        // class the view must have.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'editButton'", ImageButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.createNewWorkoutTextView = Utils.findRequiredViewAsType(source, R.id.create_new_workout_text, "field 'createNewWorkoutTextView'", TextView.class);
        target.createNewWorkoutButton = Utils.findRequiredViewAsType(source, R.id.create_new_workout_button, "field 'createNewWorkoutButton'", ImageButton.class);
        target.workoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_workout_recycler_view, "field 'workoutRecyclerView'", RecyclerView.class);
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
        // The last field; after this every @BindView field of the fragment refers to a view inside
        // source.
        target.paidLayout = Utils.findRequiredViewAsType(source, R.id.workouts_paid_layout, "field 'paidLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvroTixFragment target = this.target;
        // A repeated unbind ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view tree be freed while the fragment object
        // stays alive.
        target.backButton = null;
        target.editButton = null;
        target.titleTextView = null;
        target.createNewWorkoutTextView = null;
        target.createNewWorkoutButton = null;
        target.workoutRecyclerView = null;
        target.subscriptionTitleTextView = null;
        target.closeButton = null;
        target.restoreButton = null;
        target.bonus1 = null;
        target.bonus2 = null;
        target.bonus3 = null;
        target.bonus4 = null;
        target.monthlyTrialDaysTextView = null;
        target.monthlyPriceTextView = null;
        target.tryItNowTrialDaysTextView = null;
        target.tryItNowPriceTextView = null;
        target.termsTextView = null;
        target.plansRecyclerView = null;
        target.previousButton = null;
        target.nextButton = null;
        target.monthButton = null;
        target.yearButton = null;
        target.paidLayout = null;
    }
}
