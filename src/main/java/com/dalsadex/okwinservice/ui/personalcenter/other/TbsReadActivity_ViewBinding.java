/*
 * Binds TbsReadActivity's back arrow, title text and the FrameLayout that receives the file
 * viewer, then releases them on unbind. The one-argument constructor searches from the window's
 * decor view, and a missing id or a view of another class makes findRequiredViewAsType throw with
 * the field name. unbind may run once: it nulls target and all three fields, and a repeat call
 * throws.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class TbsReadActivity_ViewBinding implements Unbinder {
  private TbsReadActivity target;

  @UiThread
  public TbsReadActivity_ViewBinding(TbsReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbsReadActivity_ViewBinding(TbsReadActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.tbs_read_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbsReadActivity target = this.target;
    // Guards against a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mContainer = null;
  }
}
