/*
 * Butter Knife binding for DeliverMessageActivity. The constructor finds the back icon, the title
 * text and the RecyclerView by id in a root view and assigns them to the activity's @BindView
 * fields, and unbind clears them again. The one-argument constructor uses the window's decor view
 * as that root.
 */
package com.dalsadex.okwinservice.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class DeliverMessageActivity_ViewBinding implements Unbinder {
  private DeliverMessageActivity target;

  @UiThread
  public DeliverMessageActivity_ViewBinding(DeliverMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverMessageActivity_ViewBinding(DeliverMessageActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mDeliverRV = Utils.findRequiredViewAsType(source, R.id.deliver_rv, "field 'mDeliverRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverMessageActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mDeliverRV = null;
  }
}
