/*
 * Connects each view field of SubscribeGeneral to its view in the inflated layout and later clears
 * them all. The constructor looks up every id under the source view, checks it against the
 * expected widget class, and keeps a reference to the fragment. unbind can run only once: it drops
 * that reference and sets every field it assigned back to null, so the fragment no longer holds
 * the views.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribe;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import butterknife.internal.Utils;

public class SubscribeGeneral_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what marks the bindings as already cleared.
     */
    private SubscribeGeneral target;

    public SubscribeGeneral_ViewBinding(SubscribeGeneral target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes it fail, and the
        // quoted field name identifies the failing field in that message.
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
        target.txtGetReady = Utils.findRequiredViewAsType(source, R.id.txtGetReady, "field 'txtGetReady'", TextView.class);
        target.txtLifeTime = Utils.findRequiredViewAsType(source, R.id.txt_lifetime, "field 'txtLifeTime'", TextView.class);
        target.txtLifeTime2 = Utils.findRequiredViewAsType(source, R.id.txt_lifetime2, "field 'txtLifeTime2'",
                TextView.class);
        target.txtOnlyNow = Utils.findRequiredViewAsType(source, R.id.txtOnlyNow, "field 'txtOnlyNow'", TextView.class);
        target.txtInfoMonthly = Utils.findRequiredViewAsType(source, R.id.info_monthly, "field 'txtInfoMonthly'",
                TextView.class);
        target.txtInfoMonthly2 = Utils.findRequiredViewAsType(source, R.id.info_monthly2, "field 'txtInfoMonthly2'",
                TextView.class);
        target.txtDay1 = Utils.findRequiredViewAsType(source, R.id.txt_day1, "field 'txtDay1'", TextView.class);
        target.txtDay1_ = Utils.findRequiredViewAsType(source, R.id.txt_day1_, "field 'txtDay1_'", TextView.class);
        target.txtDay2 = Utils.findRequiredViewAsType(source, R.id.txt_day2, "field 'txtDay2'", TextView.class);
        target.txtDay2_ = Utils.findRequiredViewAsType(source, R.id.txt_day2_, "field 'txtDay2_'", TextView.class);
        target.txtTry = Utils.findRequiredViewAsType(source, R.id.txt_try, "field 'txtTry'", TextView.class);
        target.txtTry_ = Utils.findRequiredViewAsType(source, R.id.txt_try_, "field 'txtTry_'", TextView.class);
        target.txtRestore = Utils.findRequiredViewAsType(source, R.id.txtRestore, "field 'txtRestore'", TextView.class);
        target.txtTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'txtTerms'", TextView.class);
        target.buttonLifeTime = Utils.findRequiredViewAsType(source, R.id.btn_lifetime, "field 'buttonLifeTime'",
                RelativeLayout.class);
        target.buttonMonth = Utils.findRequiredViewAsType(source, R.id.btn_month, "field 'buttonMonth'",
                RelativeLayout.class);
        target.buttonYear = Utils.findRequiredViewAsType(source, R.id.btn_year, "field 'buttonYear'",
                RelativeLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'",
                ImageButton.class);
    }

    @Override
    public void unbind() {
        SubscribeGeneral target = this.target;
        // A second unbind call throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // After this, fragment code that touches these fields sees null; the null check in
        // showLifetimePrice is what keeps a late price update from using a cleared view.
        target.txtStart = null;
        target.txtGetReady = null;
        target.txtLifeTime = null;
        target.txtLifeTime2 = null;
        target.txtOnlyNow = null;
        target.txtInfoMonthly = null;
        target.txtInfoMonthly2 = null;
        target.txtDay1 = null;
        target.txtDay1_ = null;
        target.txtDay2 = null;
        target.txtDay2_ = null;
        target.txtTry = null;
        target.txtTry_ = null;
        target.txtRestore = null;
        target.txtTerms = null;
        target.buttonLifeTime = null;
        target.buttonMonth = null;
        target.buttonYear = null;
        target.backButton = null;
    }
}
