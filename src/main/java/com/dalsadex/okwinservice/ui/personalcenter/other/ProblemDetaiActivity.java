/*
 * Shows one help article in a WebView. initData reads the "url" extra and wires the back button.
 * An http or https address is loaded from the network, and anything else is rendered as HTML text.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

/**
 * 问题详情. Shows one help article; CommonFragment and AccountFragment pass ProblemBean.content
 * under the "url" extra, which holds either a web address or the article text itself.
 */
public class ProblemDetaiActivity extends BaseVmActivity<PersonalCenterViewModel> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_problem_detail;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        titleText.setText(R.string.problem_detail_title);
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadData(url, "text/html", "UTF-8");
        }
    }
}
