/*
 * Connects the 22 views of SignActivity to its fields and releases them again. The constructor
 * looks up each view by id under the activity's decor view, or under a root passed in, and casts
 * it to the field's declared class. The views include the title bar, four image views, three
 * RecyclerViews, text and edit fields, two radio buttons and the next button. unbind() can be
 * called once, and after that every bound field is null.
 */
package com.dalsadex.okwinservice.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

/**
 * 提交注册申请
 */
public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); null afterwards, which is what the guard in
   * unbind() tests.
   */
  private SignActivity target;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view must be present under source, because each required lookup throws an error naming
   * its field if an id is missing.
   */
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The head image and the two card images are bound directly; personal_license is bound both as
    // its RelativeLayout container (cardLayout) and as the inner image (cardThree).
    target.headImg = Utils.findRequiredViewAsType(source, R.id.personal_head_img, "field 'headImg'", ImageView.class);
    target.cardOne = Utils.findRequiredViewAsType(source, R.id.personal_card_one, "field 'cardOne'", ImageView.class);
    target.cardTwo = Utils.findRequiredViewAsType(source, R.id.personal_card_two, "field 'cardTwo'", ImageView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.personal_license_rl, "field 'cardLayout'", RelativeLayout.class);
    target.cardThree = Utils.findRequiredViewAsType(source, R.id.personal_license, "field 'cardThree'", ImageView.class);
    // The three lists are bound as RecyclerView, so the layout has to hold that class under each
    // of these ids or the cast fails.
    target.businessRV = Utils.findRequiredViewAsType(source, R.id.sign_yw_rv, "field 'businessRV'", RecyclerView.class);
    target.technologyRV = Utils.findRequiredViewAsType(source, R.id.sign_gy_rv, "field 'technologyRV'", RecyclerView.class);
    target.positionRV = Utils.findRequiredViewAsType(source, R.id.sign_position_rv, "field 'positionRV'", RecyclerView.class);
    // The field named positionRL is bound to the id sign_position_ll and cast to RelativeLayout,
    // so it is the view under that id, whatever its name suggests, that has to be a
    // RelativeLayout.
    target.positionRL = Utils.findRequiredViewAsType(source, R.id.sign_position_ll, "field 'positionRL'", RelativeLayout.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.personal_address, "field 'addressText'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.personal_address_detail_et, "field 'detailAddress'", EditText.class);
    target.nextBt = Utils.findRequiredViewAsType(source, R.id.sign_next, "field 'nextBt'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.personal_name_et, "field 'nameEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.personal_mobile, "field 'mobileEt'", EditText.class);
    target.jyEt = Utils.findRequiredViewAsType(source, R.id.sign_jy, "field 'jyEt'", EditText.class);
    // The two radio buttons are bound as separate fields; nothing in this binding ties their
    // checked states together.
    target.noRB = Utils.findRequiredViewAsType(source, R.id.sign_no, "field 'noRB'", RadioButton.class);
    target.yesRB = Utils.findRequiredViewAsType(source, R.id.sign_yes, "field 'yesRB'", RadioButton.class);
    target.describeEt = Utils.findRequiredViewAsType(source, R.id.person_discribe, "field 'describeEt'", EditText.class);
    // The supplier row and its text are bound together, so code that shows, hides or fills one can
    // reach both.
    target.suppilerRL = Utils.findRequiredViewAsType(source, R.id.sign_suppiler_rl, "field 'suppilerRL'", RelativeLayout.class);
    target.suppilerText = Utils.findRequiredViewAsType(source, R.id.sign_suppiler_text, "field 'suppilerText'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind() throws IllegalStateException instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 22 fields lets the view tree be collected even if the activity object is still
    // referenced.
    target.titleReturn = null;
    target.titleText = null;
    target.headImg = null;
    target.cardOne = null;
    target.cardTwo = null;
    target.cardLayout = null;
    target.cardThree = null;
    target.businessRV = null;
    target.technologyRV = null;
    target.positionRV = null;
    target.positionRL = null;
    target.addressText = null;
    target.detailAddress = null;
    target.nextBt = null;
    target.nameEt = null;
    target.mobileEt = null;
    target.jyEt = null;
    target.noRB = null;
    target.yesRB = null;
    target.describeEt = null;
    target.suppilerRL = null;
    target.suppilerText = null;
  }
}
