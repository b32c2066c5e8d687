/*
 * Assigns the adapter's pagerItemImage from the PhotoView with ID pager_item_image in an inflated
 * page, and nulls it on unbind. A new binder is made for each page, so the field ends up on the
 * latest page. A second unbind on the same binder throws IllegalStateException.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.adapter;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvodor.sevenminutes.sevenminutes.R;

public class BradeTixViewPagerAdapter_ViewBinding implements Unbinder {
	private BradeTixViewPagerAdapter target;

	public BradeTixViewPagerAdapter_ViewBinding(BradeTixViewPagerAdapter target, View source) {
		this.target = target;

		target.pagerItemImage = Utils.findRequiredViewAsType(source, R.id.pager_item_image, "field 'pagerItemImage'", PhotoView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BradeTixViewPagerAdapter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pagerItemImage = null;
	}
}
