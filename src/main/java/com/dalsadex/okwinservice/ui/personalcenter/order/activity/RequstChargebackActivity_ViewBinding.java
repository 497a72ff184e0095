/*
 * Binds the four views of the chargeback request screen to the activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given. unbind nulls the fields and may run only once for each binding.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 申请退单
 */
public class RequstChargebackActivity_ViewBinding implements Unbinder {
  private RequstChargebackActivity target;

  @UiThread
  public RequstChargebackActivity_ViewBinding(RequstChargebackActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be inflated
    // there, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequstChargebackActivity_ViewBinding(RequstChargebackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.chargeback_reason_et, "field 'reasonEt'", EditText.class);
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.chargeback_submit, "field 'submitBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequstChargebackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails on the check above instead
    // of passing silently.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.reasonEt = null;
    target.submitBt = null;
  }
}
