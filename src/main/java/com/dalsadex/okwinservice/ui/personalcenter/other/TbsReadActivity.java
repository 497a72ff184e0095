package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.callback.FileDownListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.io.File;

/**
 * 文件预览. The "path" extra is either a server URL, downloaded first into FileUtil.getPath(),
 * or a local file path. The file is shown in the X5 WebView when the X5 core can load, else in the
 * system WebView.
 */
public class TbsReadActivity extends BaseVmActivity<PersonalCenterViewModel> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tbs_read_container)
    FrameLayout mContainer;
    private DialogManager dialogManager;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_tbs_read;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        String path = getIntent().getStringExtra("path");
        // a URL's last segment is percent-encoded; Uri hands it back decoded
        titleText.setText(path.startsWith("http") ? Uri.parse(path).getLastPathSegment() : new File(path).getName());
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (path.startsWith("http")) {
            dialogManager.showLoadingDialog();
            // With the second argument true the path is a directory and FileDownloader names the
            // file itself, so the opened file is the task's target path.
            FileDownloader.getImpl().create(path)
                    .setPath(FileUtil.getPath(), true)
                    .setListener(new FileDownListener() {
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            dialogManager.getLoadingDialog().dismiss();
                            openFile(task.getTargetFilePath());
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            dialogManager.getLoadingDialog().dismiss();
                            Log.e("TAG", "下载报错" + e.toString());
                            ToastUtil.showShort("文件加载失败");
                        }
                    }).start();
        } else {
            openFile(path);
        }
    }

    private void openFile(String filePath) {
        String url = Uri.fromFile(new File(filePath)).toString();
        if (QbSdk.canLoadX5(this)) {
            com.tencent.smtt.sdk.WebView x5WebView = new com.tencent.smtt.sdk.WebView(this);
            x5WebView.getSettings().setAllowFileAccess(true);
            mContainer.addView(x5WebView);
            x5WebView.loadUrl(url);
        } else {
            android.webkit.WebView webView = new android.webkit.WebView(this);
            webView.getSettings().setAllowFileAccess(true);
            mContainer.addView(webView);
            webView.loadUrl(url);
        }
    }
}
