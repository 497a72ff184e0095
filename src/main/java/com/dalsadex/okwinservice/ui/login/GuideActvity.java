package com.dalsadex.okwinservice.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

/**
 * 首次启动引导页
 */
public class GuideActvity extends BaseVmActivity<LoginViewModel> {
    @BindView(R.id.guide_enter)
    TextView enterText;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        // The guide is shown only on the first launch, which never has a token, so it leads to the
        // login screen and leaves the back stack.
        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActvity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
