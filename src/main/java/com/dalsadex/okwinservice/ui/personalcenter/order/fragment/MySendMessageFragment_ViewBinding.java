/*
 * Butter Knife view binding for MySendMessageFragment: the constructor finds the refresh layout,
 * state view and list by id in source and assigns them to the fragment's fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * fields again.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MySendMessageFragment_ViewBinding implements Unbinder {
  private MySendMessageFragment target;

  public MySendMessageFragment_ViewBinding(MySendMessageFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.message_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.message_fragment_empty, "field 'mEmpty'", EasyStateView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.message_fragment_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySendMessageFragment target = this.target;
    // Clearing target makes a second unbind call fail with IllegalStateException instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmpty = null;
    target.mRV = null;
  }
}
