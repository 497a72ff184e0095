/*
 * Butter Knife binding for SignTwoActivity. The constructor finds each bound id in the source view
 * and assigns it to the matching field, and it fails with that field's name if a view is missing
 * or has the wrong type. unbind nulls the same fields and can succeed only once.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class SignTwoActivity_ViewBinding implements Unbinder {
  private SignTwoActivity target;

  @UiThread
  public SignTwoActivity_ViewBinding(SignTwoActivity target) {
    // With no view given, the lookup runs in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTwoActivity_ViewBinding(SignTwoActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.fileRV = Utils.findRequiredViewAsType(source, R.id.sign_product_rv, "field 'fileRV'", RecyclerView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.sign_two_img, "field 'addImg'", ImageView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.sign_next, "field 'subText'", TextView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTwoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.fileRV = null;
    target.addImg = null;
    target.subText = null;
    target.delImg = null;
  }
}
