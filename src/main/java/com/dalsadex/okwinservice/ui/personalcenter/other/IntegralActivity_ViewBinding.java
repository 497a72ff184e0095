/*
 * Fills IntegralActivity's six @BindView fields (back arrow, title, total text, refresh layout,
 * list and state view) from the layout and clears them again. The one-argument form searches from
 * the window's decor view. Each findRequiredViewAsType call throws, with the field name in the
 * message, if the id is absent or the view's class differs from the field's. unbind works once:
 * the first call nulls target and every field, and a second call throws.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.integral_count, "field 'mCount'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.integral_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.integral_rv, "field 'mRV'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.integral_empty, "field 'mEmpty'", EasyStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mCount = null;
    target.mRefresh = null;
    target.mRV = null;
    target.mEmpty = null;
  }
}
