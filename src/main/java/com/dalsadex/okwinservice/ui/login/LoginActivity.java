/*
 * Login screen that takes a user name and password and enables the login button only while both
 * are filled. On a successful type "2" login it writes the session into preferences, opens
 * HomeActivity and closes itself. initData wires the listeners and starts several lookups through
 * the inherited view model, each returning LiveData observed against this activity. The agreement
 * title request passes its dataKey to the content request, whose result is kept in contentBean for
 * the agreement link. The logo and head image lookups only store URLs in preferences, and
 * getHomeLogo chains into getFactoryHead and then getPersonHead.
 */
package com.dalsadex.okwinservice.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.AgreementBean;
import com.dalsadex.okwinservice.bean.AgreementContentBean;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.LoginLogoBean;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.net.Constant;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.WebViewActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.StringUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.util.List;

/**
 * One onClick switch handles the register, clear-password, forgot-password, login and agreement
 * clicks, while the privacy link and the show-password box use listeners of their own.
 */
public class LoginActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {
    /**
     * Root layout whose height initData fixes to the display height.
     */
    @BindView(R.id.login_container)
    RelativeLayout container;
    /**
     * The two text watchers set this button's background and enabled state together, so it is
     * clickable only while both fields have text.
     */
    @BindView(R.id.login_bt)
    TextView loginBt;
    @BindView(R.id.login_user_name)
    EditText loginName;
    @BindView(R.id.login_user_pwd)
    EditText loginPwd;
    /**
     * Clear icon for the password field only, shown while the password has text.
     */
    @BindView(R.id.login_x)
    ImageView xImg;
    /**
     * Show-password box, whose listener in initData swaps the password field's transformation
     * method.
     */
    @BindView(R.id.login_see_pwd)
    CheckBox seeCB;
    @BindView(R.id.login_register_bt)
    TextView registerBt;
    @BindView(R.id.login_forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.login_logo)
    ImageView loginLogo;
    /**
     * Read only when the login button is clicked; no login request is sent while it is unchecked.
     */
    @BindView(R.id.login_agreement_cb)
    CheckBox agreementCB;
    /**
     * Text is filled in by getAgreementTitle, and a click opens contentBean, so the link works
     * only after getAgreementContent has succeeded.
     */
    @BindView(R.id.login_agreement_cotnent)
    TextView agreementContent;
    /**
     * Privacy link that opens a fixed protocol URL instead of fetched content.
     */
    @BindView(R.id.login_agreement_content_two)
    TextView agreementTwo;
    /**
     * Created in initData; its loading dialog is shown before the login request and dismissed when
     * the response arrives.
     */
    private DialogManager dialogManager;
    /**
     * First agreement content entry from getAgreementContent; it stays null until that request
     * succeeds.
     */
    private AgreementContentBean contentBean;

