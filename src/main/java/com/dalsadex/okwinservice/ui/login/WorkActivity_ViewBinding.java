/*
 * Butter Knife binding for WorkActivity. The constructor assigns each bound view from the source
 * view to its field, and it fails with the field name when a view is missing or has the wrong
 * type. unbind nulls those fields and is allowed only once.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target) {
    // With no view given, it binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.work_title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.work_title_text, "field 'titleText'", TextView.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.work_title_save, "field 'saveText'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.work_business, "field 'business'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.work_position, "field 'position'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkActivity target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.saveText = null;
    target.business = null;
    target.position = null;
  }
}
