/*
 * Wires eleven views from MessageActivity's layout into its fields and clears them again. The
 * two-argument constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind drops the target first and then nulls every field, so it can run only once
 * per binding.
 */
package com.dalsadex.okwinservice.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws at once with the
    // field's name in the message.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The system and business groups mirror each other: a row layout, a count, a content line and
    // a time, taken from the message_system_* and message_business_* ids.
    target.systemRL = Utils.findRequiredViewAsType(source, R.id.message_system_rl, "field 'systemRL'", RelativeLayout.class);
    target.systemNum = Utils.findRequiredViewAsType(source, R.id.message_system_number, "field 'systemNum'", TextView.class);
    target.systemContetn = Utils.findRequiredViewAsType(source, R.id.message_system_content, "field 'systemContetn'", TextView.class);
    target.systemTime = Utils.findRequiredViewAsType(source, R.id.message_system_time, "field 'systemTime'", TextView.class);
    target.messageTitleLayout = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitleLayout'", RelativeLayout.class);
    target.businessRL = Utils.findRequiredViewAsType(source, R.id.message_business_rl, "field 'businessRL'", RelativeLayout.class);
    target.businessNum = Utils.findRequiredViewAsType(source, R.id.message_business_number, "field 'businessNum'", TextView.class);
    target.businessContent = Utils.findRequiredViewAsType(source, R.id.message_business_content, "field 'businessContent'", TextView.class);
    target.businessTime = Utils.findRequiredViewAsType(source, R.id.message_business_time, "field 'businessTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // After this, code that reads these fields on the activity gets null.
    target.titleReturn = null;
    target.titleText = null;
    target.systemRL = null;
    target.systemNum = null;
    target.systemContetn = null;
    target.systemTime = null;
    target.messageTitleLayout = null;
    target.businessRL = null;
    target.businessNum = null;
    target.businessContent = null;
    target.businessTime = null;
  }
}
