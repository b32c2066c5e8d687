/*
 * Looks up the back button, title and info text views by id in the source view and stores them in
 * the fragment's fields, then sets those fields to null on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class SubscriptionInfoFragment_ViewBinding implements Unbinder {
  private SubscriptionInfoFragment target;

  public SubscriptionInfoFragment_ViewBinding(SubscriptionInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the source view or
    // the view has another type.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.subscriptionInfoTextView = Utils.findRequiredViewAsType(source, R.id.subscription_info_text, "field 'subscriptionInfoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionInfoFragment target = this.target;
    // Unbind works only once: the target reference is cleared first, so a second call throws
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.subscriptionInfoTextView = null;
  }
}
