/*
 * Collects files for one order and sends them in a single request. Choosing opens the send-file
 * dialog, whose selected scopes are stored before the file picker is launched. Each picked file is
 * uploaded at once and, on success, appended as a row to the shared sendFileBody and shown by name
 * in fileLL. Submitting is refused while that body has no rows, and a successful send posts the
 * refresh event and closes the screen.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.SendFileBody;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.callback.SendFileListner;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.utils.AppendUtil;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传文件: picks files for the category in the "type" extra (dataKey) of the order in
 * "orderId", uploads each one as soon as it is picked and sends them all in one SendFileBody.
 * Each file is visible to the scopes chosen in the send-file dialog before it was picked.
 */
public class MessageAddFileActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.add_file_choose)
    TextView chooseText;
    @BindView(R.id.add_file_list)
    LinearLayout fileLL;
    @BindView(R.id.add_file_sub)
    TextView subText;

    /**
     * Created in initData; it also owns the loading dialog shown around both network calls.
     */
    private DialogManager dialogManager;
    private String orderId;
    private String type;
    /**
     * Scopes from the most recent dialog choice; each choice replaces the list instead of merging
     * into it.
     */
    private List<String> selectTypes = new ArrayList<>();
    /**
     * Accumulates one row per successfully uploaded file; its orderId and type are fixed in
     * initData, and this whole object is what submit sends.
     */
    private SendFileBody sendFileBody = new SendFileBody();

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_message_add_file;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        // Set once here so every later send carries the order and category from the intent; a
        // missing extra leaves the field null.
        sendFileBody.orderId = orderId;
        sendFileBody.type = type;
        titleText.setText(R.string.add_file_title);
        titleReturn.setOnClickListener(this);
        chooseText.setOnClickListener(this);
        subText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.add_file_choose:
                dialogManager.showSendFileDialog(new SendFileListner() {
                    @Override
                    public void listner(List<String> files, String payName) {
                        // Stored before the picker starts, so upFile, which runs later from
                        // onActivityResult, reads this choice.
                        selectTypes = files;
                        getFile();
                    }
                });
                break;
            case R.id.add_file_sub:
                // Nothing is sent until at least one upload has succeeded; failed uploads add no
                // row.
                if (sendFileBody.detailAddParamList.size() <= 0) {
                    ToastUtil.showShort("请选择文件");
                    break;
                }
                dialogManager.showLoadingDialog();
                mViewModel.senFile(sendFileBody).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        // Dismissed before the result is checked so the dialog also closes on
                        // failure.
                        dialogManager.getLoadingDialog().dismiss();
                        if (result.state == 0) {
                            // The message fragments of ReceiveMessageActivity reload on "i".
                            EventBus.getDefault().post("i");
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

    // 选择文件, the result arrives in onActivityResult with request code 3000
    public void getFile() {
        FileUtil.pickFile(this, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code is ignored, so no upload starts
        // and no row is added.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            upFile(FileUtil.getPickedFile(this, data));
        }
    }

    private void upFile(File file) {
        // The scopes are joined now, so a later dialog choice does not change this file's row.
        String viewScope = AppendUtil.appendStr(selectTypes);
        dialogManager.showLoadingDialog();
        // Each pick starts its own upload; the send request references the returned URL and size,
        // not the local file.
        mViewModel.upFile(file.getName(), "test", "", file, "").observe(this, new Observer<BaseResult<UpFileBean>>() {
            @Override
            public void onChanged(BaseResult<UpFileBean> result) {
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    SendFileBody.DetailAddParamList detailAddParamList = new SendFileBody.DetailAddParamList();
                    detailAddParamList.fileUrl = result.aaData.url;
                    detailAddParamList.fileSize = result.aaData.fileSize;
                    detailAddParamList.fileName = file.getName();
                    detailAddParamList.viewScope = viewScope;
                    // The body rows and the on-screen name list grow together, one entry per
                    // successful upload, so fileLL shows exactly what submit will send.
                    sendFileBody.detailAddParamList.add(detailAddParamList);
                    TextView nameText = new TextView(MessageAddFileActivity.this);
                    nameText.setText(file.getName());
                    fileLL.addView(nameText);
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }
}
