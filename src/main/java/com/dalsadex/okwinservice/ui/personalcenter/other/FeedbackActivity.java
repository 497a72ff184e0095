/*
 * Collects feedback text, a contact number and pictures, and submits them through
 * PersonalCenterViewModel. Picking a picture goes through FileUtil with request code 3000.
 * onActivityResult passes the file to upFile, which uploads it at once. On success, upFile appends
 * a detail row to body and the returned url to the grid adapter, so both lists stay in the same
 * order. Submit needs non-empty trimmed text, fills body and sends it, and success closes the
 * screen.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.FeedbackBody;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.adapter.SignProductAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.io.File;

/**
 * 意见反馈: the feedback text (required), a contact number and any number of pictures, each
 * uploaded as soon as it is picked and sent with the feedback as a detail row.
 */
public class FeedbackActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.feedback_content)
    EditText contentEdit;
    @BindView(R.id.feedback_mobile)
    EditText mobileEdit;
    @BindView(R.id.feedback_img_rv)
    RecyclerView imgRV;
    @BindView(R.id.feedback_sub)
    TextView subText;

    private DialogManager dialogManager;
    private SignProductAdapter mAdapter;
    /**
     * One body serves the whole screen: details grows with each upload and shrinks with each
     * removal, while the text fields are overwritten on every submit, so a failed submit can be
     * retried with the same pictures.
     */
    private FeedbackBody body = new FeedbackBody();

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        titleText.setText(R.string.feedback_title);
        titleReturn.setOnClickListener(this);
        subText.setOnClickListener(this);
        // The stored "mobile" preference prefills the contact field; if nothing is stored, the
        // default "" is used.
        mobileEdit.setText(PreferenceUtil.get("mobile", "").toString());
        // Adapter taps arrive in two kinds: oneClickListener opens the picker, and
        // twoClickListener removes the picture at the given index.
        mAdapter = new SignProductAdapter(this, new AdapterItemDoubleClickListener<String>() {
            @Override
            public void oneClickListener(String data, int position) {
                getPhoto();
            }

            @Override
            public void twoClickListener(String data, int position) {
                // The adapter's rows and body.details are filled in the same order, so one index
                // serves both.
                body.details.remove(position);
                mAdapter.removeData(position);
            }
        });
        // Pictures are laid out three to a row.
        imgRV.setLayoutManager(new GridLayoutManager(this, 3));
        imgRV.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.feedback_sub:
                // Trimming makes whitespace-only input count as empty.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("请输入反馈内容");
                    // Leaving the switch here sends nothing and shows no loading dialog.
                    break;
                }
                body.feedback = content;
                // The contact number is optional and may be sent empty.
                body.contactsMobile = mobileEdit.getText().toString().trim();
                dialogManager.showLoadingDialog();
                mViewModel.feedback(body).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        dialogManager.getLoadingDialog().dismiss();
                        if (result.state == 0) {
                            ToastUtil.showShort("提交成功");
                            // The screen closes only on success; on failure the text and pictures
                            // stay for another try.
                            finish();
                        } else {
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    // 选择图片, the result arrives in onActivityResult with request code 3000
    public void getPhoto() {
        // The request code must match the 3000 checked in onActivityResult.
        FileUtil.pickFile(this, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored; super runs first in every case.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            upFile(FileUtil.getPickedFile(this, data));
        }
    }

    private void upFile(File file) {
        dialogManager.showLoadingDialog();
        // Each picture is uploaded as soon as it is picked, before submit, and the screen keeps
        // only the returned details.
        mViewModel.upFile(file.getName(), file.getPath(), "", file).observe(this, new Observer<BaseResult<UpFileBean>>() {
            @Override
            public void onChanged(BaseResult<UpFileBean> result) {
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    // The detail row takes its name from the local file and its url, content type
                    // and size from the upload reply.
                    FeedbackBody.FileListBean fileBean = new FeedbackBody.FileListBean();
                    fileBean.fileName = file.getName();
                    fileBean.fileUrl = result.aaData.url;
                    fileBean.fileType = result.aaData.contentType;
                    fileBean.fileSize = result.aaData.fileSize;
                    body.details.add(fileBean);
                    // The url is appended just after the detail row, so index i in the adapter
                    // matches body.details index i, which the removal callback relies on.
                    mAdapter.addDatas(result.aaData.url);
                } else {
                    // On failure neither list changes, so the two stay aligned.
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }
}
