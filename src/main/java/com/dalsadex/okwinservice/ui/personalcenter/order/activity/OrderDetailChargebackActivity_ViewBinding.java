/*
 * Looks up the views of the order chargeback detail screen and stores each one in a field of the
 * given activity. It uses the ButterKnife Unbinder contract. The constructor resolves every view
 * by resource id under a root view. unbind() later sets those same fields back to null. The
 * binding keeps its own reference to the activity only between those two calls, and that reference
 * is how a repeated unbind is detected.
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

public class OrderDetailChargebackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. A null here means the bindings were already
   * cleared.
   */
  private OrderDetailChargebackActivity target;

  /**
   * Searches the activity's whole window, from the decor view down. The layout must already be set
   * on the activity before this runs, or the required lookups below will not find their ids.
   */
  public OrderDetailChargebackActivity_ViewBinding(OrderDetailChargebackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains every id listed below can serve as source. Each lookup searches only
   * under it.
   */
  public OrderDetailChargebackActivity_ViewBinding(OrderDetailChargebackActivity target,
                                                   View source) {
    this.target = target;

    // Each required lookup fails if the id is missing under source or the view is not of the class
    // given. ButterKnife then throws an exception whose message uses the quoted description to
    // name the field. Construction therefore either fills every field or throws.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.order_detail_title_return_img, "field 'titleReturn'", ImageView.class);
    target.orderStatu = Utils.findRequiredViewAsType(source, R.id.order_detail_type_text, "field 'orderStatu'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_code, "field 'orderCode'", TextView.class);
    target.orderExplaint = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_statu, "field 'orderExplaint'", TextView.class);
    target.orderPalce = Utils.findRequiredViewAsType(source, R.id.order_detail_place, "field 'orderPalce'", TextView.class);
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.order_detail_place_message, "field 'sendMsg'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.order_project_name, "field 'projectName'", TextView.class);
    // Only the RecyclerView instance is stored here. No adapter or layout manager is set in this
    // class.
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
    // The layout classes here must match the real view types in the layout. A LinearLayout swapped
    // for another container breaks this cast at lookup time.
    target.contactLL = Utils.findRequiredViewAsType(source, R.id.order_contact_ll, "field 'contactLL'", LinearLayout.class);
    target.factoryHead = Utils.findRequiredViewAsType(source, R.id.order_detail_factory_head, "field 'factoryHead'", ImageView.class);
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.order_detail_factory_name, "field 'factoryName'", TextView.class);
    target.factoryLabelRV = Utils.findRequiredViewAsType(source, R.id.factory_label, "field 'factoryLabelRV'", RecyclerView.class);
    target.contactFactory = Utils.findRequiredViewAsType(source, R.id.order_contact_factory_ll, "field 'contactFactory'", LinearLayout.class);
    target.footOrderCode = Utils.findRequiredViewAsType(source, R.id.order_detail_order_code, "field 'footOrderCode'", TextView.class);
    target.footOfferTime = Utils.findRequiredViewAsType(source, R.id.order_detail_offer_time, "field 'footOfferTime'", TextView.class);
    // The field takes androidx NestedScrollView, so the layout must use that class and not the
    // plain ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.order_detail_container, "field 'scrollView'", NestedScrollView.class);
    target.completeContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_time_rl, "field 'completeContainer'", RelativeLayout.class);
    target.completeContemt = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_text, "field 'completeContemt'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.order_detail_complete_time, "field 'completeTime'", TextView.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressRL'", RelativeLayout.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.order_detail_inspection_text, "field 'backReason'", TextView.class);
    target.reasonContent = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_inspection_content, "field 'reasonContent'", TextView.class);
    target.backText = Utils.findRequiredViewAsType(source, R.id.order_detail_project_see, "field 'backText'", TextView.class);
    // Every field assigned in this constructor has a matching null assignment in unbind(). A field
    // added here must be cleared there too, or the activity keeps that view after unbind.
    target.contancPlatform = Utils.findRequiredViewAsType(source, R.id.contact_platform, "field 'contancPlatform'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailChargebackActivity target = this.target;
    // Makes unbind() single-use. A second call sees target already null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields. Even if a later step failed,
    // the binding would still count as spent.
    this.target = null;

    // Clears the same fields in the same order as the constructor assigned them. The two lists
    // have to be kept in step.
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
    target.backReason = null;
    target.reasonContent = null;
    target.backText = null;
    target.contancPlatform = null;
  }
}
