package com.dalsadex.okwinservice.bean;

/**
 * Upload result. isSuccess and fileSize arrive as strings, so parse them before comparing.
 */
public class UpFileBean {

    /**
     * isSuccess : true
     * message : 文件上传成功
     * code : UPLOAD_SUCCESS
     * url : 文件地址
     * contentType : .png
     * fileSize : 129687
     */

    public String isSuccess;
    public String message;
    public String code;
    public String url;
    public String contentType;
    public String fileSize;
}
