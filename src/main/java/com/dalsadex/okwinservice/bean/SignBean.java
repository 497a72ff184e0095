/*
 * A plain data holder with public fields and no logic: a partner record whose nested PartnerBean
 * carries code, location, contact and status values, plus a list of FilesBean attachments, each
 * with a file type, name, URL and owning member id and type. Every value, including coordinates
 * and dates, is kept as a String, so callers parse them.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;

public class SignBean {

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public PartnerBean partner;

    public static class FilesBean {
        public String id;
        public String fileType;
        public String fileName;
        public String fileUrl;
        public String msgOne;
        public String msgTow;
        public String membId;
        public String membType;
    }

    public static class PartnerBean {
        public String id;
        public String code;
        public String name;
        public String experience;
        public String providerId;
        public String providerName;
        public String countryCode;
        public String countryName;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;
        public String districCode;
        public String districName;
        public String address;
        public String longitude;
        public String latitude;
        public String createDate;
        public String createUserId;
        public String createUserName;
        public String updateUserId;
        public String updateUserName;
        public String level;
        public String description;
        public String remark;
        public String headPortrait;
        public String onceOffice;
        public String onceOfficePosition;
        public String contactsMobile;
        public String betweenDate;
        public String status;
        /**
         * Has no initializer and may be null, so check it before iterating.
         */
        public List<FilesBean> files;
    }
}
