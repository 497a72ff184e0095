package com.dalsadex.okwinservice.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the camera (request code 1000) or the photo album (2000); the result comes back to the
 * activity's onActivityResult. After the camera the photo is at cameraSavePath (Android N and
 * later) or at uri's path.
 */
public class CameraManager {

    public File cameraSavePath;
    public Uri uri;
    private Context mContext;
    private Activity mActivity;

    public CameraManager(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void start(int requestCode) {
        if (requestCode == 1000) {
            cameraSavePath = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, "com.dalsadex.okwinservice.fileprovider", cameraSavePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(cameraSavePath);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
