/*
 * Binds the title bar, the choose and submit buttons and the file-name container of
 * MessageAddFileActivity from the layout, and nulls those five fields again on unbind.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class MessageAddFileActivity_ViewBinding implements Unbinder {
  private MessageAddFileActivity target;

  @UiThread
  public MessageAddFileActivity_ViewBinding(MessageAddFileActivity target) {
    // The decor view is only searchable once the activity's content view is set, so this must run
    // after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAddFileActivity_ViewBinding(MessageAddFileActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Fails with an exception if the layout lacks this id or the view is not a TextView, which
    // surfaces layout mismatches when the screen opens.
    target.chooseText = Utils.findRequiredViewAsType(source, R.id.add_file_choose, "field 'chooseText'", TextView.class);
    target.fileLL = Utils.findRequiredViewAsType(source, R.id.add_file_list, "field 'fileLL'", LinearLayout.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.add_file_sub, "field 'subText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAddFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any further unbind throws instead of clearing twice.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.chooseText = null;
    target.fileLL = null;
    target.subText = null;
  }
}
