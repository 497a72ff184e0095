package com.dalsadex.okwinservice.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a URL or a local file path into an ImageView with Glide.
 */
public class PictureUtil {

    public void loadImgUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same, cropped to a circle (head pictures).
     */
    public void loadCircleImgDrawable(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
