/*
 * Connects the eight views of RegisterSuccessActivity to its fields and later clears them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches whatever root it is given, so the layout must already be in place before either runs.
 * unbind() nulls every bound field and can succeed only once.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 注册申请结果页面
 */
public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value is what marks the bindings as
   * cleared.
   */
  private RegisterSuccessActivity target;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field if the id is absent from source or the
    // view found is not of the given class, so a layout change surfaces here rather than as a
    // later null.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.goSign = Utils.findRequiredViewAsType(source, R.id.register_go_sign, "field 'goSign'", TextView.class);
    target.goHome = Utils.findRequiredViewAsType(source, R.id.register_go_home, "field 'goHome'", TextView.class);
    target.registerImg = Utils.findRequiredViewAsType(source, R.id.register_img, "field 'registerImg'", ImageView.class);
    target.registerTitile = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitile'", TextView.class);
    target.registerOneContent = Utils.findRequiredViewAsType(source, R.id.register_one_content, "field 'registerOneContent'", TextView.class);
    target.registerTwoContent = Utils.findRequiredViewAsType(source, R.id.register_two_content, "field 'registerTwoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.goSign = null;
    target.goHome = null;
    target.registerImg = null;
    target.registerTitile = null;
    target.registerOneContent = null;
    target.registerTwoContent = null;
  }
}
