/*
 * Binds the twelve view fields of LoginActivity to the views with their ids and clears them again
 * on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when the id is
 * absent or the view has another type and names the field in its message.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, where null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Uses the activity's decor view as the root, so lookups search the whole window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", TextView.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_user_name, "field 'loginName'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_user_pwd, "field 'loginPwd'", EditText.class);
    target.xImg = Utils.findRequiredViewAsType(source, R.id.login_x, "field 'xImg'", ImageView.class);
    target.seeCB = Utils.findRequiredViewAsType(source, R.id.login_see_pwd, "field 'seeCB'", CheckBox.class);
    target.registerBt = Utils.findRequiredViewAsType(source, R.id.login_register_bt, "field 'registerBt'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.login_forget_pwd, "field 'forgetPwd'", TextView.class);
    target.loginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'loginLogo'", ImageView.class);
    target.agreementCB = Utils.findRequiredViewAsType(source, R.id.login_agreement_cb, "field 'agreementCB'", CheckBox.class);
    target.agreementContent = Utils.findRequiredViewAsType(source, R.id.login_agreement_cotnent, "field 'agreementContent'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'container'", RelativeLayout.class);
    target.agreementTwo = Utils.findRequiredViewAsType(source, R.id.login_agreement_content_two, "field 'agreementTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to its views after unbind.
    target.loginBt = null;
    target.loginName = null;
    target.loginPwd = null;
    target.xImg = null;
    target.seeCB = null;
    target.registerBt = null;
    target.forgetPwd = null;
    target.loginLogo = null;
    target.agreementCB = null;
    target.agreementContent = null;
    target.container = null;
    target.agreementTwo = null;
  }
}
