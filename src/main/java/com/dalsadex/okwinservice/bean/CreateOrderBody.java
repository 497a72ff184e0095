/*
 * Request body for creating an order. It carries the customer, the contact, optional product
 * details, a delivery place with coordinates, and attached file records in FileListBean.
 */
package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBody {
    //客户(编码+名字)
    public String customerId;
    public String customerName;
    //联系人+联系电话(用户订单个别可联系的人，不一样要传)
    public String contactsName;
    public String contactsMobile;
    //定制单号（非必填）
    public String outOrderCode;
    //产品名（产品相关信息，非必填）
    public String name;
    //产品数量（产品相关信息，非必填）
    public long quantity;
    //单位编码（产品相关信息，非必填）
    public String unitCode;
    //交货时间
    public String deliveryTime;
    public String deliveryAddress;
    /**
     * Coordinates are strings, not numbers, so they are kept as text exactly as set.
     */
    public String longitude;
    public String latitude;
    //产品业务范围（产品相关信息，非必填）
    public String businessScope;
    //下单人需求范围(针对会员的下单人)
    public String demandScope;
    public String description;
    public String imagePath;
    /**
     * Null until set; assign a list before adding files.
     */
    public List<FileListBean> fileList;

    public static class FileListBean implements Serializable {

        /**
         * fileName
         * filePath
         * fileSize
         * fileType
         * manageTypeCode
         * extend
         */

        public String fileName;
        public String filePath;
        public String fileSize;
        public String fileType;
        /**
         * The only int among the file fields, so it reads 0 when unset, while the String fields
         * read null.
         */
        public int manageTypeCode;
        public String extend;
    }
}
