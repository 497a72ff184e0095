/*
 * Holds an offer record with mould and product prices as strings, a remark, and file records in
 * the inner FileList class.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;

public class OfferBean {

    public String createDate;
    public String createUserId;
    public String createUserName;
    public String manageId;
    public String orderId;
    public String id;
    public String mouldPrice; // 模具
    public String productPrice; // 产品
    /**
     * Null until set. FileList is a non-static inner class, so building one with new needs an
     * OfferBean instance.
     */
    public List<FileList> fileList;
    public String remark;

    public class FileList{

        public String createDate;
        public String createUserId;
        public String createUserName;
        public String downloadTimes;
        public String fileName;
        public String fileSize;
        public String fileUrl;
        public String id;
        public String status;
        public String updateDate;
        public String updateUserId;
        public String updateUserName;
    }
}
