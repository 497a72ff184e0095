/*
 * Runs the second step of two flows chosen by the "type" extra: with "1" it registers the mobile
 * number from the "mobile" extra, and otherwise it sets a new password for that account.
 * initData() reads the extras, wires the listeners, starts the resend countdown and enables the
 * submit button only while the code and both password fields hold text. onClick() requires the two
 * passwords to match, shows a loading dialog and calls the view model. A successful registration
 * then calls login(), which stores session and account details through PreferenceUtil. getCode()
 * calls the view model's getCode or getResetCode, again chosen by type.
 */
package com.dalsadex.okwinservice.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.ModifyPwdBody;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.utils.AesUtils;
import com.dalsadex.okwinservice.utils.CountDownTimerUtils;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

/**
 * 提交注册申请时两步验证页面
 */
public class RegisterTwoStepActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {

    /**
     * Set and later cleared by RegisterTwoStepActivity_ViewBinding; register_second is both the
     * countdown text and the control that requests a new code.
     */
    @BindView(R.id.register_second)
    TextView secondText;
    @BindView(R.id.register_see_pwd_one)
    CheckBox seePwdOne;
    @BindView(R.id.register_see_pwd_two)
    CheckBox seePwdTwo;
    @BindView(R.id.register_code_et)
    EditText codeEt;
    @BindView(R.id.register_pwd_one_et)
    EditText pwdOneEt;
    @BindView(R.id.register_pwd_two_et)
    EditText pwdTwoEt;
    @BindView(R.id.register_bt)
    TextView registerBt;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Replaced on every tap of secondText; onDestroy() cancels whichever timer is stored here at
     * that moment.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Both are read from Intent extras in initData() and used on every submit and code request;
     * type "1" selects registration and any other value selects the password change.
     */
    private String mobile,type;
    /**
     * Its loading dialog is shown before each submit and dismissed by the reply observers.
     */
    private DialogManager dialogManager;

