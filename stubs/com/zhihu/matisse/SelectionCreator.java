// Stand-in for Matisse (com.zhihu.matisse): the selection settings. Only the mime types and
// maxSelectable reach the system picker; the gallery settings have no effect.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    // Starts ACTION_GET_CONTENT for requestCode. One kind of media (e.g. only images) gives the type
    // "image/*"; several give "*/*" with each kind's wildcard in EXTRA_MIME_TYPES.
    public void forResult(int requestCode) {
        Set<String> kinds = new LinkedHashSet<>();
        for (MimeType mimeType : mMimeTypes) {
            kinds.add(mimeType.toString().substring(0, mimeType.toString().indexOf('/')) + "/*");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (kinds.size() == 1) {
            intent.setType(kinds.iterator().next());
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, kinds.toArray(new String[0]));
        }
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mMatisse.mActivity.startActivityForResult(intent, requestCode);
    }
}
