/*
 * Binds OrderManagerActivity's tab strip, pager, title text and back icon to views found by id,
 * and releases them in unbind. The one-argument constructor uses the activity window's decor view
 * as the root, so lookups cover the whole window. findRequiredViewAsType throws if any of the four
 * ids is absent or its view has another type.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.NoScrollViewPager;
import com.dalsadex.tablibrary.SlidingTabLayout;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagerActivity_ViewBinding(OrderManagerActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.order_manager_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_manager_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderManagerActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mTitleText = null;
    target.titleReturn = null;
  }
}
