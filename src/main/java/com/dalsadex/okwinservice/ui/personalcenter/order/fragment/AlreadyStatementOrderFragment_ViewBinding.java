/*
 * Binds the refresh layout, empty-state view and list from an AlreadyStatementOrderFragment's
 * layout into that fragment's fields when it is created. unbind() clears those fields again.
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

public class AlreadyStatementOrderFragment_ViewBinding implements Unbinder {
  private AlreadyStatementOrderFragment target;

  @UiThread
  public AlreadyStatementOrderFragment_ViewBinding(AlreadyStatementOrderFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type. The quoted field name
    // only labels that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_empty, "field 'mEmptyView'", EasyStateView.class);
    target.mReclerView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_rv, "field 'mReclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyStatementOrderFragment target = this.target;
    // The first call nulls target, so a second unbind() on the same binding throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmptyView = null;
    target.mReclerView = null;
  }
}
