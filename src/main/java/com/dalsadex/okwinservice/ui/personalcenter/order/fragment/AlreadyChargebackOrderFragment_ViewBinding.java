/*
 * Generated binding for AlreadyChargebackOrderFragment. The constructor finds the refresh layout,
 * the empty-state view and the list by id in the given root view and assigns them to the
 * fragment's fields. unbind clears those fields again and can be called only once.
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

public class AlreadyChargebackOrderFragment_ViewBinding implements Unbinder {
  private AlreadyChargebackOrderFragment target;

  @UiThread
  public AlreadyChargebackOrderFragment_ViewBinding(AlreadyChargebackOrderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_empty, "field 'mEmptyView'", EasyStateView.class);
    target.mReclerView = Utils.findRequiredViewAsType(source, R.id.all_order_fragment_rv, "field 'mReclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyChargebackOrderFragment target = this.target;
    // A second unbind call fails here, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmptyView = null;
    target.mReclerView = null;
  }
}
