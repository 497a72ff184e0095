/*
 * Binds GuideActvity's single enter button from its layout and clears it on unbind; a second
 * unbind throws, because the target is already null.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 首次启动引导页
 */
public class GuideActvity_ViewBinding implements Unbinder {
  private GuideActvity target;

  @UiThread
  public GuideActvity_ViewBinding(GuideActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActvity_ViewBinding(GuideActvity target, View source) {
    this.target = target;

    // A missing guide_enter view, or one that is not a TextView, throws at bind time and names
    // enterText.
    target.enterText = Utils.findRequiredViewAsType(source, R.id.guide_enter, "field 'enterText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterText = null;
  }
}
