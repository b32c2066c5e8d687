/*
 * Wires the pager adapter's view fields to a given page view and clears them again. The
 * constructor looks up each id in source and assigns the matching adapter field, failing with an
 * exception when a view is absent or not of the expected type. unbind nulls every field the
 * constructor set and can run only once per binding object.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixDetailViewPagerAdapter_ViewBinding implements Unbinder {
  private EvroTixDetailViewPagerAdapter target;

  /**
   * Each construction overwrites the target's fields, so the target holds only the views of the
   * last source passed in; the quoted field names are used in the lookup error message.
   */
  public EvroTixDetailViewPagerAdapter_ViewBinding(EvroTixDetailViewPagerAdapter target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'nameTextView'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    target.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
    target.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
    target.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
    target.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
    target.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
    target.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
    target.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
    target.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
    target.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
    target.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
    target.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
    target.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
    target.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
    target.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvroTixDetailViewPagerAdapter target = this.target;
    // Clearing this.target before touching the fields means a second call on the same binding
    // finds null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the adapter's references to this page's views; the fields stay null until
    // another binding assigns them.
    target.nameTextView = null;
    target.imageViewBack = null;
    target.imageViewBiceps = null;
    target.imageViewBody = null;
    target.imageViewCalfs = null;
    target.imageViewChest = null;
    target.imageViewForearms = null;
    target.imageViewGlutes = null;
    target.imageViewHamstrings = null;
    target.imageViewLowerAbdominals = null;
    target.imageViewLowerBack = null;
    target.imageViewObliques = null;
    target.imageViewQuadriceps = null;
    target.imageViewShoulders = null;
    target.imageViewTriceps = null;
    target.imageViewUpperAbdominals = null;
  }
}
