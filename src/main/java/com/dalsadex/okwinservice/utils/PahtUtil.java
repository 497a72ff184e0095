package com.dalsadex.okwinservice.utils;

import android.content.Context;
import android.net.Uri;

public class PahtUtil {

    /**
     * The file path of a picked document; see FileUtil.getFileAbsolutePath.
     */
    public static String uriToString(Context context, Uri uri) {
        return FileUtil.getFileAbsolutePath(context, uri);
    }
}
