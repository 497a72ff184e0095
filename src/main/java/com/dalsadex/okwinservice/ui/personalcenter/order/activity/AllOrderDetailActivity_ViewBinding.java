/*
 * Wires AllOrderDetailActivity's view fields to the views of its layout by id and clears them
 * again on unbind. Each lookup throws if the id is absent or the view has another type, naming the
 * field from its description string. Binding and unbinding cover the same forty fields, so adding
 * a field means adding a line to both methods.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class AllOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private AllOrderDetailActivity target;

  @UiThread
  public AllOrderDetailActivity_ViewBinding(AllOrderDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderDetailActivity_ViewBinding(AllOrderDetailActivity target, View source) {
    this.target = target;

    // Title bar and actions: the back arrow, then the handle, cancle and place texts and the place
    // message.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.order_detail_title_return_img, "field 'titleReturn'", ImageView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.order_detail_handle, "field 'handle'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.order_detail_cancle, "field 'cancle'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.order_detail_place, "field 'place'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.order_detail_place_message, "field 'message'", TextView.class);
    // Order status block. Several field names do not match their ids, such as orderExplaint bound
    // to order_detail_offer_statu, so go by the id when changing the layout.
    target.orderStatu = Utils.findRequiredViewAsType(source, R.id.order_detail_type_text, "field 'orderStatu'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_code, "field 'orderCode'", TextView.class);
    target.orderExplaint = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_statu, "field 'orderExplaint'", TextView.class);
    // Delivery row: the container is bound apart from its text and time views.
    target.deliverContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_time_rl, "field 'deliverContainer'", RelativeLayout.class);
    target.deliverContent = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_text, "field 'deliverContent'", TextView.class);
    target.delvierTime = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_time, "field 'delvierTime'", TextView.class);
    // Project block; projectPlatform is bound to contact_platform, and fileRV, a RecyclerView, is
    // bound to order_offer_detail.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.order_project_name, "field 'projectName'", TextView.class);
    target.projectPlatform = Utils.findRequiredViewAsType(source, R.id.contact_platform, "field 'projectPlatform'", TextView.class);
    target.fileRV = Utils.findRequiredViewAsType(source, R.id.order_offer_detail, "field 'fileRV'", RecyclerView.class);
    target.projectNumber = Utils.findRequiredViewAsType(source, R.id.order_project_number, "field 'projectNumber'", TextView.class);
    target.projectTime = Utils.findRequiredViewAsType(source, R.id.order_project_offer_time, "field 'projectTime'", TextView.class);
    target.projectDescribe = Utils.findRequiredViewAsType(source, R.id.order_project_describe, "field 'projectDescribe'", TextView.class);
    // projectMoney is bound to the order_detail_testing_money id.
    target.projectMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_testing_money, "field 'projectMoney'", TextView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressContainer'", RelativeLayout.class);
    // Customer block, with customerTime bound to order_sub_time and the contact row bound as a
    // LinearLayout.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.order_customer_name, "field 'customerName'", TextView.class);
    target.customerCode = Utils.findRequiredViewAsType(source, R.id.order_customer_code, "field 'customerCode'", TextView.class);
    target.customerTime = Utils.findRequiredViewAsType(source, R.id.order_sub_time, "field 'customerTime'", TextView.class);
    target.customerPerple = Utils.findRequiredViewAsType(source, R.id.order_customer_people, "field 'customerPerple'", TextView.class);
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.order_customer_mobile, "field 'customerMobile'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.order_customer_address, "field 'customerAddress'", TextView.class);
    target.customerContactLayout = Utils.findRequiredViewAsType(source, R.id.order_contact_ll, "field 'customerContactLayout'", LinearLayout.class);
    // Factory card: avatar, name, a RecyclerView of labels and the contact row.
    target.factoryHead = Utils.findRequiredViewAsType(source, R.id.order_detail_factory_head, "field 'factoryHead'", ImageView.class);
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.order_detail_factory_name, "field 'factoryName'", TextView.class);
    target.factoryLabelRV = Utils.findRequiredViewAsType(source, R.id.factory_label, "field 'factoryLabelRV'", RecyclerView.class);
    target.contactFactory = Utils.findRequiredViewAsType(source, R.id.order_contact_factory_ll, "field 'contactFactory'", LinearLayout.class);
    // Footer order code and offer time, then the NestedScrollView bound from
    // order_detail_container.
    target.footOrderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_order_code, "field 'footOrderCode'", TextView.class);
    target.footOfferTime = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_time, "field 'footOfferTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.order_detail_container, "field 'scrollView'", NestedScrollView.class);
    // Perform code row and its text. The number container id is spelled
    // order_detaio_number_container and must match the layout exactly.
    target.performCodeLayout = Utils.findRequiredViewAsType(source, R.id.perform_order_code_layout, "field 'performCodeLayout'", RelativeLayout.class);
    target.performCode = Utils.findRequiredViewAsType(source, R.id.perform_order_code, "field 'performCode'", TextView.class);
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.order_detaio_number_container, "field 'numberLayout'", RelativeLayout.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.order_detail_service_price, "field 'servicePrice'", TextView.class);
    // Charge row: its layout, content text and status text.
    target.chargeLayout = Utils.findRequiredViewAsType(source, R.id.charge_layout, "field 'chargeLayout'", RelativeLayout.class);
    target.chargeContent = Utils.findRequiredViewAsType(source, R.id.charge_content, "field 'chargeContent'", TextView.class);
    target.chargeStatu = Utils.findRequiredViewAsType(source, R.id.charge_statu, "field 'chargeStatu'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity stops referencing its views; calling it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later unbind.
    this.target = null;

    // Fields are cleared in the same order they were bound, which makes a missing pair easy to
    // spot.
    target.titleReturn = null;
    target.handle = null;
    target.cancle = null;
    target.place = null;
    target.message = null;
    target.orderStatu = null;
    target.orderCode = null;
    target.orderExplaint = null;
    target.deliverContainer = null;
    target.deliverContent = null;
    target.delvierTime = null;
    target.projectName = null;
    target.projectPlatform = null;
    target.fileRV = null;
    target.projectNumber = null;
    target.projectTime = null;
    target.projectDescribe = null;
    target.projectMoney = null;
    target.progressContainer = null;
    target.customerName = null;
    target.customerCode = null;
    target.customerTime = null;
    target.customerPerple = null;
    target.customerMobile = null;
    target.customerAddress = null;
    target.customerContactLayout = null;
    target.factoryHead = null;
    target.factoryName = null;
    target.factoryLabelRV = null;
    target.contactFactory = null;
    target.footOrderCode = null;
    target.footOfferTime = null;
    target.scrollView = null;
    target.performCodeLayout = null;
    target.performCode = null;
    target.numberLayout = null;
    target.servicePrice = null;
    target.chargeLayout = null;
    target.chargeContent = null;
    // Any access to these fields after this point gives null.
    target.chargeStatu = null;
  }
}
