/*
 * Sign-up screen that collects one main picture and any number of extra pictures, uploads each one
 * through the view model, and then submits the SignBody received in the "body" extra. A picture
 * comes from the camera (request 1000) or the album (request 2000), and either is opened only
 * after the needed permissions are granted. onActivityResult turns the result into a local file
 * path and passes it to upFile. The type field is set just before each picker dialog opens and
 * tells upFile where the returned URL goes: type 1 adds a "4" entry to body.files and to the grid,
 * and type 0 fills the pending fileParam as "5". On submit, that pending "5" entry replaces any
 * older one and the body is sent.
 */
package com.dalsadex.okwinservice.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.SignBody;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.callback.DialogThreeListener;
import com.dalsadex.okwinservice.camera.CameraManager;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.adapter.SignProductAdapter;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.GridItemDecorationTwo;
import com.dalsadex.okwinservice.utils.PhotoFromPhotoAlbum;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignTwoActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {

    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.sign_product_rv)
    RecyclerView fileRV;
    @BindView(R.id.sign_two_img)
    ImageView addImg;
    @BindView(R.id.sign_next)
    TextView subText;
    @BindView(R.id.del_img)
    ImageView delImg;
    
    private DialogManager dialogManager;
    private SignProductAdapter mAdapter;
    private CameraManager cameraManager;
    /**
     * Last local path resolved by onActivityResult, taken from the camera, the album or the
     * Matisse picker.
     */
    private String photoPath;
    /**
     * Received from the previous screen and changed in place: deletes, uploads and submit all edit
     * body.files directly.
     */
    private SignBody body;
    private List<SignBody.FileParam> files = new ArrayList<>();
    /**
     * Main picture waiting to be submitted. upFile fills it when type is 0, the delete button
     * clears it, and submit adds it only when fileType is non-null.
     */
    private SignBody.FileParam fileParam = new SignBody.FileParam();

    // 0 头像 1 业务图片
    private int type = 0;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_sign_two;
    }

    @Override
    protected void initData() {
        // Expects a SignBody under "body". Every later step reads or edits its files list.
        body = (SignBody) getIntent().getSerializableExtra("body");
        dialogManager = new DialogManager(this);
        cameraManager = new CameraManager(this, this);
        titleReturn.setOnClickListener(this);
        titleText.setText(R.string.service_sign_title);
        delImg.setOnClickListener(this);
        // One click on a grid item opens the picker for an extra picture. The second callback
        // removes the tapped picture.
        mAdapter = new SignProductAdapter(this, new AdapterItemDoubleClickListener<String>() {
            @Override
            public void oneClickListener(String data, int position) {
                // Set before the dialog opens, so the upload that follows is treated as an extra
                // ("4") picture.
                type = 1;
                // The dialog's three buttons are camera (1000), album (2000) and cancel, which
                // only closes the dialog.
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);

                    }

                    @Override
                    public void threeClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                    }
                });
            }

            @Override
            public void twoClickListener(String data, int position) {
                // Finds the "4" entry in body.files whose URL equals the tapped one, then drops it
                // and the grid item at the tapped position. This keeps the grid and the submitted
                // list the same.
                for (int i = 0; i < body.files.size(); i++) {
                    if (body.files.get(i).fileType != null && body.files.get(i).fileType.equals("4")) {
                        if (body.files.get(i).fileUrl != null && body.files.get(i).fileUrl.equals(data)) {
                            mAdapter.removeData(position);
                            body.files.remove(i);
                        }
                    }
                }
            }
        });
        fileRV.setAdapter(mAdapter);
        // Five-column grid of uploaded extra pictures.
        fileRV.setLayoutManager(new GridLayoutManager(this, 5));
        fileRV.setHasFixedSize(true);
        fileRV.addItemDecoration(
                new GridItemDecorationTwo.Builder(SignTwoActivity.this)
                        .setHorizontalSpan(R.dimen.dp_4)
                        .setVerticalSpan(R.dimen.dp_10)
                        .setColorResource(R.color.color_tm)
                        .build());
        addImg.setOnClickListener(this);
        subText.setOnClickListener(this);
        try {
            for (SignBody.FileParam param : body.files) {
                // A "5" entry from the incoming body is only displayed here. fileParam stays
                // empty, so on submit the entry remains in body.files unless a new main picture is
                // uploaded or it is deleted.
                if (param.fileType.equals("5") && !TextUtils.isEmpty(param.fileUrl)) {
                    delImg.setVisibility(View.VISIBLE);
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this, param.fileUrl, addImg);
                }
                // Extra pictures already in the body are shown again in the grid. Their entries
                // stay in body.files.
                if (param.fileType.equals("4") && !TextUtils.isEmpty(param.fileUrl)) {
                    mAdapter.addDatas(param.fileUrl);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            // Clears the main picture in both places: the pending fileParam, and the last "5"
            // entry found in body.files, since the loop keeps the latest match. For example, with
            // files ["4", "5"] only the "4" entry remains.
            case R.id.del_img:
                delImg.setVisibility(View.GONE);
                addImg.setImageResource(R.mipmap.add);
                fileParam.fileType = null;
                fileParam.fileUrl = null;
                fileParam.fileName = null;
                SignBody.FileParam mainPicture = null;
                for (SignBody.FileParam param : body.files) {
                    if ("5".equals(param.fileType)) {
                        mainPicture = param;
                    }
                }
                if (mainPicture != null) {
                    body.files.remove(mainPicture);
                }
                break;
            case R.id.sign_two_img:
                // Type 0 makes the next successful upload fill fileParam and makes the chosen
                // image appear in addImg.
                type = 0;
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);

                    }

                    @Override
                    public void threeClickListen() {
                        dialogManager.getHeadDialog().dismiss();

                    }
                });
                break;
            case R.id.sign_next:
                // "4" uploads were added to body.files when they finished, so only the pending "5"
                // entry is added here, in place of any "5" entry already there (the previous
                // step's main picture, or this one from a refused submit).
                if (fileParam.fileType != null) {
                    for (int i = body.files.size() - 1; i >= 0; i--) {
                        if ("5".equals(body.files.get(i).fileType)) {
                            body.files.remove(i);
                        }
                    }
                    body.files.add(fileParam);
                }
                body.files.addAll(files);
                dialogManager.showLoadingDialog();
                // Any emitted result closes the loading dialog. Success then replaces the whole
                // task with HomeActivity, so back does not return to the sign-up screens; a
                // refusal shows the server's message.
                mViewModel.sign(body).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> data) {
                        dialogManager.getLoadingDialog().dismiss();
                        if (data.state != 0) {
                            ToastUtil.showShort(data.msg);
                            return;
                        }
                        Intent intent = new Intent(SignTwoActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Asks for camera and storage permission together. Only when every permission is granted does
     * cameraManager.start run with the given code, which later comes back to onActivityResult as
     * 1000 or 2000. A partial grant or a denial shows a toast and opens nothing.
     */
    public void requestPermission(int requestCode) {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    cameraManager.start(requestCode);
                } else {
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result (resultCode not RESULT_OK) changes nothing and starts no upload.
        switch (requestCode) {
            // 拍照
            case 1000:
                if (resultCode == RESULT_OK) {
                    // From Android N on, the path comes from the saved camera file. Below N it
                    // comes from the URI's encoded path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoPath = cameraManager.cameraSavePath.getPath();
                    } else {
                        photoPath = cameraManager.uri.getEncodedPath();
                    }
                    // Only the main picture is previewed right away, before the upload finishes.
                    // Extra pictures appear in the grid only once upload succeeds.
                    if (type == 0) {
                        delImg.setVisibility(View.VISIBLE);
                        GlideFactory.getInstance().getPictureUtile().loadImgUrl(this, photoPath, addImg);
                    }
                    upFile(new File(photoPath));
                }
                break;
            // 相册
            case 2000:
                if (resultCode == RESULT_OK) {
                    photoPath = PhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                    if (type == 0) {
                        delImg.setVisibility(View.VISIBLE);
                        GlideFactory.getInstance().getPictureUtile().loadImgUrl(this, photoPath, addImg);
                    }
                    upFile(new File(photoPath));
                }
                break;
            // Result of getPhoto's picker. Only the first selected URI is used, and it is uploaded
            // under whatever type is currently set.
            case 3000:
                if (resultCode == RESULT_OK) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    photoPath = FileUtil.getFileAbsolutePath(this, uris.get(0));
                    upFile(new File(photoPath));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, uploads the file, and closes the dialog on each result. type is
     * read when the result arrives, not when the upload starts. A failed upload shows the server
     * message and leaves body.files and fileParam unchanged.
     */
    private void upFile(File file) {
        dialogManager.showLoadingDialog();
        mViewModel.upFile(file.getName(), file.getPath(), "", file).observe(this, new Observer<BaseResult<UpFileBean>>() {
            @Override
            public void onChanged(BaseResult<UpFileBean> data) {
                dialogManager.getLoadingDialog().dismiss();
                if (data.state == 0) {
                    if (type == 1) {
                        SignBody.FileParam param = new SignBody.FileParam();
                        param.fileType = "4";
                        param.fileUrl = data.aaData.url;
                        param.fileName = file.getName();
                        // An extra picture goes straight into body.files on upload. That is why
                        // submit adds only the pending "5" entry.
                        body.files.add(param);
                        mAdapter.addDatas(data.aaData.url);
                    } else if (type == 0) {
                        // Overwrites any earlier pending main picture, so only the latest upload
                        // is submitted.
                        fileParam.fileType = "5";
                        fileParam.fileUrl = data.aaData.url;
                        fileParam.fileName = file.getName();
                    }
                } else {
                    ToastUtil.showShort(data.msg);
                }
            }
        });
    }

    // 选择文件或视频
    public void getPhoto() {
        // Opens the Matisse picker for a single item of any MIME type, with in-picker capture
        // turned off. The chosen item comes back as request 3000.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.dalsadex.okwinservice.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(3000);
    }
}
