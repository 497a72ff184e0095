/*
 * A serializable request body for a partner record: location codes and names, coordinates, contact
 * details, office history and a list of attached files. Values are public String fields that
 * callers fill in directly. FileParam also implements Serializable, because Java serialization of
 * the files list fails with NotSerializableException if any element is not serializable.
 */
package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.List;

public class SignBody implements Serializable {
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String districCode;
    public String districName;
    public String address;
    public String longitude;
    public String latitude;
    public String description;
    public String headPortrait;
    public String contactsMobile;
    public String remark;
    public String onceOffice;
    public String onceOfficePosition;
    public String countryCode;
    public String countryName;
    public String providerId;
    public String id;
    public String type;
    public String name;
    public String experience;
    /**
     * Has no initializer and may be null; toString then prints files=null instead of failing.
     */
    public List<FileParam> files;

    /**
     * Builds a debug string by concatenation, so each null field appears as the text null inside
     * quotes (name='null'), which looks the same as the literal string "null".
     */
    @Override
    public String toString() {
        return "SignBody{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", experience='" + experience + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districCode='" + districCode + '\'' +
                ", districName='" + districName + '\'' +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", description='" + description + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", contactsMobile='" + contactsMobile + '\'' +
                ", remark='" + remark+ '\'' +
                ", onceOffice='" + onceOffice + '\'' +
                ", onceOfficePosition='" + onceOfficePosition + '\'' +
                ", files=" + files +
                '}';
    }

    /**
     * Describes one attached file; extend is an extra free-form value that the parent record's
     * files list does not have.
     */
    public static class FileParam implements Serializable{

        public String id;
        public String fileType;
        public String fileName;
        public String fileUrl;
        public String msgOne;
        public String msgTow;
        public String extend;

        /**
         * Uses the same quoted, null-tolerant format as the parent, which embeds this output for
         * each file.
         */
        @Override
        public String toString() {
            return "FileParam{" +
                    "id='" + id + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", msgOne='" + msgOne + '\'' +
                    ", msgTow='" + msgTow + '\'' +
                    ", extend='" + extend + '\'' +
                    '}';
        }
    }
}
