/*
 * Holds one document record: amount, tax type, source and target member ids, types and names,
 * status, version, and a list of attached file records in DetailVOListBean. Both classes are
 * Serializable. Because DetailVOListBean is non-static, serializing one also writes its enclosing
 * MessageBean through the hidden outer reference.
 */
package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    public String createDate; //创建时间
    public String createUserId;
    public String createUserName;
    public String description; //描述
    public String id; // 单据的id
    public String orderId; // 订单id
    /**
     * amount is text, so its exact value is kept; convert it before arithmetic.
     */
    public String amount; // 金额
    public String sourceMembType;
    public String sourceMembId;
    public String status; // 状态
    public String targetMembType;
    public String targetMembId;
    public String taxType; // 付税类型
    public String type; // 单据类型
    public String sourceMembName; // 来源名称
    public String targetMembName; // 目标名称
    public String publicScope; // 公开性
    public String updateDate;
    public String updateUserId;
    public String updateUserName;
    public String versionNo; // 版本号
    public String title;

    /**
     * Null until set; check before iterating.
     */
    public List<DetailVOListBean> detailVOList; // 相关文件列表

    /**
     * Non-static inner class, so creating one with new needs an enclosing MessageBean instance.
     */
    public class DetailVOListBean implements Serializable {

        public String createDate;
        public String createUserId;
        public String createUserName;
        public String downloadTimes;
        public String fileName;
        public String fileSize;
        public String fileUrl;
        public String id;
        public String mainId;
        public String status;
        public String updateDate;
        public String updateUserId;
        public String updateUserName;
        public String viewScope;

        @Override
        public String toString() {
            // Leaves out viewScope, so two files that differ only there print the same.
            return "DetailVOListBean{" +
                    "id='" + id + '\'' +
                    ", mainId='" + mainId + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileSize='" + fileSize + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", downloadTimes='" + downloadTimes + '\'' +
                    ", status='" + status + '\'' +
                    ", createUserId='" + createUserId + '\'' +
                    ", createUserName='" + createUserName + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", updateUserId='" + updateUserId + '\'' +
                    ", updateUserName='" + updateUserName + '\'' +
                    ", updateDate='" + updateDate + '\'' +
                    '}';
        }
    }
}
