/*
 * Binds ReceiveMessageActivity's fourteen view fields, including its MyTabLayout,
 * NoScrollViewPager and radio buttons, by id from a root view, and sets each back to null in
 * unbind. The one-argument constructor passes the window's decor view as the root, so it works
 * only once the activity's layout is set. Each lookup goes through findRequiredViewAsType, which
 * fails when the id is absent or the view is not of the requested type. The target is held only
 * between construction and unbind.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.view.MyTabLayout;
import com.dalsadex.okwinservice.view.NoScrollViewPager;

public class ReceiveMessageActivity_ViewBinding implements Unbinder {
  private ReceiveMessageActivity target;

  @UiThread
  public ReceiveMessageActivity_ViewBinding(ReceiveMessageActivity target) {
    // Uses the decor view as the search root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveMessageActivity_ViewBinding(ReceiveMessageActivity target, View source) {
    this.target = target;

    // The field names in the quoted strings are used in the failure message when a view is
    // missing.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.message_title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.message_title_text, "field 'titleText'", TextView.class);
    target.messageTab = Utils.findRequiredViewAsType(source, R.id.message_tab, "field 'messageTab'", MyTabLayout.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.message_position, "field 'positionText'", TextView.class);
    target.sendRB = Utils.findRequiredViewAsType(source, R.id.message_my_send, "field 'sendRB'", RadioButton.class);
    target.collectRB = Utils.findRequiredViewAsType(source, R.id.message_my_collect, "field 'collectRB'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_framlayout, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.message_bottom_ll, "field 'bottomLL'", LinearLayout.class);
    target.sendMessageLL = Utils.findRequiredViewAsType(source, R.id.message_send_ll, "field 'sendMessageLL'", LinearLayout.class);
    target.downFile = Utils.findRequiredViewAsType(source, R.id.message_down_file, "field 'downFile'", TextView.class);
    target.delFile = Utils.findRequiredViewAsType(source, R.id.message_del_file, "field 'delFile'", TextView.class);
    target.moveFile = Utils.findRequiredViewAsType(source, R.id.message_move_file, "field 'moveFile'", TextView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.message_send_text, "field 'sendText'", TextView.class);
    target.permissionBt = Utils.findRequiredViewAsType(source, R.id.message_permission_file, "field 'permissionBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveMessageActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.messageTab = null;
    target.positionText = null;
    target.sendRB = null;
    target.collectRB = null;
    target.viewPager = null;
    target.bottomLL = null;
    target.sendMessageLL = null;
    target.downFile = null;
    target.delFile = null;
    target.moveFile = null;
    target.sendText = null;
    target.permissionBt = null;
  }
}
