/*
 * Butter Knife binding for HomeActivity. The constructor fills twenty-eight view fields by looking
 * up ids in a root view and casting each view to its declared type, and unbind nulls the same
 * fields again. The lookups need the views to be present, so binding must run after the activity's
 * content view is set. unbind may be called only once per binding.
 */
package com.dalsadex.okwinservice.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.dalsadex.okwinservice.view.MapContainer;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null so that a repeated unbind can be detected.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the requested class. Removing or retyping one of these views in the layout therefore
    // breaks binding as soon as it runs.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'headLayout'", RelativeLayout.class);
    // The map is bound as the AMap 2D MapView, so the layout must use that same class for this id.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.home_map, "field 'mapView'", MapView.class);
    target.waitReceive = Utils.findRequiredViewAsType(source, R.id.home_wait_receive, "field 'waitReceive'", TextView.class);
    target.waitTest = Utils.findRequiredViewAsType(source, R.id.home_wait_test, "field 'waitTest'", TextView.class);
    target.waitDeliver = Utils.findRequiredViewAsType(source, R.id.home_wait_deliver, "field 'waitDeliver'", TextView.class);
    target.waitReceipt = Utils.findRequiredViewAsType(source, R.id.home_wait_receipt, "field 'waitReceipt'", TextView.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.home_my_order, "field 'myOrder'", TextView.class);
    target.moreRL = Utils.findRequiredViewAsType(source, R.id.home_more_order, "field 'moreRL'", RelativeLayout.class);
    target.orderStatu = Utils.findRequiredViewAsType(source, R.id.home_order_statu, "field 'orderStatu'", TextView.class);
    target.orderStatuContent = Utils.findRequiredViewAsType(source, R.id.home_order_statu_content, "field 'orderStatuContent'", TextView.class);
    // orderEmpty and complaintEmpty are the project's EasyStateView, so the layout must declare
    // that class for both ids.
    target.orderEmpty = Utils.findRequiredViewAsType(source, R.id.home_order_empty, "field 'orderEmpty'", EasyStateView.class);
    target.messageFL = Utils.findRequiredViewAsType(source, R.id.home_message_rl, "field 'messageFL'", FrameLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'headImg'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'nickName'", TextView.class);
    target.homePoint = Utils.findRequiredViewAsType(source, R.id.home_point, "field 'homePoint'", TextView.class);
    target.complaintEmpty = Utils.findRequiredViewAsType(source, R.id.home_complaint_empty, "field 'complaintEmpty'", EasyStateView.class);
    target.moreComplaintLayout = Utils.findRequiredViewAsType(source, R.id.home_more_complaint, "field 'moreComplaintLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'scrollView'", ScrollView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.complaintHead = Utils.findRequiredViewAsType(source, R.id.home_complaint_head, "field 'complaintHead'", ImageView.class);
    target.complaintName = Utils.findRequiredViewAsType(source, R.id.home_complaint_name, "field 'complaintName'", TextView.class);
    target.complaintContent = Utils.findRequiredViewAsType(source, R.id.home_complaint_content, "field 'complaintContent'", TextView.class);
    target.complaintTime = Utils.findRequiredViewAsType(source, R.id.home_complaint_time, "field 'complaintTime'", TextView.class);
    target.complaintHandle = Utils.findRequiredViewAsType(source, R.id.home_complaint_handle, "field 'complaintHandle'", TextView.class);
    target.softLayout = Utils.findRequiredViewAsType(source, R.id.home_soft, "field 'softLayout'", RelativeLayout.class);
    // The view with id homing_img is bound as a LinearLayout, not an ImageView, and the layout
    // must match that.
    target.homingLayout = Utils.findRequiredViewAsType(source, R.id.homing_img, "field 'homingLayout'", LinearLayout.class);
    target.homeRed = Utils.findRequiredViewAsType(source, R.id.home_red, "field 'homeRed'", TextView.class);
    target.homeLevel = Utils.findRequiredViewAsType(source, R.id.home_level, "field 'homeLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first: the nulling below still reaches
    // the activity, while any later unbind hits the exception.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A new binding needs a matching line in
    // both places, or the view stays referenced after unbind.
    target.headLayout = null;
    target.mapView = null;
    target.waitReceive = null;
    target.waitTest = null;
    target.waitDeliver = null;
    target.waitReceipt = null;
    target.myOrder = null;
    target.moreRL = null;
    target.orderStatu = null;
    target.orderStatuContent = null;
    target.orderEmpty = null;
    target.messageFL = null;
    target.headImg = null;
    target.nickName = null;
    target.homePoint = null;
    target.complaintEmpty = null;
    target.moreComplaintLayout = null;
    target.scrollView = null;
    target.mapContainer = null;
    target.complaintHead = null;
    target.complaintName = null;
    target.complaintContent = null;
    target.complaintTime = null;
    target.complaintHandle = null;
    target.softLayout = null;
    target.homingLayout = null;
    target.homeRed = null;
    target.homeLevel = null;
  }
}
