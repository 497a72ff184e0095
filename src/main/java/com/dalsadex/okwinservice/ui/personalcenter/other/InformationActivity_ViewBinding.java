/*
 * Binds InformationActivity's five @BindView fields (back arrow, title, head picture, nickname
 * field, save button) to their ids and clears them on unbind. The single-argument constructor
 * searches from the window's decor view, and findRequiredViewAsType throws, naming the field, when
 * an id is absent or the view is of another class. unbind can run once: it drops the target first,
 * then nulls each field.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.information_head, "field 'headImg'", ImageView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.information_name, "field 'nameEdit'", EditText.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.information_save, "field 'saveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.headImg = null;
    target.nameEdit = null;
    target.saveText = null;
  }
}
