/*
 * Holds the full detail of one order as the server returns it: the order's own fields, its
 * attached files, its status history, the customer, provider and partner, the latest progress
 * report and a running chargeback. Most fields are private with getters only, so only
 * deserialization fills them; tipPrice, orderProgressVO, orderRetreatPageVO and the fields of
 * several nested beans are public and read directly. Amounts, quantities, progress and coordinates
 * are all strings and must be parsed before any arithmetic, while orderStatus is an int.
 */
package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情. Passed between screens as the extra "detailBean", so it and every nested bean are
 * Serializable. orderStatus codes: see constract/OrderStatue and the order tabs.
 */
public class OrderDetailBean implements Serializable {

    private String id;
    private String code;
    private String name;
    /**
     * An int, unlike receiveState and the chargeback result, which are compared as text.
     */
    private int orderStatus;
    private String receiveState;
    /**
     * Text; parse it before testing whether it is above 0, the case in which orderProgressVO is
     * present (for example "35" gives 35).
     */
    private String progress;
    private String quantity;
    private String unitCode;
    private String deliveryTime;
    private String description;
    /**
     * Text, so "12.50" must go through new BigDecimal or Double.parseDouble; parsing throws on
     * null or an empty string.
     */
    private String totalPrice;
    private String createDate;
    private String contactsName;
    private String contactsMobile;
    private String deliveryAddress;
    /**
     * Latitude and longitude come as text; parse both before building a position, and either is
     * null if the reply omits it.
     */
    private String latitude;
    private String longitude;
    private String businessScope;
    private String outOrderCode;
    private String customerId;
    private String customerName;
    private String providerId;
    private String providerName;
    private String partnerName;
    /**
     * Null rather than empty when the reply has no fileList, since nothing here initialises the
     * list; the same holds for operationVOList.
     */
    private List<FileListBean> fileList;
    private List<OperationVOListBean> operationVOList;
    /**
     * Null when the reply omits the customer block; the provider and partner blocks behave the
     * same way.
     */
    private CustomerVOBean customerVO;
    private ProviderVOBean providerVO;
    private PartnerVOBean partnerVO;
    public String tipPrice; // 服务费
    /**
     * Latest progress report; present when progress is above 0.
     */
    public OrderProgressVOBean orderProgressVO;
    /**
     * The running chargeback; present at status 23.
     */
    public OrderRetreatPageVOBean orderRetreatPageVO;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public String getProgress() {
        return progress;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescription() {
        return description;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getOutOrderCode() {
        return outOrderCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public List<OperationVOListBean> getOperationVOList() {
        return operationVOList;
    }

    public CustomerVOBean getCustomerVO() {
        return customerVO;
    }

    public ProviderVOBean getProviderVO() {
        return providerVO;
    }

    public PartnerVOBean getPartnerVO() {
        return partnerVO;
    }

    /**
     * Each nested bean implements Serializable as well, because serializing the detail writes the
     * whole object graph and any non-serializable member holding a value would throw
     * NotSerializableException.
     */
    public static class FileListBean implements Serializable {
        private String fileName;
        private String filePath;

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * One step of the order's history: the status it reached and when.
     */
    public static class OperationVOListBean implements Serializable {
        public int orderStatus;
        public String description;
        public String createDate;
    }

    public static class CustomerVOBean implements Serializable {
        private String name;
        private String code;
        private String headPortrait;
        private String address;
        private String contactsMobile;
        private String createDate;
        private String districName;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getAddress() {
            return address;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDistricName() {
            return districName;
        }
    }

    public static class ProviderVOBean implements Serializable {
        private String name;
        private String headPortrait;
        private String latitude;
        private String longitude;
        /**
         * Only the provider carries an evaluation; PartnerVOBean has the same name, picture and
         * coordinates but no appraise.
         */
        private AppraiseBean appraise;

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public AppraiseBean getAppraise() {
            return appraise;
        }
    }

    public static class PartnerVOBean implements Serializable {
        private String name;
        private String headPortrait;
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * The provider's evaluation; details are shown as labels.
     */
    public static class AppraiseBean implements Serializable {
        /**
         * Null when the reply has no details; each entry pairs a dimension name with its score as
         * text.
         */
        public List<DetailsBean> details;
    }

    public static class DetailsBean implements Serializable {
        public String dimensionName;
        public String score;
    }

    public static class OrderProgressVOBean implements Serializable {
        public String createDate;
        /**
         * The same two values as in ProgressBean, the cumulative amount and today's, as text.
         */
        public String historyAddProgress;
        public String todayRealProgress;
    }

    /**
     * isMy: this user asked for the chargeback. result is this user's answer ("0" pending, "1"
     * agreed, "2" refused) when another party asked.
     */
    public static class OrderRetreatPageVOBean implements Serializable {
        /**
         * Gson maps by field name, so the JSON key is isMy itself; result only matters when this
         * is false.
         */
        public boolean isMy;
        public boolean isProcessed;
        public String retreatReason;
        public String result;
    }
}
