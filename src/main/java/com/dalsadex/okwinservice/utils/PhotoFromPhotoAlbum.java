package com.dalsadex.okwinservice.utils;

import android.content.Context;
import android.net.Uri;

public class PhotoFromPhotoAlbum {

    /**
     * The file path of a photo picked from the album; see FileUtil.getFileAbsolutePath.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return FileUtil.getFileAbsolutePath(context, uri);
    }
}
