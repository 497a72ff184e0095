/*
 * Connects the nine views of RegisterTwoStepActivity (countdown text, two visibility check boxes,
 * the code field and both password fields, submit button and title bar) to its fields, and clears
 * them again. The one-argument form looks them up under the activity's decor view, and the other
 * form looks them up under a root passed in. unbind() is a one-shot teardown.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 提交注册申请时两步验证页面
 */
public class RegisterTwoStepActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(), where setting it to null marks the bindings as cleared.
   */
  private RegisterTwoStepActivity target;

  public RegisterTwoStepActivity_ViewBinding(RegisterTwoStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTwoStepActivity_ViewBinding(RegisterTwoStepActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field when the id is missing or the view has
    // another class, so the activity's listeners never start with a missing view.
    target.secondText = Utils.findRequiredViewAsType(source, R.id.register_second, "field 'secondText'", TextView.class);
    target.seePwdOne = Utils.findRequiredViewAsType(source, R.id.register_see_pwd_one, "field 'seePwdOne'", CheckBox.class);
    target.seePwdTwo = Utils.findRequiredViewAsType(source, R.id.register_see_pwd_two, "field 'seePwdTwo'", CheckBox.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'codeEt'", EditText.class);
    target.pwdOneEt = Utils.findRequiredViewAsType(source, R.id.register_pwd_one_et, "field 'pwdOneEt'", EditText.class);
    target.pwdTwoEt = Utils.findRequiredViewAsType(source, R.id.register_pwd_two_et, "field 'pwdTwoEt'", EditText.class);
    target.registerBt = Utils.findRequiredViewAsType(source, R.id.register_bt, "field 'registerBt'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterTwoStepActivity target = this.target;
    // A repeated unbind() throws here rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be garbage collected even while the activity object
    // itself is still referenced.
    target.secondText = null;
    target.seePwdOne = null;
    target.seePwdTwo = null;
    target.codeEt = null;
    target.pwdOneEt = null;
    target.pwdTwoEt = null;
    target.registerBt = null;
    target.titleReturn = null;
    target.titleText = null;
  }
}
