package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the nested file list must be serializable too for the whole bean to serialize.
 */
public class DeliverMessageBean implements Serializable {

    /**
     * createDate : 2018-06-04 12:30:46
     * createUserId : 634eb5dc02064363a6038410
     * id : 7309d0b88fc941a8818f3b6b
     * status : 1
     * submitManageId : 9fda472f76f84016b48b18fd
     * acceptingManageId : 9fda472f76f84016b48b18fd
     * quantity : 5
     * unitCode : TAO
     * remark : 说明追加数量ceshi
     */

    public String createDate;
    public String createUserId;
    public String createUserName;
    public String id;
    public String status;
    public String submitManageId;
    public String acceptingManageId;
    /**
     * Kept as text alongside unitCode, e.g. quantity "5" with unit "TAO"; parse before doing
     * arithmetic.
     */
    public String quantity;
    public String unitCode;
    public String remark;
    public List<FileListBean> fileList;

    /**
     * Inner (non-static) class: building one by hand needs an enclosing DeliverMessageBean. Java
     * serialization also writes that enclosing instance.
     */
    public class FileListBean implements Serializable {

        /**
         * createDate : 2018-06-13 14:01:45
         * createUserId : 99bfc3ac7d9f4858986ac5e5
         * downloadTimes : 0
         * fileName : 来自asdfk
         * fileSize : 1kb
         * fileUrl : /fdsafsd/sdf.exe
         * id : de08927f25fd4b4e9f407eb0
         * manageType : 1
         * status : 0
         * updateDate : 2018-06-13 14:01:45
         * updateUserId : 99bfc3ac7d9f4858986ac5e5
         */

        public String createDate;
        public String createUserId;
        public String createUserName;
        public String downloadTimes;
        public String fileName;
        public String fileSize;
        public String fileUrl;
        public String id;
        public String manageType;
        public String status;
        public String updateDate;
        public String updateUserId;
        public String updateUserName;
    }
}
