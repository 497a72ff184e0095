/*
 * Shows the registration or signing status chosen by the "statu" extra, filling one icon, a title
 * and two text lines, and leads on to SignActivity or HomeActivity. Both buttons finish this
 * screen after starting the next one, so it does not stay beneath them.
 */
package com.dalsadex.okwinservice.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

/**
 * 注册申请结果页面
 */
public class RegisterSuccessActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.register_go_sign)
    TextView goSign;
    @BindView(R.id.register_go_home)
    TextView goHome;
    @BindView(R.id.register_img)
    ImageView registerImg;
    @BindView(R.id.register_title)
    TextView registerTitile;
    @BindView(R.id.register_one_content)
    TextView registerOneContent;
    @BindView(R.id.register_two_content)
    TextView registerTwoContent;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_register_success;
    }

    /**
     * "statu" is the sign status of PersonalCenterActivity ("0" not signed, "1" signing, "2"
     * signed, "3" rejected) or "4" right after registering; "opinion" is the rejection reason.
     */
    @Override
    protected void initData() {
        String statu = getIntent().getStringExtra("statu");
        String opinion = getIntent().getStringExtra("opinion");
        // The page title is the same for every status; only the body below it changes.
        titleText.setText(R.string.register_success_title);
        titleReturn.setOnClickListener(this);
        goSign.setOnClickListener(this);
        goHome.setOnClickListener(this);
        // A statu outside "0" to "4", or none at all, leaves the icon and texts as the layout sets
        // them and keeps both buttons.
        if ("4".equals(statu)) {
            registerImg.setImageResource(R.mipmap.tuidan_icon_tongyi);
            registerTitile.setText("注册成功");
            registerOneContent.setText("恭喜您，账号注册成功");
            registerTwoContent.setText("完成签约后即可接单");
        } else if ("0".equals(statu)) {
            registerImg.setImageResource(R.mipmap.tuidan_icon_deng);
            registerTitile.setText("尚未签约");
            registerOneContent.setText("您还未签约成为服务商");
            registerTwoContent.setText("完成签约后即可接单");
        } else if ("1".equals(statu)) {
            registerImg.setImageResource(R.mipmap.tuidan_icon_deng);
            registerTitile.setText("签约审核中");
            registerOneContent.setText("您的签约申请已提交");
            registerTwoContent.setText("请耐心等待平台审核");
            // While the review is pending the sign button is hidden, so only the home button
            // remains.
            goSign.setVisibility(View.GONE);
        } else if ("2".equals(statu)) {
            registerImg.setImageResource(R.mipmap.tuidan_icon_tongyi);
            registerTitile.setText("签约成功");
            registerOneContent.setText("您已签约成为服务商");
            registerTwoContent.setText("现在可以接单了");
            // Already signed, so there is nothing left to sign and the sign button is hidden.
            goSign.setVisibility(View.GONE);
        } else if ("3".equals(statu)) {
            registerImg.setImageResource(R.mipmap.tuidan_icon_jujue);
            registerTitile.setText("签约已驳回");
            registerOneContent.setText("您的签约申请未通过审核");
            // The reason is appended as is; a missing "opinion" extra shows as the text "null".
            registerTwoContent.setText("驳回原因：" + opinion);
            // Only the label changes; the button still opens SignActivity.
            goSign.setText("重新签约");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.register_go_sign:
                // Signing replaces this screen, so going back from SignActivity does not return
                // here.
                startActivity(new Intent(this, SignActivity.class));
                finish();
                break;
            case R.id.register_go_home:
                // HomeActivity starts as a plain new activity without flags, on top of whatever
                // remains below.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
