/*
 * Request body pairing an order id and an offer id with attached file records.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;

public class PlaceOrderBody {
    /**
     *   "fileList":
     *   [{"fileName":"","filePath":"","fileSize":"","fileType":"","manageTypeCode":"","extend"}]
     *   ,"offerId","orderId"
     */
    public List<FileListBody> fileList;
    public String orderId;
    public String offerId;
    /**
     * Non-static inner class, so build one with body.new FileListBody(). Its manageTypeCode is a
     * string, unlike the int in CreateOrderBody and FeedbackBody.
     */
    public class FileListBody{
        public String fileName;
        public String filePath;
        public String fileSize;
        public String fileType;
        public String manageTypeCode;
        public String extend;
    }
}
