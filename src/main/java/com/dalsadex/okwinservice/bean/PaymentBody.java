/*
 * Request body for a payment on an order, with amount and type strings and a list of UpFileBean
 * file records.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;

public class PaymentBody {

    /**
     * orderId :
     * amount :
     * type :
     * detailAddParamList : [{"fileName":"","filePath":"","fileSize":"","fileType":"","extend":"","manageType":""}]
     */
    public String orderId;
    public String amount;
    public String type;
    /**
     * Null until set.
     */
    public List<UpFileBean> detailAddParamList;
}
