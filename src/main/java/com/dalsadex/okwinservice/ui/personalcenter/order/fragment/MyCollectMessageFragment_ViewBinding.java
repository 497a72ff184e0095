/*
 * Binds the refresh layout, empty-state view and list from a MyCollectMessageFragment's layout
 * into that fragment's fields when it is created. unbind() clears them again.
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

public class MyCollectMessageFragment_ViewBinding implements Unbinder {
  private MyCollectMessageFragment target;

  @UiThread
  public MyCollectMessageFragment_ViewBinding(MyCollectMessageFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.message_fragment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.message_fragment_empty, "field 'mEmpty'", EasyStateView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.message_fragment_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMessageFragment target = this.target;
    // The first unbind() nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEmpty = null;
    target.mRV = null;
  }
}
