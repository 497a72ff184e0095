/*
 * Binds OrderTrackActivity's five view fields by id from a root view and sets them back to null in
 * unbind. The one-argument constructor searches the window's decor view, so it works only once the
 * content layout is set. findRequiredViewAsType fails when an id is absent or has another view
 * type.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dalsadex.okwinservice.R;

public class OrderTrackActivity_ViewBinding implements Unbinder {
  private OrderTrackActivity target;

  @UiThread
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.order_track_map, "field 'mapView'", MapView.class);
    target.orderContainerLL = Utils.findRequiredViewAsType(source, R.id.track_ll, "field 'orderContainerLL'", LinearLayout.class);
    target.orderStatuRV = Utils.findRequiredViewAsType(source, R.id.track_order_statu_rv, "field 'orderStatuRV'", RecyclerView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.order_track_return, "field 'titleReturn'", RelativeLayout.class);
    target.sofaLayout = Utils.findRequiredViewAsType(source, R.id.order_track_sofa, "field 'sofaLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTrackActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.orderContainerLL = null;
    target.orderStatuRV = null;
    target.titleReturn = null;
    target.sofaLayout = null;
  }
}
