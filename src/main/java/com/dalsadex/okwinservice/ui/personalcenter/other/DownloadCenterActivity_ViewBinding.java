/*
 * Binds the activity's title back button, title text, file list and state view, and clears those
 * fields again on unbind.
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

public class DownloadCenterActivity_ViewBinding implements Unbinder {
  private DownloadCenterActivity target;

  @UiThread
  public DownloadCenterActivity_ViewBinding(DownloadCenterActivity target) {
    // This constructor binds against the window's decor view, so all four ids are looked up in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCenterActivity_ViewBinding(DownloadCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, naming the
    // field that failed.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.down_file_rv, "field 'mRV'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.down_file_empty, "field 'mEmpty'", EasyStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCenterActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.titleReturn = null;
    target.titleText = null;
    target.mRV = null;
    target.mEmpty = null;
  }
}
