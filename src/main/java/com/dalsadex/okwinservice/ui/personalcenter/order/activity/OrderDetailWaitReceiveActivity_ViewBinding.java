/*
 * Connects each @BindView field of OrderDetailWaitReceiveActivity to the view with the matching
 * id, and later releases them. A constructor looks up every id in a source view, by default the
 * activity window's decor view, and stores the result in the activity's field. unbind nulls the
 * same fields and forgets the activity, so it may run only once per binding.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * Keeps the bound activity until unbind runs; a null target marks the binding as already cleared.
 */
public class OrderDetailWaitReceiveActivity_ViewBinding implements Unbinder {
  private OrderDetailWaitReceiveActivity target;

  /**
   * Searches the whole window, starting from its decor view, so the activity's content must
   * already be set.
   */
  public OrderDetailWaitReceiveActivity_ViewBinding(OrderDetailWaitReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. It throws if the id is missing from
   * source or the view has another type, so a layout lacking any of these ids fails here rather
   * than on first use.
   */
  public OrderDetailWaitReceiveActivity_ViewBinding(OrderDetailWaitReceiveActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.order_detail_title_return_img, "field 'titleReturn'", ImageView.class);
    target.orderStatu = Utils.findRequiredViewAsType(source, R.id.order_detail_type_text, "field 'orderStatu'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_code, "field 'orderCode'", TextView.class);
    target.orderExplaint = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_statu, "field 'orderExplaint'", TextView.class);
    target.orderPalce = Utils.findRequiredViewAsType(source, R.id.order_detail_place, "field 'orderPalce'", TextView.class);
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.order_detail_place_message, "field 'sendMsg'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.order_project_name, "field 'projectName'", TextView.class);
    target.fileRV = Utils.findRequiredViewAsType(source, R.id.order_offer_detail, "field 'fileRV'", RecyclerView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_project_number, "field 'orderNumber'", TextView.class);
    target.deliverTime = Utils.findRequiredViewAsType(source, R.id.order_project_offer_time, "field 'deliverTime'", TextView.class);
    target.orderDescribe = Utils.findRequiredViewAsType(source, R.id.order_project_describe, "field 'orderDescribe'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_testing_money, "field 'orderMoney'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.order_customer_name, "field 'customerName'", TextView.class);
    target.customerCode = Utils.findRequiredViewAsType(source, R.id.order_customer_code, "field 'customerCode'", TextView.class);
    target.customerSubTime = Utils.findRequiredViewAsType(source, R.id.order_sub_time, "field 'customerSubTime'", TextView.class);
    target.customerPeople = Utils.findRequiredViewAsType(source, R.id.order_customer_people, "field 'customerPeople'", TextView.class);
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.order_customer_mobile, "field 'customerMobile'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.order_customer_address, "field 'customerAddress'", TextView.class);
    target.contactLL = Utils.findRequiredViewAsType(source, R.id.order_contact_ll, "field 'contactLL'", LinearLayout.class);
    target.factoryHead = Utils.findRequiredViewAsType(source, R.id.order_detail_factory_head, "field 'factoryHead'", ImageView.class);
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.order_detail_factory_name, "field 'factoryName'", TextView.class);
    target.factoryLabelRV = Utils.findRequiredViewAsType(source, R.id.factory_label, "field 'factoryLabelRV'", RecyclerView.class);
    target.contactFactory = Utils.findRequiredViewAsType(source, R.id.order_contact_factory_ll, "field 'contactFactory'", LinearLayout.class);
    target.footOrderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_order_code, "field 'footOrderCode'", TextView.class);
    target.footOfferTime = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_time, "field 'footOfferTime'", TextView.class);
    // scrollView is needed by the activity's touch listener, which reads its scroll position.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.order_detail_container, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Clears the views in the same field order they were bound in, so the activity no longer refers
   * to any of them.
   */
  @Override
  public void unbind() {
    OrderDetailWaitReceiveActivity target = this.target;
    // A second call finds target already null and throws, which keeps each binding's unbind to a
    // single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself also drops its reference to the activity.
    this.target = null;

    target.titleReturn = null;
    target.orderStatu = null;
    target.orderCode = null;
    target.orderExplaint = null;
    target.orderPalce = null;
    target.sendMsg = null;
    target.projectName = null;
    target.fileRV = null;
    target.orderNumber = null;
    target.deliverTime = null;
    target.orderDescribe = null;
    target.orderMoney = null;
    target.customerName = null;
    target.customerCode = null;
    target.customerSubTime = null;
    target.customerPeople = null;
    target.customerMobile = null;
    target.customerAddress = null;
    target.contactLL = null;
    target.factoryHead = null;
    target.factoryName = null;
    target.factoryLabelRV = null;
    target.contactFactory = null;
    target.footOrderCode = null;
    target.footOfferTime = null;
    target.scrollView = null;
  }
}
