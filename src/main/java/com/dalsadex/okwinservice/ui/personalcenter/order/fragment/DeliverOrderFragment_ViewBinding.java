/*
 * Binds the refresh layout, empty-state view and list from a DeliverOrderFragment's layout into
 * that fragment's fields when it is created. unbind() clears those fields again.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeliverOrderFragment_ViewBinding implements Unbinder {
  private DeliverOrderFragment target;

  @UiThread
  public DeliverOrderFragment_ViewBinding(DeliverOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type; the quoted field name
    // labels that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_empty, "field 'mEmptyView'", EasyStateView.class);
    target.mReclerView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_rv, "field 'mReclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverOrderFragment target = this.target;
    // target is nulled on the first call, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmptyView = null;
    target.mReclerView = null;
  }
}
