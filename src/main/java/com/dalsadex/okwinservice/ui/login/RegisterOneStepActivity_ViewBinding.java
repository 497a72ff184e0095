/*
 * Binds RegisterOneStepActivity's back icon, title, phone field and next button from the decor
 * view, and nulls them on unbind, which fails if called twice.
 */
package com.dalsadex.okwinservice.ui.login;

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
 * 注册/找回密码第一步：输入手机号并获取验证码
 */
public class RegisterOneStepActivity_ViewBinding implements Unbinder {
  private RegisterOneStepActivity target;

  @UiThread
  public RegisterOneStepActivity_ViewBinding(RegisterOneStepActivity target) {
    // Uses the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneStepActivity_ViewBinding(RegisterOneStepActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Each required lookup throws when the id is missing or the view is not of the named class;
    // the message names the field.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.register_one_mobile_et, "field 'mobileEt'", EditText.class);
    target.nextBt = Utils.findRequiredViewAsType(source, R.id.register_one_bt, "field 'nextBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOneStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above rejects a repeated call.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mobileEt = null;
    target.nextBt = null;
  }
}
