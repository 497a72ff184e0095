package com.dalsadex.okwinservice.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable and holds only String fields, so the whole bean serializes without extra
 * handling.
 */
public class AgreementContentBean implements Serializable{

    /**
     * id : 40bc2af30b604776b504de63
     * serviceGuideType : TOOLS
     * serviceGuideTypeName : 工具服务
     * serviceGuideDetailTypeName : 工具服务-讲义库
     * title : Okwin服务协议
     * Content : {"id":"6b01be9c14bb4b669d84a49f","serviceGuideType":"TOOLS","serviceGuideTypeName":"工具服务","serviceGuideDetailTypeName":"工具服务-讲义库","title":"Okwin服务协议","Content":"<p>Okwin服务协议</p>\n"}
     */

    public String id;
    public String serviceGuideType;
    public String serviceGuideTypeName;
    public String serviceGuideDetailTypeName;
    public String title;
    /**
     * In the sample this is an HTML fragment, e.g. a paragraph tag followed by a trailing newline.
     * The sample's key is "Content"; "content" is read too.
     */
    @SerializedName(value = "content", alternate = "Content")
    public String content;

    /**
     * Prints the content field under the label "Content".
     */
    @Override
    public String toString() {
        return "AgreementContentBean{" +
                "id='" + id + '\'' +
                ", serviceGuideType='" + serviceGuideType + '\'' +
                ", serviceGuideTypeName='" + serviceGuideTypeName + '\'' +
                ", serviceGuideDetailTypeName='" + serviceGuideDetailTypeName + '\'' +
                ", title='" + title + '\'' +
                ", Content='" + content + '\'' +
                '}';
    }
}
