/*
 * Butter Knife binding that fills AllOrderFragment's three bound view fields from the inflated
 * layout and sets them back to null on unbind.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from the layout or has
   * the wrong type.
   */
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_empty, "field 'mEmptyView'", EasyStateView.class);
    target.mReclerView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_rv, "field 'mReclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllOrderFragment target = this.target;
    // A second unbind throws; the target is nulled first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmptyView = null;
    target.mReclerView = null;
  }
}
