/*
 * Binds the three row views of an AdapterExerciseVideo.ViewHolder by id and clears them in unbind,
 * which throws if called a second time. All three lookups are optional, so a missing id leaves
 * that field null.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import butterknife.internal.Utils;

public class AdapterExerciseVideo$ViewHolder_ViewBinding implements Unbinder {
  private AdapterExerciseVideo.ViewHolder target;

  public AdapterExerciseVideo$ViewHolder_ViewBinding(AdapterExerciseVideo.ViewHolder target,
      View source) {
    this.target = target;

    // AdapterExerciseVideo.onBindViewHolder uses all three fields without null checks, so the row
    // layout it inflates must contain these ids.
    target.tvNameExercise = Utils.findOptionalViewAsType(source, R.id.tv_nameOfExercise, "field 'tvNameExercise'", TextView.class);
    target.ivImageExercise = Utils.findOptionalViewAsType(source, R.id.iv_imageExercise, "field 'ivImageExercise'", ImageView.class);
    target.llItemExercise = Utils.findOptionalViewAsType(source, R.id.ll_itemExercise, "field 'llItemExercise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterExerciseVideo.ViewHolder target = this.target;
    // target is already null after the first unbind, so a repeated call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameExercise = null;
    target.ivImageExercise = null;
    target.llItemExercise = null;
  }
}
