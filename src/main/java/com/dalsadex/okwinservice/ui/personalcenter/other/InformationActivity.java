/*
 * Lets the user change their nickname and head picture. initData reads the user id from
 * preferences, wires the clicks and fills the name and picture from the optional "bean" extra.
 * Saving sends the trimmed nickname through the view model, stores it in preferences and posts an
 * EventBusInformationBean before closing. A new head goes from the camera or album to
 * onActivityResult and then to upHead, which uploads the file and only then saves the returned url
 * as the head, posting EventBusHead on success. The request codes chosen in the dialog must match
 * the ones onActivityResult checks.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.callback.DialogThreeListener;
import com.dalsadex.okwinservice.camera.CameraManager;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusHead;
import com.dalsadex.okwinservice.eventbus.EventBusInformationBean;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.utils.PhotoFromPhotoAlbum;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息: edit the nickname and the head picture. The "bean" extra is null when
 * PersonalCenterActivity has not loaded the user yet; the user id is read from the "userId"
 * preference either way.
 */
public class InformationActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.information_head)
    ImageView headImg;
    @BindView(R.id.information_name)
    EditText nameEdit;
    @BindView(R.id.information_save)
    TextView saveText;

    /**
     * Shows both the head picker and the loading dialog; each response handler below dismisses the
     * loading dialog on success and on failure alike.
     */
    private DialogManager dialogManager;
    /**
     * Holds cameraSavePath and uri, which onActivityResult reads back after a camera capture to
     * find the picture file.
     */
    private CameraManager cameraManager;
    /**
     * Read once in initData from the "userId" preference, with an empty string as fallback, and
     * sent with both the nickname and the head update.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_information;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        cameraManager = new CameraManager(this, this);
        userId = PreferenceUtil.get("userId", "").toString();
        titleText.setText(R.string.information_title);
        titleReturn.setOnClickListener(this);
        headImg.setOnClickListener(this);
        saveText.setOnClickListener(this);
        UserInformationBean bean = (UserInformationBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            nameEdit.setText(bean.getUser().getNickName());
            // An empty file path on the server user falls back to the head url cached under the
            // "personHeand" preference; with no bean neither branch runs and the name field stays
            // blank.
            if (TextUtils.isEmpty(bean.getUser().getFilePath())) {
                GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, PreferenceUtil.get("personHeand", "").toString(), headImg);
            } else {
                GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, bean.getUser().getFilePath(), headImg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.information_head:
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        // 1000 starts the camera and 2000 opens the album, as in onActivityResult.
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);
                    }

                    @Override
                    public void threeClickListen() {
                        // The third choice only closes the dialog and asks for nothing.
                        dialogManager.getHeadDialog().dismiss();
                    }
                });
                break;
            case R.id.information_save:
                // Trimmed, so a name made only of spaces counts as empty and is rejected below.
                String nickName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showShort("请输入昵称");
                    break;
                }
                // Shown before the request; the observer dismisses it first, whatever the state.
                dialogManager.showLoadingDialog();
                mViewModel.updateInformation(userId, nickName).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        dialogManager.getLoadingDialog().dismiss();
                        // State 0 means success; any other state shows the server's msg and keeps
                        // the page open so the user can try again.
                        if (result.state == 0) {
                            // PersonalCenterActivity reads the nickname back from this preference
                            // when the event arrives.
                            PreferenceUtil.put("nickname", nickName);
                            // Posted only after the preference above has been written.
                            EventBus.getDefault().post(new EventBusInformationBean());
                            ToastUtil.showShort("修改成功");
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

    /**
     * Asks for camera and storage together and starts cameraManager only when both are granted
     * (isAll); requestCode is passed through unchanged, so the result returns to onActivityResult
     * with the same code.
     */
    public void requestPermission(final int requestCode) {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            cameraManager.start(requestCode);
                        } else {
                            // A partial grant is treated the same as a refusal: nothing is
                            // started.
                            ToastUtil.showShort("请打开权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtil.showShort("请打开权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; a cancelled capture or pick does nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // From Android N (API 24) the file is built from cameraManager.cameraSavePath, and on
            // older versions from the encoded path of cameraManager.uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                upHead(new File(cameraManager.cameraSavePath.getPath()));
            } else {
                upHead(new File(cameraManager.uri.getEncodedPath()));
            }
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            // The picked item's content uri is turned into a file system path by
            // PhotoFromPhotoAlbum before the upload.
            upHead(new File(PhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData())));
        }
    }

    /**
     * Uploads the picture, then stores its url as the user's head.
     */
    private void upHead(File file) {
        // Two chained requests share one loading dialog: upFile first, then updateInformationHead
        // with the url it returned. The dialog is dismissed in the inner observer once the upload
        // succeeded, or in the outer else branch when the upload failed.
        dialogManager.showLoadingDialog();
        mViewModel.upFile(file.getName(), file.getPath(), "", file).observe(this, new Observer<BaseResult<UpFileBean>>() {
            @Override
            public void onChanged(BaseResult<UpFileBean> upResult) {
                if (upResult.state == 0) {
                    // The uploaded file's url, reused below for the server update, the local
                    // preview and the event.
                    String headUrl = upResult.aaData.url;
                    mViewModel.updateInformationHead(userId, headUrl).observe(InformationActivity.this, new Observer<BaseResult<String>>() {
                        @Override
                        public void onChanged(BaseResult<String> result) {
                            dialogManager.getLoadingDialog().dismiss();
                            if (result.state == 0) {
                                // The picture is redrawn from the remote url only after the server
                                // accepted it, and the page stays open, unlike after a nickname
                                // save.
                                GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(InformationActivity.this, headUrl, headImg);
                                EventBus.getDefault().post(new EventBusHead(headUrl));
                            } else {
                                ToastUtil.showShort(result.msg);
                            }
                        }
                    });
                } else {
                    dialogManager.getLoadingDialog().dismiss();
                    ToastUtil.showShort(upResult.msg);
                }
            }
        });
    }
}
