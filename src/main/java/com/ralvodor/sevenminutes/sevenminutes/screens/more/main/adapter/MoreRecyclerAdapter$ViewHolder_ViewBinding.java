/*
 * Connects a more-list row holder's view fields to views in its row and clears them again. The
 * constructor looks up nine views by id in the given source view and stores each one on the
 * holder. Each view must exist and have the stated class. unbind releases the holder and sets
 * every one of those fields back to null.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.main.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MoreRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is kept until unbind and is null afterwards, so a second unbind call does nothing.
   */
  private MoreRecyclerAdapter.ViewHolder target;

  public MoreRecyclerAdapter$ViewHolder_ViewBinding(MoreRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if source has no view with this id or if the view has another class. The
    // quoted text names the field in that failure message.
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.more_item_image, "field 'itemImageView'", ImageView.class);
    target.itemTitleTextView = Utils.findRequiredViewAsType(source, R.id.more_item_title, "field 'itemTitleTextView'", TextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'arrowImageView'", ImageView.class);
    target.linkListLayout = Utils.findRequiredViewAsType(source, R.id.link_list, "field 'linkListLayout'", LinearLayout.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebookButton'", RelativeLayout.class);
    target.twitterButton = Utils.findRequiredViewAsType(source, R.id.twiter, "field 'twitterButton'", RelativeLayout.class);
    target.webButton = Utils.findRequiredViewAsType(source, R.id.web, "field 'webButton'", RelativeLayout.class);
    target.instagramButton = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagramButton'", RelativeLayout.class);
    target.mailButton = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mailButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoreRecyclerAdapter.ViewHolder target = this.target;
    // The field is cleared before the null check, so only the first unbind call resets the
    // holder's fields.
    this.target = null;
    if (target == null) {
      return;
    }

    target.itemImageView = null;
    target.itemTitleTextView = null;
    target.arrowImageView = null;
    target.linkListLayout = null;
    target.facebookButton = null;
    target.twitterButton = null;
    target.webButton = null;
    target.instagramButton = null;
    target.mailButton = null;
  }
}
