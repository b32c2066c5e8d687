/*
 * Looks up the fragment's four views under a source view and assigns them to its fields, then
 * clears those fields on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MuscleHistoryInfoFragment_ViewBinding implements Unbinder {
  private MuscleHistoryInfoFragment target;

  public MuscleHistoryInfoFragment_ViewBinding(MuscleHistoryInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the description
    // string names the field in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source,R.id.title_text, "field 'titleTextView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source,R.id.back_button, "field 'backButton'", ImageButton.class);
    target.editTextView = Utils.findRequiredViewAsType(source,R.id.edit_button, "field 'editTextView'", TextView.class);
    target.muscleHistoryInfoRecyclerView = Utils.findRequiredViewAsType(source,R.id.muscle_history_info_recycler_view, "field 'muscleHistoryInfoRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MuscleHistoryInfoFragment target = this.target;
    // unbind works once; the cleared target makes a second call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.backButton = null;
    target.editTextView = null;
    target.muscleHistoryInfoRecyclerView = null;
  }
}
