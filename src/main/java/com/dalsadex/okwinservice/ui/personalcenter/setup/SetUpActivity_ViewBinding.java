/*
 * Binds the settings screen's title bar, switch list, two password fields and password button onto
 * the activity's fields, and clears them again. The constructor looks each view up by id in the
 * source view and throws when one is missing or of another type. unbind nulls every field it set
 * and can run only once per binding.
 */
package com.dalsadex.okwinservice.ui.personalcenter.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Without a source view, lookups search the whole window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mSwitchRV = Utils.findRequiredViewAsType(source, R.id.setup_switch_rv, "field 'mSwitchRV'", RecyclerView.class);
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.setup_old_pwd_et, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.setup_new_pwd_et, "field 'newPwdEt'", EditText.class);
    target.pwdBt = Utils.findRequiredViewAsType(source, R.id.setup_pwd_bt, "field 'pwdBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views once they are no longer used.
    target.titleReturn = null;
    target.titleText = null;
    target.mSwitchRV = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.pwdBt = null;
  }
}
