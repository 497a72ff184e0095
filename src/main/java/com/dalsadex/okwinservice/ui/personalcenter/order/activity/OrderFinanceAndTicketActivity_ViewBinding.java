/*
 * Binds the six views of the payment and invoice screen, including the amount field and the
 * voucher list container, into OrderFinanceAndTicketActivity's fields, and releases them in
 * unbind.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class OrderFinanceAndTicketActivity_ViewBinding implements Unbinder {
  private OrderFinanceAndTicketActivity target;

  @UiThread
  public OrderFinanceAndTicketActivity_ViewBinding(OrderFinanceAndTicketActivity target) {
    // Searches from the window's decor view, which holds the layout only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinanceAndTicketActivity_ViewBinding(OrderFinanceAndTicketActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A missing id, or a view that is not an EditText, fails binding immediately with an exception
    // naming amountEdit.
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.finance_amount, "field 'amountEdit'", EditText.class);
    target.voucherText = Utils.findRequiredViewAsType(source, R.id.finance_voucher, "field 'voucherText'", TextView.class);
    target.fileLL = Utils.findRequiredViewAsType(source, R.id.finance_file_list, "field 'fileLL'", LinearLayout.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.finance_sub, "field 'subText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinanceAndTicketActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.amountEdit = null;
    target.voucherText = null;
    target.fileLL = null;
    target.subText = null;
  }
}
