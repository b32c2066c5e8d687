/*
 * Holds the ButterKnife binding for SubscribeWorkout: the constructor looks up each annotated view
 * id in the inflated layout and assigns it straight to the fragment's package-private field, which
 * works only because both classes share this package. Each lookup fails if its id is missing or
 * the view has another type, and the quoted field name goes into that error. unbind only drops the
 * reference to the fragment; the view fields stay assigned.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;

public class SubscribeWorkout_ViewBinding implements Unbinder {

    private SubscribeWorkout workout;

    /**
     * Every field in the fragment that carries a view-binding annotation gets one assignment here;
     * a layout without any of these ids fails the whole bind before the fragment reads its views.
     */
    public SubscribeWorkout_ViewBinding(SubscribeWorkout workout, View view) {
        this.workout = workout;

        workout.txt_execise = Utils.findRequiredViewAsType(view,  R.id.txt_exercise, "field 'txt_execise'", TextView.class);
        workout.txt_workouts = Utils.findRequiredViewAsType(view,  R.id.txt_workouts, "field 'txt_workouts'", TextView.class);
        workout.txt_build = Utils.findRequiredViewAsType(view,  R.id.txt_build, "field 'txt_build'", TextView.class);
        workout.txt_weight = Utils.findRequiredViewAsType(view,  R.id.txt_weight, "field 'txt_weight'", TextView.class);
        workout.txt_nutrition = Utils.findRequiredViewAsType(view,  R.id.txt_nutrition, "field 'txt_nutrition'", TextView.class);
        workout.cover = Utils.findRequiredViewAsType(view,  R.id.cover_subscription, "field 'cover'", ImageView.class);
        workout.txtLifeTime = Utils.findRequiredViewAsType(view,  R.id.txt_lifetime, "field 'txtLifeTime'", TextView.class);
        workout.txt_yearlytime = Utils.findRequiredViewAsType(view,  R.id.txt_yearlytime, "field 'txt_yearlytime'", TextView.class);
        workout.txtLifeTime2 = Utils.findRequiredViewAsType(view,  R.id.txt_lifetime2, "field 'txtLifeTime2'", TextView.class);
        workout.txt_yearlytime2 = Utils.findRequiredViewAsType(view,  R.id.txt_yearlytime2, "field 'txt_yearlytime2'", TextView.class);
        workout.txtPriceMonth = Utils.findRequiredViewAsType(view,  R.id.txtPriceMonth, "field 'txtPriceMonth'", TextView.class);
        workout.txtOnlyNow = Utils.findRequiredViewAsType(view,  R.id.txtOnlyNow, "field 'txtOnlyNow'", TextView.class);
        workout.adsTxt = Utils.findRequiredViewAsType(view,  R.id.ads_txt, "field 'adsTxt'", TextView.class);
        workout.unlockTxt = Utils.findRequiredViewAsType(view,  R.id.unlock_txt, "field 'unlockTxt'", TextView.class);
        workout.clasesTxt = Utils.findRequiredViewAsType(view,  R.id.classes_txt, "field 'clasesTxt'", TextView.class);
        workout.termsInfo = Utils.findRequiredViewAsType(view,  R.id.text_terms, "field 'termsInfo'", TextView.class);
        workout.free_info = Utils.findRequiredViewAsType(view,  R.id.free_info, "field 'free_info'", TextView.class);
        workout.back = Utils.findRequiredViewAsType(view,  R.id.back_button, "field 'back'", Button.class);
        workout.purchaseLife = Utils.findRequiredViewAsType(view,  R.id.purchaseLife, "field 'purchaseLife'", RelativeLayout.class);
        workout.purchaseYear = Utils.findRequiredViewAsType(view,  R.id.purchaseYear, "field 'purchaseYear'", RelativeLayout.class);
        workout.purchaseMonth = Utils.findRequiredViewAsType(view,  R.id.purchaseMonth, "field 'purchaseMonth'", RelativeLayout.class);
        workout.btRestore = Utils.findRequiredViewAsType(view,  R.id.bt_restore, "field 'btRestore'", RelativeLayout.class);
        workout.contentSubscribe = Utils.findRequiredViewAsType(view,  R.id.subscribeContent, "field 'contentSubscribe'", ConstraintLayout.class);
        workout.circleProgressBar = Utils.findRequiredViewAsType(view,  R.id.circleProgress, "field 'circleProgressBar'", CircleProgressBar.class);
    }

    /**
     * Can run only once: a second call finds the reference cleared and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SubscribeWorkout target = this.workout;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.workout = null;
    }
}
