/*
 * Assigns CommonFragment's problemRV and mEmpty from views looked up by id in the given root, and
 * releases them in unbind. findRequiredViewAsType throws when an id is missing or its view is of a
 * different type.
 */
package com.dalsadex.okwinservice.ui.personalcenter.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.EasyStateView;

public class CommonFragment_ViewBinding implements Unbinder {
  private CommonFragment target;

  public CommonFragment_ViewBinding(CommonFragment target, View source) {
    this.target = target;

    target.problemRV = Utils.findRequiredViewAsType(source, R.id.commom_problem_rv, "field 'problemRV'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.commom_problem_empty, "field 'mEmpty'", EasyStateView.class);
  }

  @Override
  public void unbind() {
    CommonFragment target = this.target;
    // target is nulled first, so repeating unbind throws here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemRV = null;
    target.mEmpty = null;
  }
}
