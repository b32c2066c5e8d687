/*
 * Fills the activity's drawer, navigation view and TabHost fields from the view tree, failing with
 * the quoted field name if an id is missing or of the wrong type; unbind clears them and may run
 * only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.base;

import android.view.View;
import android.widget.TabHost;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ralvodor.sevenminutes.sevenminutes.R;

public class SevenMinutesActivity_ViewBinding implements Unbinder {
  private SevenMinutesActivity target;

  public SevenMinutesActivity_ViewBinding(SevenMinutesActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", TabHost.class);
  }

  @Override
  public void unbind() {
    SevenMinutesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.mTabHost = null;
  }
}
