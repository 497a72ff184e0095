/*
 * Binds the six view fields of the feedback screen from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as that root. Every lookup is required, so
 * a missing id or wrong widget type stops construction. unbind may run once; a second call throws.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'contentEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.feedback_mobile, "field 'mobileEdit'", EditText.class);
    target.imgRV = Utils.findRequiredViewAsType(source, R.id.feedback_img_rv, "field 'imgRV'", RecyclerView.class);
    // feedback_sub is bound as a TextView and serves as the submit button, since the activity only
    // sets a click listener on it.
    target.subText = Utils.findRequiredViewAsType(source, R.id.feedback_sub, "field 'subText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the null check; afterwards the
    // activity's view fields are all null.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.contentEdit = null;
    target.mobileEdit = null;
    target.imgRV = null;
    target.subText = null;
  }
}
