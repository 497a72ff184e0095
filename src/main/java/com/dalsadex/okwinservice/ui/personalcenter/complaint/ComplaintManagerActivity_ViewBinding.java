/*
 * Finds ComplaintManagerActivity's six bound views by id under a source view and stores them in
 * its fields; unbind sets them back to null. The one-argument constructor searches the window
 * decor view, so the layout must already be set and must hold the tab, refresh, list and
 * empty-state views along with the title bar.
 */
package com.dalsadex.okwinservice.ui.personalcenter.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComplaintManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which makes a second unbind throw.
   */
  private ComplaintManagerActivity target;

  @UiThread
  public ComplaintManagerActivity_ViewBinding(ComplaintManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintManagerActivity_ViewBinding(ComplaintManagerActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.complaint_tab, "field 'mTab'", TabLayout.class);
    // The view under this id must be a SmartRefreshLayout, or the typed lookup fails.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.complaint_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.complaint_rv, "field 'mRV'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.complaint_empty, "field 'mEmpty'", EasyStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mTab = null;
    target.mRefresh = null;
    target.mRV = null;
    target.mEmpty = null;
  }
}
