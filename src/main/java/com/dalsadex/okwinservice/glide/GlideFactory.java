/*
 * Creates its single instance eagerly, and that instance owns the one PictureUtil all callers
 * share; PictureUtil has no fields, so sharing it carries no state between calls.
 */
package com.dalsadex.okwinservice.glide;

/**
 * Entry point for image loading: GlideFactory.getInstance().getPictureUtile().loadImgUrl(...).
 */
public class GlideFactory {

    private static GlideFactory instance = new GlideFactory();
    private PictureUtil pictureUtil = new PictureUtil();

    public static GlideFactory getInstance() {
        return instance;
    }

    public PictureUtil getPictureUtile() {
        return pictureUtil;
    }
}
