/*
 * Binds the fifteen views of the amount screen (title bar, tabs, three totals with their labels,
 * the name and code search fields, the search button, a refresh layout, the list and an
 * empty-state view) into fields of an AmountManagerActivity, and clears them again. The
 * constructor looks up each view by id under a root view and assigns it straight into the
 * activity's fields, and unbind nulls the same fields. Binding must happen after the activity's
 * content view is set, and unbind may run only once per binding.
 */
package com.dalsadex.okwinservice.ui.personalcenter.finance;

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
import com.dalsadex.okwinservice.view.EasyStateView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AmountManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AmountManagerActivity target;

  @UiThread
  public AmountManagerActivity_ViewBinding(AmountManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated into its window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountManagerActivity_ViewBinding(AmountManagerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the given class, so a layout change that drops or retypes one of these ids
    // breaks binding when the screen opens rather than later.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.amount_tab, "field 'mTab'", TabLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.amount_total, "field 'mTotal'", TextView.class);
    target.mTotalLabel = Utils.findRequiredViewAsType(source, R.id.amount_total_label, "field 'mTotalLabel'", TextView.class);
    target.mHappened = Utils.findRequiredViewAsType(source, R.id.amount_happened, "field 'mHappened'", TextView.class);
    target.mHappenedLabel = Utils.findRequiredViewAsType(source, R.id.amount_happened_label, "field 'mHappenedLabel'", TextView.class);
    target.mNotYet = Utils.findRequiredViewAsType(source, R.id.amount_not_yet, "field 'mNotYet'", TextView.class);
    target.mNotYetLabel = Utils.findRequiredViewAsType(source, R.id.amount_not_yet_label, "field 'mNotYetLabel'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.amount_name_et, "field 'mNameEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.amount_code_et, "field 'mCodeEt'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.amount_search, "field 'mSearch'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.amount_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.amount_rv, "field 'mRV'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.amount_empty, "field 'mEmpty'", EasyStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a second call hits the check above.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mTab = null;
    target.mTotal = null;
    target.mTotalLabel = null;
    target.mHappened = null;
    target.mHappenedLabel = null;
    target.mNotYet = null;
    target.mNotYetLabel = null;
    target.mNameEt = null;
    target.mCodeEt = null;
    target.mSearch = null;
    target.mRefresh = null;
    target.mRV = null;
    target.mEmpty = null;
  }
}
