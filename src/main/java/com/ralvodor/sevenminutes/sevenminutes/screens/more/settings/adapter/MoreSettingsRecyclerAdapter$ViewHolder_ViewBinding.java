/*
 * Stores the image and name views of one settings row in the holder's fields when constructed,
 * looking each up by id in the source view, and clears both fields on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MoreSettingsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreSettingsRecyclerAdapter.ViewHolder target;

  public MoreSettingsRecyclerAdapter$ViewHolder_ViewBinding(MoreSettingsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.more_settings_item_image, "field 'itemImageView'", ImageView.class);
    target.itemNameTextView = Utils.findRequiredViewAsType(source, R.id.more_settings_item_name, "field 'itemNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreSettingsRecyclerAdapter.ViewHolder target = this.target;
    // Unbind works only once: the target is cleared before the fields are, so a second call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImageView = null;
    target.itemNameTextView = null;
  }
}
