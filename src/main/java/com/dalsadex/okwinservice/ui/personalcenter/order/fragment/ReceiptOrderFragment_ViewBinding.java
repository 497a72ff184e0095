/*
 * Butter Knife view binding for ReceiptOrderFragment: the constructor finds the refresh layout,
 * state view and RecyclerView by id in source and stores them in the fragment's fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * fields.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReceiptOrderFragment_ViewBinding implements Unbinder {
  private ReceiptOrderFragment target;

  public ReceiptOrderFragment_ViewBinding(ReceiptOrderFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_empty, "field 'mEmptyView'", EasyStateView.class);
    target.mReclerView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_rv, "field 'mReclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiptOrderFragment target = this.target;
    // Because target is cleared below, a repeated unbind throws IllegalStateException rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmptyView = null;
    target.mReclerView = null;
  }
}
