/*
 * Holds a list of DataBean records and countList, a list of string-to-string maps. Each record
 * carries ids, names, contacts, region codes and names from country down to district, an address
 * and string coordinates. toString prints data through List.toString, and DataBean does not
 * override toString, so each element appears as its class name and hash code.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;
import java.util.Map;

public class MarkerBean {

    /**
     * id : 66e4219da41c55ed8aaae6204c19a019
     * code : CPJG201806061159140008
     * remark :
     * partnerId : PTNRB201806041425030002
     * name : 小风骚的订单
     * level : null
     * origin : 4
     * status : 0
     * legalPersonName :
     * description : 123123123123
     * provinceCode : 110000
     * provinceName : 北京市
     * cityCode : 110000
     * cityName : 北京市
     * districCode : 110101
     * districName : 东城区
     * countryCode : 0
     * countryName : 中国
     * address : 123123
     * longitude : 116.397128
     * latitude : 39.916527
     * headPortrait :
     * createUserId : dba7a84eaf8540aa8dc874f6
     * createDate : 2018-06-06 11:59:14
     * updateUserId : dba7a84eaf8540aa8dc874f6
     * updateDate : 2018-06-06 11:59:14
     */

    public List<DataBean> data;
    /**
     * Only String keys and values are allowed; which keys appear is set by the data, not by this
     * class.
     */
    public List<Map<String,String>> countList;

    @Override
    public String toString() {
        return "MarkerBean{" +
                "data=" + data +
                ", countList=" + countList +
                '}';
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing MarkerBean, as in
     * marker.new DataBean().
     */
    public class DataBean {
        public String id;
        public String code;
        public String remark;
        public String partnerId;
        public String name;
        public String level;
        public String origin;
        public String status;
        public String contactsName;
        public String contactsMobile;
        public String legalPersonName;
        public String description;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;
        public String districCode;
        public String districName;
        public String countryCode;
        public String countryName;
        public String address;
        /**
         * longitude and latitude are strings, 116.397128 and 39.916527 in the sample; parse them
         * to double before numeric use.
         */
        public String longitude;
        public String latitude;
        public String headPortrait;
        public String createUserId;
        public String createUserName;
        public String createDate;
        public String updateUserId;
        public String updateUserName;
        public String updateDate;
    }
}
