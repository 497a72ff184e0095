/*
 * Connects the title bar, total label, progress bar and report list of OrderProgressActivity to
 * its fields, and nulls them on unbind.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 订单进度
 */
public class OrderProgressActivity_ViewBinding implements Unbinder {
  private OrderProgressActivity target;

  @UiThread
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target) {
    // The layout must already be set on the window, since the lookups run under its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.order_progress_total, "field 'totalText'", TextView.class);
    // Throws if the layout has no order_progress_bar or that view is not a ProgressBar, so the id
    // and type here must track the layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.order_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.order_progress_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw rather than run again.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.totalText = null;
    target.progressBar = null;
    target.mRV = null;
  }
}
