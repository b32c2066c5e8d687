package com.ralvodor.sevenminutes.sevenminutes.screens.more.main.adapter;

import a2.a_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MoreRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreRecyclerAdapter.ViewHolder target;

  public MoreRecyclerAdapter$ViewHolder_ViewBinding(MoreRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup takes the view id, a field description for messages, and the expected widget
    // class.
    target.itemImageView = a_2.d(source, R.id.more_item_image, "field 'itemImageView'", ImageView.class);
    target.itemTitleTextView = a_2.d(source, R.id.more_item_title, "field 'itemTitleTextView'", TextView.class);
    target.arrowImageView = a_2.d(source, R.id.arrow_image_view, "field 'arrowImageView'", ImageView.class);
    target.linkListLayout = a_2.d(source, R.id.link_list, "field 'linkListLayout'", LinearLayout.class);
    target.facebookButton = a_2.d(source, R.id.facebook, "field 'facebookButton'", RelativeLayout.class);
    target.twitterButton = a_2.d(source, R.id.twiter, "field 'twitterButton'", RelativeLayout.class);
    target.webButton = a_2.d(source, R.id.web, "field 'webButton'", RelativeLayout.class);
    target.instagramButton = a_2.d(source, R.id.instagram, "field 'instagramButton'", RelativeLayout.class);
    target.mailButton = a_2.d(source, R.id.mail, "field 'mailButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are reset. A second unbind call then finds null and
    // returns without doing anything.
    MoreRecyclerAdapter.ViewHolder target = this.target;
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
