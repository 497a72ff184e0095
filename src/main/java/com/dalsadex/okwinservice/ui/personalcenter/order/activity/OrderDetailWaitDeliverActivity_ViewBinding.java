/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each view id under a
 * root view, casts it to the field's type and assigns it into the activity. unbind detaches the
 * activity and sets every bound field back to null. The constructor must run after the layout is
 * set, and unbind at most once.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class OrderDetailWaitDeliverActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null on unbind, which marks the binding as
   * cleared.
   */
  private OrderDetailWaitDeliverActivity target;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole content the
   * activity has set.
   */
  public OrderDetailWaitDeliverActivity_ViewBinding(OrderDetailWaitDeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailWaitDeliverActivity_ViewBinding(OrderDetailWaitDeliverActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name identifies the failing field in that error. Each lookup is independent of the
    // others, so their order has no effect.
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
    target.contancPlatform = Utils.findRequiredViewAsType(source, R.id.contact_platform, "field 'contancPlatform'", TextView.class);
    target.footOrderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_order_code, "field 'footOrderCode'", TextView.class);
    target.footOfferTime = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_time, "field 'footOfferTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.order_detail_container, "field 'scrollView'", NestedScrollView.class);
    target.completeContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_time_rl, "field 'completeContainer'", RelativeLayout.class);
    target.completeContemt = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_text, "field 'completeContemt'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_time, "field 'completeTime'", TextView.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressRL'", RelativeLayout.class);
  }

  /**
   * Must be called at most once. It drops this binding's hold on the activity and its views.
   */
  @Override
  public void unbind() {
    OrderDetailWaitDeliverActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding stops referencing the activity even
    // while the fields are being released.
    this.target = null;

    // After this point, activity code that touches any bound view gets null.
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
    target.contancPlatform = null;
    target.footOrderCode = null;
    target.footOfferTime = null;
    target.scrollView = null;
    target.completeContainer = null;
    target.completeContemt = null;
    target.completeTime = null;
    target.progressRL = null;
  }
}
