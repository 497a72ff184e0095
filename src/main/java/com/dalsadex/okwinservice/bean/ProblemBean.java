package com.dalsadex.okwinservice.bean;

/**
 * Guide entry; sort and source can be null, as in the sample.
 */
public class ProblemBean {

    /**
     * id : 40bc2af30b604776b504de63
     * serviceGuideType : FILE
     * serviceGuideTypeName : 工具服务
     * serviceGuideDetailType : TOOLS
     * serviceGuideDetailTypeName : 工具服务-讲义库
     * title : 测试 更改
     * content : nihaoshijie
     * sort : null
     * source : null
     * author : 作者
     * status : 0
     * createUserId : 99bfc3ac7d9f4858986ac5e5
     * createDate : 2018-06-26 05:32:51
     * updateUserId : 99bfc3ac7d9f4858986ac5e5
     * updateDate : 2018-06-26 05:32:51
     */

    public String id;
    public String serviceGuideType;
    public String serviceGuideTypeName;
    public String serviceGuideDetailType;
    public String serviceGuideDetailTypeName;
    public String title;
    /**
     * Content is free text; the sample holds a plain word.
     */
    public String content;
    /**
     * imageUrl and filePath are declared but absent from the sample, so they may stay null.
     */
    public String imageUrl;
    public String filePath;
    public String sort;
    public String source;
    public String author;
    public String status;
    public String createUserId;
    public String createUserName;
    public String createDate;
    public String updateUserId;
    public String updateUserName;
    public String updateDate;
}
