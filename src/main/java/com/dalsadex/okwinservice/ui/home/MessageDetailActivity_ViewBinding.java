/*
 * Binds MessageDetailActivity's back icon, title text, refresh layout and RecyclerView, and nulls
 * all four on unbind, which can run only once per binding.
 */
package com.dalsadex.okwinservice.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 消息列表
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Required lookups: a missing id or a view of the wrong class throws here, naming the field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.message_detail_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.message_detail_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mRefresh = null;
    target.mRV = null;
  }
}
