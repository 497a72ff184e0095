/*
 * Shows a titled web page, either by loading a URL or by rendering inline HTML from an
 * AgreementContentBean, choosing by the intent extras read in initData. The back arrow closes the
 * screen.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.AgreementContentBean;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

public class WebViewActivity extends BaseVmActivity<PersonalCenterViewModel> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_text)
    TextView titleText;

    private String title;
    private AgreementContentBean content;
    /**
     * initData overwrites this default with getStringExtra, which may return null, hence the null
     * check before loading.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        // The status bar is set up as a side effect of supplying the layout id.
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        content = (AgreementContentBean) getIntent().getSerializableExtra("content");
        url = getIntent().getStringExtra("url");
        titleText.setText(title);
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no url, the "content" extra becomes a precondition, because content.content is read
        // without a null check. The HTML is handed over as it is, not read as URL-encoded data.
        if (url == null || TextUtils.isEmpty(url)){
            // A null base URL makes the WebView use about:blank as the page's origin.
            webView.loadDataWithBaseURL(null, content.content, "text/html","UTF-8", null);
        }else {
            // JavaScript and DOM storage are switched on only for the URL path; the inline HTML is
            // rendered with the WebView defaults.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(url);
        }
    }
}
