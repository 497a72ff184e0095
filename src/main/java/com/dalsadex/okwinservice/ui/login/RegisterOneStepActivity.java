/*
 * Collects and checks a phone number, then requests a verification code from the sign-up or reset
 * endpoint, chosen by the type extra. On a zero state it hands the number and type to
 * RegisterTwoStepActivity and closes itself; otherwise it shows the server message and stays. A
 * loading dialog covers the wait between the tap and the response.
 */
package com.dalsadex.okwinservice.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

/**
 * 注册/找回密码第一步：输入手机号并获取验证码
 */
public class RegisterOneStepActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.register_one_mobile_et)
    EditText mobileEt;
    @BindView(R.id.register_one_bt)
    TextView nextBt;

    /**
     * Kept as read from the intent and passed to step two unchanged; any value other than "1" is
     * treated as a reset.
     */
    private String type;
    /**
     * Created in initData and used for the loading dialog of each code request.
     */
    private DialogManager dialogManager;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_register_one_step;
    }

    /**
     * Expects the "type" extra: "1" registers, "2" resets the password, as in
     * RegisterTwoStepActivity.
     */
    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            titleText.setText(R.string.register_bt_text);
        } else {
            titleText.setText(R.string.login_reset_pwd);
        }
        titleReturn.setOnClickListener(this);
        nextBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.register_one_bt:
                // Trimmed so that spaces typed around the number neither fail the pattern nor
                // reach the server.
                String mobile = mobileEt.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                // Eleven digits starting with 1: "13812345678" passes, while "138 1234 5678" and
                // "2381234567" fail.
                if (!mobile.matches("1\\d{10}")) {
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                getCode(mobile);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码，成功后进入第二步
     */
    private void getCode(String mobile) {
        Observer<BaseResult<String>> observer = new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> result) {
                // Dismissed before the state check, so the dialog also closes on failure.
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    // The code is already sent, so the second step starts its resend countdown
                    // at once.
                    startActivity(new Intent(RegisterOneStepActivity.this, RegisterTwoStepActivity.class)
                            .putExtra("mobile", mobile)
                            .putExtra("type", type));
                    // This step leaves the back stack, so going back from step two does not return
                    // here.
                    finish();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        };
        // Shown before the request, so the dialog stays up for the whole wait.
        dialogManager.showLoadingDialog();
        // Both endpoints use the same observer; only the request differs.
        if ("1".equals(type)) {
            mViewModel.getCode(mobile).observe(this, observer);
        } else {
            mViewModel.getResetCode(mobile).observe(this, observer);
        }
    }
}