    /**
     * The status bar colour is set as a side effect of supplying the layout id.
     */
    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_login;
    }

    /**
     * Dereferences the bound view fields directly, so it depends on the bindings already being in
     * place.
     */
    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        loginBt.setOnClickListener(this);
        xImg.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        agreementContent.setOnClickListener(this);
        // Masks the password from the start; seeCB later swaps only the transformation method and
        // leaves this input type in place.
        loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A cached login logo URL is used when one exists, so the network is asked only while the
        // cache is empty, and a logo changed on the server is not picked up while the "loginLogo"
        // key holds a value.
        if (TextUtils.isEmpty(PreferenceUtil.get("loginLogo", "").toString())) {
            mViewModel.getLoginLogo("HOME_DYNAMIC_CONF", "23").observe(this, new Observer<BaseResultList<List<LoginLogoBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<LoginLogoBean>> listBaseResultList) {
                    // State 0 means success. The first list entry's dataValue is the image URL,
                    // and it is both cached and shown at once. An empty list leaves the cache
                    // empty, so a later launch asks again.
                    if (listBaseResultList.state == 0 && !listBaseResultList.aaData.isEmpty()) {
                        PreferenceUtil.put("loginLogo", listBaseResultList.aaData.get(0).dataValue);
                        GlideFactory.getInstance().getPictureUtile()
                                .loadImgUrl(LoginActivity.this, listBaseResultList.aaData.get(0).dataValue, loginLogo);
                    } else if (listBaseResultList.state != 0) {
                        // Only a non-zero state shows the server message, so a successful response
                        // with an empty list is silent.
                        ToastUtil.showShort(listBaseResultList.msg);
                    }

                }
            });
        } else {
            // Loaded straight from the cached URL with no request.
            GlideFactory.getInstance().getPictureUtile()
                    .loadImgUrl(this, PreferenceUtil.get("loginLogo", "").toString(), loginLogo);
        }
        // On every edit of the password this watcher strips spaces, refreshes the clear icon and
        // updates the login button.
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed by splitting on a single space and joining the pieces, so "ab
                // c" becomes "abc", and "ab " gives only "ab" because split drops trailing empty
                // strings.
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < pieces.length; i++) {
                        sb.append(pieces[i]);
                    }
                    // setText fires this watcher again with the space-free text, which then skips
                    // the strip and updates the icon and button for the new content.
                    loginPwd.setText(sb.toString());
                    // Puts the cursor back at the edit start: typing a space at index 1 of "abc"
                    // gives "a bc" with start 1, and after stripping the cursor returns to index
                    // 1, just after the "a".
                    loginPwd.setSelection(start);
                }
                if (s.length() > 0) {
                    xImg.setVisibility(View.VISIBLE);
                } else {
                    xImg.setVisibility(View.GONE);
                }

                // Each watcher checks both fields, so the button state is correct whichever field
                // changed.
                if (s.length() > 0 && !TextUtils.isEmpty(loginName.getText().toString())) {
                    loginBt.setBackgroundResource(R.drawable.login_bt_yes);
                    loginBt.setEnabled(true);
                } else {
                    loginBt.setBackgroundResource(R.drawable.login_bt_no);
                    loginBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same space stripping and button check as the password watcher, but there is no clear
        // icon for the name field.
        loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < pieces.length; i++) {
                        sb.append(pieces[i]);
                    }
                    loginName.setText(sb.toString());
                    loginName.setSelection(start);
                }
                if (s.length() > 0 && !TextUtils.isEmpty(loginPwd.getText().toString())) {
                    loginBt.setBackgroundResource(R.drawable.login_bt_yes);
                    loginBt.setEnabled(true);
                } else {
                    loginBt.setBackgroundResource(R.drawable.login_bt_no);
                    loginBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only how the password is displayed changes; the text and the input type set earlier stay
        // as they are.
        seeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中状态  显示明文
                    loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    //未选中  显示密文
                    loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        registerBt.setOnClickListener(this);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Replaces the view's layout params with new FrameLayout params whose width is
        // MATCH_PARENT and whose height is the display height in pixels instead of MATCH_PARENT.
        containerParams.height = outMetrics.heightPixels;
        container.setLayoutParams(containerParams);

        // The privacy text comes from resources, and StringUtil then recolours part of it.
        agreementTwo.setText(getResources().getString(R.string.login_two));
        StringUtil.setTextColor(agreementTwo, agreementTwo.getText().toString(), "#4A93FF", 1);
        agreementTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title","隐私政策");
                // The URL is Constant.BASE_URL plus a fixed hash route, so this link needs no
                // fetched data.
                intent.putExtra("url", Constant.BASE_URL+"app/#/protocol");
                startActivity(intent);
            }
        });
        // getFactoryHead and getPersonHead are called here and again by the chain that getHomeLogo
        // starts, so their requests can run more than once and each successful response rewrites
        // their preference keys.
        getAgreementTitle();
        getHomeLogo();
        getPersonHead();
        getFactoryHead();
    }

    /**
     * Requests the agreement title list; a non-empty result shows the first title inside 《》 after
     * the login_agreement string and passes its dataKey on, so the content request always waits
     * for this one.
     */
    public void getAgreementTitle() {
        mViewModel.getAgreement("3", "SERVICEGUIDEDETAILTYPE", "7", false)
                .observe(this, new Observer<BaseResultList<List<AgreementBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<AgreementBean>> listBaseResultList) {
                        // Unlike the logo callbacks, success here means a non-null, non-empty
                        // aaData rather than state 0, and anything else shows the server message.
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            agreementContent.setText(getResources().getString(R.string.login_agreement)
                                    + "《" + listBaseResultList.aaData.get(0).dataValue + "》");
                            StringUtil.setTextColor(agreementContent, agreementContent.getText().toString(), "#4A93FF", 7);
                            getAgreementContent(listBaseResultList.aaData.get(0).dataKey);
                        } else {
                            ToastUtil.showShort(listBaseResultList.msg);
                        }
                    }
                });
    }

    /**
     * Loads the agreement body for the given dataKey and keeps the first entry in contentBean;
     * nothing on screen changes until the agreement text is clicked.
     */
    public void getAgreementContent(String dataKey) {
        mViewModel.getAgreementContent("3", dataKey, false)
                .observe(this, new Observer<BaseResultList<List<AgreementContentBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<AgreementContentBean>> listBaseResultList) {
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            Log.e("TAG", "-------------------------------------------");
                            // A later response replaces the stored entry, while an empty one
                            // leaves any earlier entry in place.
                            contentBean = listBaseResultList.aaData.get(0);

                        } else {
                            ToastUtil.showShort(listBaseResultList.msg);
                        }
                    }
                });
    }

    /**
     * Stores the first entry's dataValue under "homeLogo" and continues with getFactoryHead on
     * success, while a failure state stops the chain and only shows the message.
     */
    public void getHomeLogo() {
        mViewModel.getLoginLogo("HOME_DYNAMIC_CONF", "5")
                .observe(this, new Observer<BaseResultList<List<LoginLogoBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<LoginLogoBean>> listBaseResultList) {
                        if (listBaseResultList.state == 0) {
                            // An empty list writes null instead of skipping the put, unlike the
                            // login logo callback, which writes nothing.
                            PreferenceUtil.put("homeLogo", listBaseResultList.aaData.isEmpty() ? null : listBaseResultList.aaData.get(0).dataValue);
                            getFactoryHead();
                        } else {
                            ToastUtil.showShort(listBaseResultList.msg);
                        }
                    }
                });
    }

    /**
     * Same pattern for the "factoryHead" key, continuing with getPersonHead on success.
     */
    public void getFactoryHead() {
        mViewModel.getLoginLogo("HOME_DYNAMIC_CONF", "21")
                .observe(this, new Observer<BaseResultList<List<LoginLogoBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<LoginLogoBean>> listBaseResultList) {
                        if (listBaseResultList.state == 0) {
                            PreferenceUtil.put("factoryHead", listBaseResultList.aaData.isEmpty() ? null : listBaseResultList.aaData.get(0).dataValue);
                            getPersonHead();
                        } else {
                            ToastUtil.showShort(listBaseResultList.msg);
                        }
                    }
                });
    }

    /**
     * Last link of the chain: stores the first entry under the "personHeand" key and calls nothing
     * further, so any code reading the value must use this exact key.
     */
    public void getPersonHead() {
        mViewModel.getLoginLogo("HOME_DYNAMIC_CONF", "20")
                .observe(this, new Observer<BaseResultList<List<LoginLogoBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<LoginLogoBean>> listBaseResultList) {
                        if (listBaseResultList.state == 0) {
                            PreferenceUtil.put("personHeand", listBaseResultList.aaData.isEmpty() ? null : listBaseResultList.aaData.get(0).dataValue);
                        } else {
                            ToastUtil.showShort(listBaseResultList.msg);
                        }
                    }
                });
    }

    /**
     * Dispatches on the view id; any id without a case reaches default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Register and forgot-password both open RegisterOneStepActivity and differ only in
            // the "type" extra, "1" here and "2" below.
            case R.id.login_register_bt:
                Intent intent = new Intent(this, RegisterOneStepActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

            case R.id.login_x:
                // Clearing the text also fires the password watcher, which hides the icon and
                // disables the login button as well.
                loginPwd.setText("");
                xImg.setVisibility(View.GONE);
                break;
            case R.id.login_forget_pwd:
                // Reuses the intent variable declared in the register case, which is in scope for
                // the whole switch block; it must be assigned here because that case's initialiser
                // did not run.
                intent = new Intent(this, RegisterOneStepActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.login_bt:
                if (!agreementCB.isChecked()) {
                    ToastUtil.showShort(getResources().getString(R.string.login_agreement_hint));
                    return;
                }
                // The dialog stays up until the observer receives a response.
                dialogManager.showLoadingDialog();
                // Both fields are trimmed before sending, and the JPush registration id goes with
                // them; each click adds another observer to the LiveData that login returns.
                mViewModel.login(loginName.getText().toString().trim(), loginPwd.getText().toString().trim(), JPushInterface.getRegistrationID(this))
                        .observe(this, new Observer<LoginBean>() {
                            @Override
                            public void onChanged(LoginBean loginBean) {
                                dialogManager.getLoadingDialog().dismiss();
                                // State 0 is success; any other state shows the server message in
                                // a plain Toast and leaves the user on this screen.
                                if (loginBean.getState() == 0) {
                                    // Only accounts of type "2" may log in here
                                    if (!loginBean.getLoginUser().getTypeId().equals("2")) {
                                        // None of the session values below are written for a
                                        // rejected account type.
                                        ToastUtil.showShort(getResources().getString(R.string.no_login));
                                        return;
                                    }
                                    // Session values that later screens read from preferences:
                                    // token, type code, user id and the integrated account fields.
                                    // Without a session user, its type code and extend are removed.
                                    PreferenceUtil.put("token", loginBean.getToken());
                                    PreferenceUtil.put("code", loginBean.getSessionUser() == null ? null : loginBean.getSessionUser().getTypeCode());
                                    PreferenceUtil.put("userId", loginBean.getLoginUser().getUserId());
                                    PreferenceUtil.put("yunxinAccId", loginBean.getIntegrateAccount().getYunxinAccId());
                                    PreferenceUtil.put("yunxinToken", loginBean.getIntegrateAccount().getYunxinToken());
                                    PreferenceUtil.put("jiguangRegistrationId", loginBean.getIntegrateAccount().getJiguangRegistrationId());
                                    PreferenceUtil.put("yunxinAppKey", loginBean.getIntegrateAccount().getYunxinAppKey());
                                    PreferenceUtil.put("userId", loginBean.getLoginUser().getUserId());
                                    PreferenceUtil.put("extend", loginBean.getSessionUser() == null ? null : loginBean.getSessionUser().getExtend());

                                    // Permission flags are refreshed only when both the session
                                    // user and its buttons exist; otherwise this block is skipped,
                                    // and flags stored by an earlier login keep their values.
                                    if (loginBean.getSessionUser() != null) {
                                        if (loginBean.getSessionUser().getButtons() != null) {
                                            LoginBean.SessionUserBean.ButtonsBean buttons = loginBean.getSessionUser().getButtons();

                                            // Each flag follows one rule: a non-null value is
                                            // stored under the field's own name, and null removes
                                            // that key so a permission taken away since the last
                                            // login does not remain; a new flag needs one more
                                            // such pair.
                                            if (buttons.project_manage_1 != null) {
                                                PreferenceUtil.put("project_manage_1", loginBean.getSessionUser().getButtons().project_manage_1);
                                            } else {
                                                PreferenceUtil.remove("project_manage_1");
                                            }
                                            if (buttons.project_manage_2 != null) {
                                                PreferenceUtil.put("project_manage_2", loginBean.getSessionUser().getButtons().project_manage_2);
                                            } else {
                                                PreferenceUtil.remove("project_manage_2");
                                            }
                                            if (buttons.project_manage_3 != null) {
                                                PreferenceUtil.put("project_manage_3", loginBean.getSessionUser().getButtons().project_manage_3);
                                            } else {
                                                PreferenceUtil.remove("project_manage_3");
                                            }
                                            if (buttons.project_manage_4 != null) {
                                                PreferenceUtil.put("project_manage_4", loginBean.getSessionUser().getButtons().project_manage_4);
                                            } else {
                                                PreferenceUtil.remove("project_manage_4");
                                            }
                                            if (buttons.project_manage_5 != null) {
                                                PreferenceUtil.put("project_manage_5", loginBean.getSessionUser().getButtons().project_manage_5);
                                            } else {
                                                PreferenceUtil.remove("project_manage_5");
                                            }
                                            if (buttons.project_manage_6 != null) {
                                                PreferenceUtil.put("project_manage_6", loginBean.getSessionUser().getButtons().project_manage_6);
                                            } else {
                                                PreferenceUtil.remove("project_manage_6");
                                            }
                                            if (buttons.project_manage_7 != null) {
                                                PreferenceUtil.put("project_manage_7", loginBean.getSessionUser().getButtons().project_manage_7);
                                            } else {
                                                PreferenceUtil.remove("project_manage_7");
                                            }
                                            if (buttons.project_manage_8 != null) {
                                                PreferenceUtil.put("project_manage_8", loginBean.getSessionUser().getButtons().project_manage_8);
                                            } else {
                                                PreferenceUtil.remove("project_manage_8");
                                            }
                                            if (buttons.project_manage_9 != null) {
                                                PreferenceUtil.put("project_manage_9", loginBean.getSessionUser().getButtons().project_manage_9);
                                            } else {
                                                PreferenceUtil.remove("project_manage_9");
                                            }
                                            if (buttons.project_manage_10 != null) {
                                                PreferenceUtil.put("project_manage_10", loginBean.getSessionUser().getButtons().project_manage_10);
                                            } else {
                                                PreferenceUtil.remove("project_manage_10");
                                            }
                                            if (buttons.project_manage_11 != null) {
                                                PreferenceUtil.put("project_manage_11", loginBean.getSessionUser().getButtons().project_manage_11);
                                            } else {
                                                PreferenceUtil.remove("project_manage_11");
                                            }
                                            // The add_1 to add_11 flags follow the same
                                            // store-or-remove rule under their own names.
                                            if (buttons.project_manage_add_1 != null) {
                                                PreferenceUtil.put("project_manage_add_1", loginBean.getSessionUser().getButtons().project_manage_add_1);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_1");
                                            }
                                            if (buttons.project_manage_add_2 != null) {
                                                PreferenceUtil.put("project_manage_add_2", loginBean.getSessionUser().getButtons().project_manage_add_2);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_2");
                                            }
                                            if (buttons.project_manage_add_3 != null) {
                                                PreferenceUtil.put("project_manage_add_3", loginBean.getSessionUser().getButtons().project_manage_add_3);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_3");
                                            }
                                            if (buttons.project_manage_add_4 != null) {
                                                PreferenceUtil.put("project_manage_add_4", loginBean.getSessionUser().getButtons().project_manage_add_4);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_4");
                                            }
                                            if (buttons.project_manage_add_5 != null) {
                                                PreferenceUtil.put("project_manage_add_5", loginBean.getSessionUser().getButtons().project_manage_add_5);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_5");
                                            }
                                            if (buttons.project_manage_add_6 != null) {
                                                PreferenceUtil.put("project_manage_add_6", loginBean.getSessionUser().getButtons().project_manage_add_6);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_6");
                                            }
                                            if (buttons.project_manage_add_7 != null) {
                                                PreferenceUtil.put("project_manage_add_7", loginBean.getSessionUser().getButtons().project_manage_add_7);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_7");
                                            }
                                            if (buttons.project_manage_add_8 != null) {
                                                PreferenceUtil.put("project_manage_add_8", loginBean.getSessionUser().getButtons().project_manage_add_8);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_8");
                                            }
                                            if (buttons.project_manage_add_9 != null) {
                                                PreferenceUtil.put("project_manage_add_9", loginBean.getSessionUser().getButtons().project_manage_add_9);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_9");
                                            }
                                            if (buttons.project_manage_add_10 != null) {
                                                PreferenceUtil.put("project_manage_add_10", loginBean.getSessionUser().getButtons().project_manage_add_10);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_10");
                                            }
                                            if (buttons.project_manage_add_11 != null) {
                                                PreferenceUtil.put("project_manage_add_11", loginBean.getSessionUser().getButtons().project_manage_add_11);
                                            } else {
                                                PreferenceUtil.remove("project_manage_add_11");
                                            }

                                        }
                                    }


                                    // bindEmail records whether an email exists; when the email is
                                    // null, only the flag is set to false and any stored "email"
                                    // value is left unchanged.
                                    if (loginBean.getLoginUser().getEmail() != null) {
                                        PreferenceUtil.put("bindEmail", true);
                                        PreferenceUtil.put("email", loginBean.getLoginUser().getEmail());
                                    } else {
                                        PreferenceUtil.put("bindEmail", false);
                                    }
                                    // Mobile follows the same rule, with the "bindMobile" and
                                    // "mobile" keys.
                                    if (loginBean.getLoginUser().getMobile() != null) {
                                        PreferenceUtil.put("bindMobile", true);
                                        PreferenceUtil.put("mobile", loginBean.getLoginUser().getMobile());
                                    } else {
                                        PreferenceUtil.put("bindMobile", false);
                                    }
                                    // HomeActivity opens only after every preference above is
                                    // written, and finish removes this screen so back does not
                                    // return to it.
                                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                    finish();
                                } else {
                                    Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.login_agreement_cotnent:
                // Before getAgreementContent succeeds, or if it failed, a hint is shown instead of
                // opening the agreement.
                if (contentBean != null) {
                    Intent agreementIntent = new Intent(this, WebViewActivity.class);
                    agreementIntent.putExtra("title", contentBean.title);
                    // The whole content entry goes in as an extra, so AgreementContentBean must be
                    // a type that an Intent extra can carry.
                    agreementIntent.putExtra("content", contentBean);
                    startActivity(agreementIntent);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.login_agreement_no));
                }
                break;
            default:
                break;
        }
    }
}