    @Override
    protected int getLayoutId() {
        // Sets the status bar colour as a side effect of supplying the layout id.
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_register_two_step;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("type");
        // The caller has to pass a "type" extra; "1" gives the registration title and button text,
        // and any other value gives the reset texts.
        if (type.equals("1")){
            titleText.setText(R.string.register_bt_text);
            registerBt.setText(R.string.register_bt_text);
        }else {
            titleText.setText(R.string.login_reset_pwd);
            registerBt.setText(R.string.bt_yes);
        }
        titleReturn.setOnClickListener(this);
        registerBt.setOnClickListener(this);
        secondText.setOnClickListener(this);
        //开始计时
        countDownTimerUtils = (CountDownTimerUtils) new CountDownTimerUtils(secondText, 60000, 1000).start();

        // Both password fields open masked. The check boxes change only the transformation method,
        // never this input type.
        pwdOneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdTwoEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Checking shows the first password as plain text by swapping only the transformation
        // method; unchecking masks it again.
        seePwdOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pwdOneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdOneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The same toggle, for the second password field.
        seePwdTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pwdTwoEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdTwoEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The three watchers share one rule: the button gets the login_bt_yes background and is
        // enabled only when all three fields are non-empty. Each watcher tests its own new text
        // plus the other two fields. Example: code "1234" with first password "abc" and the second
        // empty stays disabled; typing one character into the second enables it, and deleting the
        // whole code disables it again.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new content of codeEt, so its length is tested directly instead of
                // reading the field back.
                if (s.length() > 0 && !TextUtils.isEmpty(pwdOneEt.getText().toString())
                        && !TextUtils.isEmpty(pwdTwoEt.getText().toString())) {
                    registerBt.setBackgroundResource(R.drawable.login_bt_yes);
                    registerBt.setEnabled(true);
                } else {
                    registerBt.setBackgroundResource(R.drawable.login_bt_no);
                    registerBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The same rule, checked from the first password field.
        pwdOneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !TextUtils.isEmpty(codeEt.getText().toString())
                        && !TextUtils.isEmpty(pwdTwoEt.getText().toString())) {
                    registerBt.setBackgroundResource(R.drawable.login_bt_yes);
                    registerBt.setEnabled(true);
                } else {
                    registerBt.setBackgroundResource(R.drawable.login_bt_no);
                    registerBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The same rule, checked from the second password field.
        pwdTwoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !TextUtils.isEmpty(codeEt.getText().toString())
                        && !TextUtils.isEmpty(pwdOneEt.getText().toString())) {
                    registerBt.setBackgroundResource(R.drawable.login_bt_yes);
                    registerBt.setEnabled(true);
                } else {
                    registerBt.setBackgroundResource(R.drawable.login_bt_no);
                    registerBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Handles the three clickable views by id: title_return closes the page, register_second
     * restarts the countdown and requests a code, and register_bt validates the input and submits.
     */
    @Override
    public void onClick(View v) {
        String loginName;
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            // Uses the same 60000 and 1000 arguments as initData(), so each tap starts a full new
            // countdown.
            case R.id.register_second:
                //倒计时开始
                countDownTimerUtils = (CountDownTimerUtils) new CountDownTimerUtils(secondText, 60000, 1000).start();
                //获取验证码接口
                getCode();
                break;
            case R.id.register_bt:
                // The account name is the mobile number received from the previous page.
                loginName = mobile;
                String pwdOne = pwdOneEt.getText().toString();
                String pwdTwo = pwdTwoEt.getText().toString();
                String code = codeEt.getText().toString();

                // The comparison is exact, with no trimming: "abc" and "abc " count as different
                // and stop here, before any dialog or request.
                if (!pwdOne.equals(pwdTwo)){
                    ToastUtil.showShort("两次密码输入不一致");
                    return;
                }
                // Shown before the branch, so each reply observer has to dismiss it.
                dialogManager.showLoadingDialog();
                //注册接口
                if (type.equals("1")){
                    // Observed with this activity as lifecycle owner, so the reply is delivered
                    // only while the page is active and the observer is removed when the page is
                    // destroyed.
                    mViewModel.register(loginName, pwdOne, code).observe(this, new Observer<LoginBean>() {
                        @Override
                        public void onChanged(LoginBean loginBean) {
                            dialogManager.getLoadingDialog().dismiss();
                            // State 0 counts as success: login() runs with the same password as
                            // typed, and then the result page opens with extras statu "4" and an
                            // empty opinion.
                            if (loginBean.getState() == 0) {
                                //注册成功之后调用登陆
                                login(loginName, pwdOne);
                                // Stored after login() is called but before its reply arrives, so
                                // a later login reply overwrites the token and, when a session
                                // user is present, the code.
                                PreferenceUtil.put("token", loginBean.getToken());
                                PreferenceUtil.put("code", loginBean.getSessionUser().getTypeCode());
                                startActivity(new Intent(RegisterTwoStepActivity.this, RegisterSuccessActivity.class)
                                        .putExtra("statu", "4")
                                        .putExtra("opinion", ""));
                            } else {
                                ToastUtil.showShort(loginBean.getMsg());
                            }
                            // Runs on success and on failure alike, so a failed registration
                            // leaves this page right after the toast.
                            finish();
                        }
                    });
                }else {
                    // Unlike the register branch, which sends pwdOne as typed, this body carries
                    // the password trimmed and then passed through AesUtils.encrypt; "  abc " is
                    // sent as the encoding of "abc".
                    ModifyPwdBody body = new ModifyPwdBody();
                    body.loginName = loginName;
                    // The area code is the same fixed value on every request.
                    body.mobileAreaCode = "86";
                    body.newPassword = AesUtils.encrypt(pwdOne.trim().getBytes()).trim();
                    body.verification = code;
                    mViewModel.modifyPwd(body).observe(this, new Observer<BaseResult<String>>() {
                        @Override
                        public void onChanged(BaseResult<String> result) {
                            dialogManager.getLoadingDialog().dismiss();
                            // Only state 0 goes on. The two flags replace the whole task, so
                            // Back cannot return into this flow. Any other state shows the
                            // server's message.
                            if (result.state == 0){
                                Intent intent = new Intent(RegisterTwoStepActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort(result.msg);
                            }
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // Both branches leave the reply unread; the countdown started by the caller runs whether
        // or not the request succeeds.
        if (type.equals("1")){
            mViewModel.getCode(mobile.toString()).observe(this, new Observer<BaseResult<String>>() {
                @Override
                public void onChanged(BaseResult<String> stringBaseResult) {

                }
            });
        }else {
            mViewModel.getResetCode(mobile.toString()).observe(this, new Observer<BaseResult<String>>() {
                @Override
                public void onChanged(BaseResult<String> result) {

                }
            });
        }
    }

    /**
     * Stops the stored countdown so it no longer updates secondText once the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimerUtils.cancel();
    }

    //登录接口
    public void login(String loginName, String pwd) {

        // The JPush registration id is sent together with the credentials. Observed forever:
        // the page finishes right after registering, before this reply arrives.
        mViewModel.login(loginName, pwd, JPushInterface.getRegistrationID(RegisterTwoStepActivity.this)).observeForever(new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                // Dismisses the loading dialog shown before the register request, even though this
                // reply can arrive after the page has finished.
                dialogManager.getLoadingDialog().dismiss();
                // A failed login shows only the server message and stores nothing.
                if (loginBean.getState() != 0){
                    ToastUtil.showShort(loginBean.getMsg());
                    return;
                }
                // Only a login user whose type id is "4" goes on; any other id shows the no_login
                // text and stores nothing.
                if (!loginBean.getLoginUser().getTypeId().equals("4")) {
                    ToastUtil.showShort(getResources().getString(R.string.no_login));
                    return;
                }

                if (loginBean.getState() == 0) {
                    PreferenceUtil.put("token", loginBean.getToken());
                    // Without a session user, the code stored from the register reply stays.
                    if (loginBean.getSessionUser() != null) {
                        PreferenceUtil.put("code", loginBean.getSessionUser().getTypeCode());
                    }
                    // The four integrate account values and the user id are each stored under a
                    // key of the same name.
                    PreferenceUtil.put("yunxinAccId", loginBean.getIntegrateAccount().getYunxinAccId());
                    PreferenceUtil.put("yunxinToken", loginBean.getIntegrateAccount().getYunxinToken());
                    PreferenceUtil.put("jiguangRegistrationId", loginBean.getIntegrateAccount().getJiguangRegistrationId());
                    PreferenceUtil.put("yunxinAppKey", loginBean.getIntegrateAccount().getYunxinAppKey());
                    PreferenceUtil.put("userId",   loginBean.getLoginUser().getUserId());
                    //保存用户信息
                    if (loginBean.getLoginUser().getEmail() != null) {
                        PreferenceUtil.put("bindEmail", true);
                        PreferenceUtil.put("email",  loginBean.getLoginUser().getEmail());
                    } else {
                        PreferenceUtil.put("bindEmail", false);
                    }
                    // The same rule applies to the mobile number and bindMobile.
                    if (loginBean.getLoginUser().getMobile() != null){
                        PreferenceUtil.put("bindMobile", true);
                        PreferenceUtil.put("mobile",  loginBean.getLoginUser().getMobile());
                    } else {
                        PreferenceUtil.put("bindMobile", false);
                    }

                    // Each button flag is stored under a key equal to its field name, 1 to 11 for
                    // both project_manage and project_manage_add; a reply without them stores none.
                    if (loginBean.getSessionUser() == null || loginBean.getSessionUser().getButtons() == null) {
                        return;
                    }
                    PreferenceUtil.put("project_manage_1", loginBean.getSessionUser().getButtons().project_manage_1);
                    PreferenceUtil.put("project_manage_2", loginBean.getSessionUser().getButtons().project_manage_2);
                    PreferenceUtil.put("project_manage_3", loginBean.getSessionUser().getButtons().project_manage_3);
                    PreferenceUtil.put("project_manage_4", loginBean.getSessionUser().getButtons().project_manage_4);
                    PreferenceUtil.put("project_manage_5", loginBean.getSessionUser().getButtons().project_manage_5);
                    PreferenceUtil.put("project_manage_6", loginBean.getSessionUser().getButtons().project_manage_6);
                    PreferenceUtil.put("project_manage_7", loginBean.getSessionUser().getButtons().project_manage_7);
                    PreferenceUtil.put("project_manage_8", loginBean.getSessionUser().getButtons().project_manage_8);
                    PreferenceUtil.put("project_manage_9", loginBean.getSessionUser().getButtons().project_manage_9);
                    PreferenceUtil.put("project_manage_10", loginBean.getSessionUser().getButtons().project_manage_10);
                    PreferenceUtil.put("project_manage_11", loginBean.getSessionUser().getButtons().project_manage_11);

                    PreferenceUtil.put("project_manage_add_1", loginBean.getSessionUser().getButtons().project_manage_add_1);
                    PreferenceUtil.put("project_manage_add_2", loginBean.getSessionUser().getButtons().project_manage_add_2);
                    PreferenceUtil.put("project_manage_add_3", loginBean.getSessionUser().getButtons().project_manage_add_3);
                    PreferenceUtil.put("project_manage_add_4", loginBean.getSessionUser().getButtons().project_manage_add_4);
                    PreferenceUtil.put("project_manage_add_5", loginBean.getSessionUser().getButtons().project_manage_add_5);
                    PreferenceUtil.put("project_manage_add_6", loginBean.getSessionUser().getButtons().project_manage_add_6);
                    PreferenceUtil.put("project_manage_add_7", loginBean.getSessionUser().getButtons().project_manage_add_7);
                    PreferenceUtil.put("project_manage_add_8", loginBean.getSessionUser().getButtons().project_manage_add_8);
                    PreferenceUtil.put("project_manage_add_9", loginBean.getSessionUser().getButtons().project_manage_add_9);
                    PreferenceUtil.put("project_manage_add_10", loginBean.getSessionUser().getButtons().project_manage_add_10);
                    PreferenceUtil.put("project_manage_add_11", loginBean.getSessionUser().getButtons().project_manage_add_11);
                } else {
                    Toast.makeText(RegisterTwoStepActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
