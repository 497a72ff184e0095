/*
 * Fills the six view fields of the chargeback handling screen from a root view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as that root. Each lookup must
 * find a view of the declared type, or construction throws. unbind may run once; a second call
 * throws.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 处理对方发起的退单
 */
public class ApplayChargebackActivity_ViewBinding implements Unbinder {
  private ApplayChargebackActivity target;

  @UiThread
  public ApplayChargebackActivity_ViewBinding(ApplayChargebackActivity target) {
    // The activity's content must be set before this runs, since every id is looked up beneath the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplayChargebackActivity_ViewBinding(ApplayChargebackActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // chargeback_reason_rv must be a RecyclerView in the layout; any other widget type fails here.
    target.mRV = Utils.findRequiredViewAsType(source, R.id.chargeback_reason_rv, "field 'mRV'", RecyclerView.class);
    target.btLayout = Utils.findRequiredViewAsType(source, R.id.chargeback_bt_ll, "field 'btLayout'", LinearLayout.class);
    target.agreeBt = Utils.findRequiredViewAsType(source, R.id.chargeback_agree, "field 'agreeBt'", TextView.class);
    target.refuseBt = Utils.findRequiredViewAsType(source, R.id.chargeback_refuse, "field 'refuseBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplayChargebackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any repeat call hit the check above.
    this.target = null;

    // From here on the activity's view fields are null, so any later use of them fails.
    target.titleReturn = null;
    target.titleText = null;
    target.mRV = null;
    target.btLayout = null;
    target.agreeBt = null;
    target.refuseBt = null;
  }
}
