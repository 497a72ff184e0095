package com.dalsadex.okwinservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.dalsadex.okwinservice.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileUtil {

    /**
     * 下载目录: the app's own Download folder on external storage, ending with "/".
     */
    public static String getPath() {
        return ContextUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/";
    }

    /**
     * Every file under dir, sub-folders included; an empty list when dir does not exist.
     */
    public static List<File> getAllFile(String dir) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list.addAll(getAllFile(file.getPath()));
                } else {
                    list.add(file);
                }
            }
        }
        return list;
    }

    /**
     * The file's last-modified day as "yyyy-MM-dd".
     */
    public static String getFileLastModifiedTime(File file) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(file.lastModified()));
    }

    /**
     * 选择一个文件（图片、视频或其他）: the pick arrives in the activity's onActivityResult under
     * requestCode; getPickedFile reads it.
     */
    public static void pickFile(Activity activity, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.dalsadex.okwinservice.fileprovider"))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.dp_100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * The file picked with pickFile, from the result Intent.
     */
    public static File getPickedFile(Context context, Intent data) {
        return new File(getFileAbsolutePath(context, Matisse.obtainResult(data).get(0)));
    }

    /**
     * A readable file path for a picked file: the path of a file:// Uri, the media store path of a
     * content:// Uri, or else a copy of the content in the cache folder.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String name = "file_" + System.currentTimeMillis();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null && new File(cursor.getString(dataIndex)).canRead()) {
                    path = cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    name = cursor.getString(nameIndex);
                }
            }
            cursor.close();
        }
        if (path == null) {
            File file = new File(context.getCacheDir(), name);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                path = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}
