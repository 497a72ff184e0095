/*
 * Connects the activity's 31 view fields to views looked up by id inside a source view, and sets
 * them all back to null in unbind. The one-argument constructor uses the window's decor view as
 * the source, so the activity's content must already be set when it runs. Each lookup is required:
 * findRequiredViewAsType fails when the id is absent or the view is not of the requested class,
 * and the quoted field name identifies the failing field in the error. After unbind the object
 * holds no target, and a second unbind throws.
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

/**
 * As an Unbinder, whoever creates it can release the views by calling unbind. Until then it keeps
 * a reference to the activity.
 */
public class OrderDetailAlreadyStatementActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, which is how a repeated call is detected.
   */
  private OrderDetailAlreadyStatementActivity target;

  public OrderDetailAlreadyStatementActivity_ViewBinding(OrderDetailAlreadyStatementActivity target) {
    // Looks views up from the whole window rather than from a given view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is any view that contains every bound id. Each field is assigned independently, so
   * the order of the lookups does not matter.
   */
  public OrderDetailAlreadyStatementActivity_ViewBinding(
      OrderDetailAlreadyStatementActivity target, View source) {
    this.target = target;

    // The class argument must match the declared field type, for example ImageView here and
    // NestedScrollView for scrollView.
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.order_detail_container, "field 'scrollView'", NestedScrollView.class);
    target.completeContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_time_rl, "field 'completeContainer'", RelativeLayout.class);
    target.completeContemt = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_text, "field 'completeContemt'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_time, "field 'completeTime'", TextView.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressRL'", RelativeLayout.class);
    target.contancPlatform = Utils.findRequiredViewAsType(source, R.id.contact_platform, "field 'contancPlatform'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailAlreadyStatementActivity target = this.target;
    // A second call finds target already null and fails instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above also catches any
    // later call.
    this.target = null;

    // Each field set by the constructor is cleared here, one line per field, leaving the activity
    // with no references to its bound views.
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
    target.completeContainer = null;
    target.completeContemt = null;
    target.completeTime = null;
    target.progressRL = null;
    target.contancPlatform = null;
  }
}
