/*
 * Wires the nineteen views of a day row into the holder's fields: fifteen ImageViews, the
 * RelativeLayout whose clicks the adapter watches, two TextViews and the nested RecyclerView. The
 * holder's constructor calls bind before it sets the typeface, the nested adapter or any alpha,
 * and those calls depend on these fields being filled. unbind nulls every field and throws
 * IllegalStateException if called a second time, because it clears the stored holder reference
 * first.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class HistoryModelRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryModelRecyclerAdapter.ViewHolder b;

  @UiThread
  public HistoryModelRecyclerAdapter$ViewHolder_ViewBinding(HistoryModelRecyclerAdapter.ViewHolder b, View source) {
    this.b = b;
    // Each lookup fails if the row layout lacks the id or the view there has another type, so the
    // layout and these field types must change together.
    b.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    b.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
    // The body image is the only ImageView here that no muscle sum drives; the adapter fixes it at
    // half alpha.
    b.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
    b.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
    b.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
    b.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
    b.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
    b.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
    b.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
    b.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
    b.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
    b.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
    b.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
    b.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
    b.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
    // This layout is the click target for the whole day column in the adapter's bindDay.
    b.historyModelLayout = Utils.findRequiredViewAsType(source, R.id.history_model_layout, "field 'historyModelLayout'", RelativeLayout.class);
    b.dayTextView = Utils.findRequiredViewAsType(source, R.id.history_model_day, "field 'dayTextView'", TextView.class);
    b.detailHistoryTextView = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detailHistoryTextView'", TextView.class);
    // The nested list gets its layout manager and adapter in the holder's constructor, after this
    // lookup.
    b.additionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_additional_recycler_view, "field 'additionalRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryModelRecyclerAdapter.ViewHolder b = this.b;
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated unbind fails here
    // instead of running again.
    this.b = null;

    // Nulling each field releases the holder's references to the row's views.
    b.imageViewBack = null;
    b.imageViewBiceps = null;
    b.imageViewBody = null;
    b.imageViewCalfs = null;
    b.imageViewChest = null;
    b.imageViewForearms = null;
    b.imageViewGlutes = null;
    b.imageViewHamstrings = null;
    b.imageViewLowerAbdominals = null;
    b.imageViewLowerBack = null;
    b.imageViewObliques = null;
    b.imageViewQuadriceps = null;
    b.imageViewShoulders = null;
    b.imageViewTriceps = null;
    b.imageViewUpperAbdominals = null;
    b.historyModelLayout = null;
    b.dayTextView = null;
    b.detailHistoryTextView = null;
    b.additionalRecyclerView = null;
  }
}
