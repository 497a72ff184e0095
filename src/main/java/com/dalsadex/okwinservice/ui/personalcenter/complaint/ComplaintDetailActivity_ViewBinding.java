/*
 * Connects ComplaintDetailActivity's ten bound view fields to views found by id under a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity's
 * window decor view as the source, so it has to run after the content view is set. Each lookup
 * goes through ButterKnife's Utils, which raises an error naming the field when a required view is
 * absent or of the wrong type.
 */
package com.dalsadex.okwinservice.ui.personalcenter.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as released.
   */
  private ComplaintDetailActivity target;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.complaint_detail_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.complaint_detail_time, "field 'mTime'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.complaint_detail_type, "field 'mType'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.complaint_detail_content, "field 'mContent'", TextView.class);
    target.mStatu = Utils.findRequiredViewAsType(source, R.id.complaint_detail_statu, "field 'mStatu'", TextView.class);
    target.mOpinion = Utils.findRequiredViewAsType(source, R.id.complaint_detail_opinion, "field 'mOpinion'", TextView.class);
    target.mOpinionEt = Utils.findRequiredViewAsType(source, R.id.complaint_detail_opinion_et, "field 'mOpinionEt'", EditText.class);
    target.mHandleBt = Utils.findRequiredViewAsType(source, R.id.complaint_detail_bt, "field 'mHandleBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer refers to the activity.
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.mName = null;
    target.mTime = null;
    target.mType = null;
    target.mContent = null;
    target.mStatu = null;
    target.mOpinion = null;
    target.mOpinionEt = null;
    target.mHandleBt = null;
  }
}
