package com.dalsadex.okwinservice.bean;

/**
 * isNewest is held as a boolean, although the doc comment above describes it as 0 or 1.
 */
public class VersionBean {

    /**
     * id :
     * versionNo : 版本号
     * appType : 客户端类型
     * fileUrl : 下载地址
     * fileSize : 文件大小
     * fileName : 更新内容
     * isNewest : 0-> 否 / 1-》 是
     * status :
     * updatePower : true
     */
    public String id;
    public String versionNo;
    public String appType;
    public String fileUrl;
    public String fileSize;
    public String fileName;
    public boolean isNewest;
    public boolean status;
    public boolean updatePower;
}
