/*
 * Holds one order as shown in lists. It carries identity and product fields, a delivery place and
 * coordinates, int order and retreat status codes, price strings, customer, partner and provider
 * names, and creator and updater audit fields. Three nested records hang off it: orderProgressVO
 * for progress, orderRetreatPageVO for a retreat, and appraiseVOMap, which holds a partner and a
 * provider appraisal, each with a customer and a list of score details. fileDetailList holds
 * attached files. Every nested type is a Serializable non-static inner class, so the order can be
 * serialized as one graph, given serializable list types, with each nested object carrying a
 * reference to its enclosing instance.
 */
package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean implements Serializable {

    public String id;
    public String code; // 单号
    public String name;
    public String quantity; // 产品数量
    public String unitCode; // 产品单位
    public String deliveryTime; //交货时间
    public String deliveryAddress; // 交货地点
    public String longitude; // 经度
    public String latitude; // 纬度
    public String businessScope; // 产品业务范围
    public String demandScope; // 发单人需求范围
    public String description; // 内容描述
    /**
     * orderStatus and retreatStatus are ints, so they read 0 when unset, which cannot be told
     * apart from a real 0 code.
     */
    public int orderStatus;
    public int retreatStatus;
    /**
     * mouldPrice, productPrice and totalPrice are independent strings; nothing here computes
     * totalPrice from the other two, so it holds whatever was set.
     */
    public String mouldPrice; // 模具费
    public String productPrice; // 产品费
    public String totalPrice; // 总价
    public String imagePath; // 产品图片
    public String customerId;
    public String customerName;
    public String contactsName; // 订单联系人
    public String contactsMobile; // 订单联系人方式
    public String partnerId;
    public String partnerName;
    public String providerId; //供应商ID
    public String providerName; //供应商名字
    public String progress;
    public String mainFilePath; // 文件的url
    public String createUserId; // 发布人的信息
    public String createUserName;
    public String createDate; // 创建日期
    public String updateUserId;
    public String updateUserName;
    public String updateDate;
    /**
     * deliverState and receiveState are strings while orderStatus is an int, so compare them with
     * equals, not ==.
     */
    public String deliverState;//交货状态
    /**
     * Defaults to false. OrderRetreatPageVOBean has its own isMy, so the two flags are separate
     * and can differ.
     */
    public boolean isMy;
    public String receiveState;

    public OrderProgressVOBean orderProgressVO;
    public OrderRetreatPageVOBean orderRetreatPageVO;
    /**
     * Despite the field name, the type is AppraiseVOBean, a single object holding partner and
     * provider.
     */
    public AppraiseVOBean appraiseVOMap; // 评价的字段
    /**
     * Null until set; check before iterating.
     */
    public List<FileDetailListBean> fileDetailList;


    @Override
    public String toString() {
        // Nested objects print through their own toString. OrderProgressVOBean,
        // OrderRetreatPageVOBean, AppraiseVOBean and FileDetailListBean do not override it, so
        // they appear as class name and hash code.
        return "OrderListBean{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", quantity='" + quantity + '\'' +
                ", unitCode='" + unitCode + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", businessScope='" + businessScope + '\'' +
                ", demandScope='" + demandScope + '\'' +
                ", description='" + description + '\'' +
                ", orderStatus=" + orderStatus +
                ", retreatStatus=" + retreatStatus +
                ", mouldPrice='" + mouldPrice + '\'' +
                ", productPrice=" + productPrice +
                ", totalPrice=" + totalPrice +
                ", imagePath='" + imagePath + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", contactsName='" + contactsName + '\'' +
                ", contactsMobile='" + contactsMobile + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", partnerName='" + partnerName + '\'' +
                ", providerId='" + providerId + '\'' +
                ", providerName='" + providerName + '\'' +
                ", progress='" + progress + '\'' +
                ", mainFilePath='" + mainFilePath + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                ", updateUserName='" + updateUserName + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", deliverState='" + deliverState + '\'' +
                ", isMy=" + isMy +
                ", receiveState='" + receiveState + '\'' +
                ", orderProgressVO=" + orderProgressVO +
                ", orderRetreatPageVO=" + orderRetreatPageVO +
                ", fileDetailList=" + fileDetailList +
                ", appraiseVOMap=" + appraiseVOMap +
                '}';
    }

    /**
     * Inner class: an instance needs an enclosing OrderListBean. Serializable like the other
     * nested beans, so an order with a retreat can travel as an extra.
     */
    public class OrderRetreatPageVOBean implements Serializable{
        /**
         * isMy : false
         * isProcessed : false
         * retreatReason : 供应商退单原因...
         * sourceMembType : 5253FE86C0FA407C99AD8D6445070091
         */

        public boolean isMy;
        /**
         * isProcessed defaults to false when unset.
         */
        public boolean isProcessed;
        public String retreatReason;
        public String sourceMembType;
    }

    /**
     * Needs an enclosing OrderListBean to construct. All its values, including quantities and
     * progress, are strings.
     */
    public class OrderProgressVOBean implements Serializable{
        /**
         * createUserId : b35d5f30bdf8481c96dcc241
         * createDate : 2018-06-27 10:07:06
         * description : ¿qqw
         *  id : 8cd74e3b3a6941df9f69542b
         * orderId : 19c599fcc7604b9f5381fd02
         * todayPlanProgress : 12.0000
         * todayPlanQuantity : 1.2
         * todayRealProgress : 3.0000
         * todayRealQuantity : 0.3
         * totalQuantity : 12
         */
        public String createUserId;
        public String createUserName;
        public String createDate;
        public String description;
        /**
         * Typed as a single String, not a list, so it holds the text as given.
         */
        public String detailVOList;
        public String historyAddProgress;
        public String historyAddQuantity;
        public String id;
        public String orderId;
        /**
         * Plan and real values come as pairs of progress and quantity strings; the class keeps
         * them as given and does not derive one from the other.
         */
        public String todayPlanProgress;
        public String todayPlanQuantity;
        public String todayRealProgress;
        public String todayRealQuantity;
        public String totalQuantity;
    }

    /**
     * Wraps the two appraisals of an order, both null when unset. Its nested classes are inner
     * classes of an inner class, so each needs an AppraiseVOBean, which in turn needs an
     * OrderListBean.
     */
    public class AppraiseVOBean implements Serializable {
        public PartnerBean partner; // 代理商的伙伴
        public ProviderBean provider; // 供应商的伙伴

        /**
         * Has the same nineteen fields as PartnerBean in a different order. Both use the
         * DetailsBean and CustomerBean declared in AppraiseVOBean.
         */
        public class ProviderBean implements Serializable{

            public CustomerBean customer;
            public String description;
            public String id;
            public String orderId;
            public String orderCode;
            public String orderName;
            public String sourceType;
            public String sourceId;
            public String sourceName;
            public String targetType;
            public String targetId;
            public String targetName;
            public String createUserId;
            public String createUserName;
            public String createDate;
            public String updateUserId;
            public String updateUserName;
            public String updateDate;
            /**
             * One entry per score detail; null until set.
             */
            public List<DetailsBean> details;

        }

        public class PartnerBean implements Serializable{

            public CustomerBean customer;
            public String description;
            public String id;
            public String orderId;
            public String orderCode;
            public String orderName;
            public String targetId;
            public String targetName;
            public String targetType;
            public String createUserId;
            public String createUserName;
            public String sourceId;
            public String sourceName;
            public String sourceType;
            public String createDate;
            public String updateUserId;
            public String updateUserName;
            public String updateDate;
            public List<DetailsBean> details;

        }
        public class DetailsBean implements Serializable{
            /**
             * createUserId : null
             * createUserName : null
             * createDate : 2018-06-02 08:59:04
             * description : null
             * dimensionCode : 50','98','100','99','51
             * dimensionName : 50%供货时效性(含跟单/售后)：客服处理订单有效及时；不出现未按时处理订单；不出现未按时处理投诉。','98%订单出货准时性：不出现逾期下单/订单跟单进度不跟进/逾期出货；成品跟客户要求新增材质及资料同步，以便生产按要求出货','100%品质问题：上道覆核工序，及成品自检','99%尺寸、颜色：按照客户要求进行裁切尺寸、颜色','51%货物安全：包装安稳牢固，对产品起保护作用，货品流转中起不碰触作用，不受碰撞、刮花等。
             * id : null
             * mainId : null
             * score : 50','98','100','99','51
             */

            public String createUserId;
            public String createUserName;
            public String createDate;
            public String description;
            /**
             * In the sample, dimensionCode, dimensionName and score are each single strings
             * holding five values joined by quote-comma-quote separators. A reader must split all
             * three the same way to pair a code with its name and score.
             */
            public String dimensionCode;
            public String dimensionName;
            public String id;
            public String mainId;
            public String score;

        }
        /**
         * Customer record attached to an appraisal. appraise and files are plain strings here, not
         * nested objects or lists.
         */
        public class CustomerBean implements Serializable{

            public String id;
            public String code;
            public String createUserId;
            public String createUserName;
            public String createDate;
            public String updateDate;
            public String updateUserId;
            public String updateUserName;
            public String name;
            public String type;
            public String level;
            public String status;
            public String contactsName;
            public String contactsMobile;
            public String legalPersonName;
            public String description;
            public String address;
            public String provinceCode;
            public String provinceName;
            public String cityCode;
            public String cityName;
            public String districCode;
            public String districName;
            public String countryCode;
            public String countryName;
            public String longitude;
            public String latitude;
            public String headPortrait;
            public String origin;
            public String remark;
            public String appraise;
            public String files;
        }
    }

    /**
     * File record attached to the order. status is an int here, while the other fields, including
     * fileSize and downloadTimes, are strings.
     */
    public class FileDetailListBean implements Serializable{
        /**
         * createUserId : e371a6a8cd2b4680a147aba0
         * createDate : 2018-06-02 08:59:04
         *  id : 321c9b20dd434a1389344fdb
         * status : 1
         * updateUserId : e371a6a8cd2b4680a147aba0
         * updateDate : 2018-06-02 08:59:04
         */

        public String createUserId;
        public String createUserName;
        public String createDate;
        public String downloadTimes;
        public String fileName;
        public String fileSize;
        public String fileUrl;
        public String id;
        public int status;
        public String updateUserId;
        public String updateUserName;
        public String updateDate;
    }
}
