/*
 * A partial FileDownloader listener that fills in pending, progress, paused and warn, each writing
 * only an error-level log line under the tag TAG. The class stays abstract, so the library's
 * remaining callbacks must come from a subclass.
 */
package com.dalsadex.okwinservice.callback;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class FileDownListener extends FileDownloadListener {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.e("TAG", "----------------pending");
    }

    /**
     * The byte counts are ignored here, so reporting real progress needs an override.
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("TAG", "----------------progress");
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("TAG", "----------------paused");
    }


    @Override
    protected void warn(BaseDownloadTask task) {
        Log.e("TAG", "----------------warn");
    }
}
