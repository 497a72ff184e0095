/*
 * Fills AccountFragment's RecyclerView and state-view fields with views found by id under the
 * given root, and nulls them in unbind. ButterKnife's findRequiredViewAsType throws if an id is
 * absent or the view has another type.
 */
package com.dalsadex.okwinservice.ui.personalcenter.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.problemRV = Utils.findRequiredViewAsType(source, R.id.commom_problem_rv, "field 'problemRV'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.commom_problem_empty, "field 'mEmpty'", EasyStateView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemRV = null;
    target.mEmpty = null;
  }
}
