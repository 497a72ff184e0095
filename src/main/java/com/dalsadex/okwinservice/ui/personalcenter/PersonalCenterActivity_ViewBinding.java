/*
 * Connects PersonalCenterActivity's annotated view fields to views in its layout and later
 * disconnects them. The constructor looks up each view by id under a root view, casts it to the
 * field's type and stores it on the target. The one-argument constructor uses the activity
 * window's decor view as that root. unbind drops the target and sets every field back to null, and
 * a second call throws.
 */
package com.dalsadex.okwinservice.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private PersonalCenterActivity target;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The decor view is the top of the window's view hierarchy, so the content layout's views are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent under source or
    // the view is not of the given class. A layout that drops or retypes any of these ids
    // therefore breaks binding in this constructor.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.personal_center_title_return, "field 'titleReturn'", ImageView.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_order, "field 'mOrderLayout'", RelativeLayout.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.person_center_service, "field 'mServiceLayout'", RelativeLayout.class);
    target.mSecurityLayout = Utils.findRequiredViewAsType(source, R.id.person_center_security, "field 'mSecurityLayout'", RelativeLayout.class);
    target.mFinanceLayout = Utils.findRequiredViewAsType(source, R.id.person_center_finance, "field 'mFinanceLayout'", RelativeLayout.class);
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.person_center_feedback, "field 'mFeedbackLayout'", RelativeLayout.class);
    target.mSetUpLayout = Utils.findRequiredViewAsType(source, R.id.person_center_setup, "field 'mSetUpLayout'", RelativeLayout.class);
    target.mPersonInformation = Utils.findRequiredViewAsType(source, R.id.person_center_information, "field 'mPersonInformation'", RelativeLayout.class);
    target.mIntegralRL = Utils.findRequiredViewAsType(source, R.id.person_center_integral, "field 'mIntegralRL'", RelativeLayout.class);
    target.mTicketLayout = Utils.findRequiredViewAsType(source, R.id.person_center_ticket, "field 'mTicketLayout'", RelativeLayout.class);
    target.mComplaintLayout = Utils.findRequiredViewAsType(source, R.id.person_center_complaint, "field 'mComplaintLayout'", RelativeLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.personal_center_name, "field 'mNickName'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.personal_center_head, "field 'mHeadImg'", ImageView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.personal_center_grade, "field 'mLevel'", TextView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.person_center_down, "field 'downLayout'", RelativeLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.person_center_help, "field 'helpLayout'", RelativeLayout.class);
    target.signStatu = Utils.findRequiredViewAsType(source, R.id.person_center_sign_statu, "field 'signStatu'", TextView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.person_center_sign_layout, "field 'signLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Rejects a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call is caught by the check above.
    this.target = null;

    // Each field is set to null to release the activity's references to its views. After this
    // point, every bound field in the activity reads as null.
    target.titleReturn = null;
    target.mOrderLayout = null;
    target.mServiceLayout = null;
    target.mSecurityLayout = null;
    target.mFinanceLayout = null;
    target.mFeedbackLayout = null;
    target.mSetUpLayout = null;
    target.mPersonInformation = null;
    target.mIntegralRL = null;
    target.mTicketLayout = null;
    target.mComplaintLayout = null;
    target.mNickName = null;
    target.mHeadImg = null;
    target.mLevel = null;
    target.downLayout = null;
    target.helpLayout = null;
    target.signStatu = null;
    target.signLayout = null;
  }
}
