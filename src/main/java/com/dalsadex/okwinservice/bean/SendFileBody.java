package com.dalsadex.okwinservice.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for sending a message with attached files. Every field is a String, so numeric
 * values such as amount travel as text.
 */
public class SendFileBody {

    /**
     * id :
     * type : 消息类型，见 MessageType
     * title : 标题
     * description : 备注
     * amount : 总金额
     * publicScope : 1
     * sourceMembId : 用户id
     * sourceMembName : 用户姓名
     * sourceMembType : 30
     * targetMembId : 发送人id
     * targetMembName : 发送人姓名
     * targetMembType : 发送认类型
     * orderId : 订单id
     * detailAddParamList : [{"fileName":"文件名称","fileUrl":"文件路径","fileSize":"1","viewScope":1}]
     */

    public String type;
    public String title;
    public String description;
    public String amount;
    public String publicScope;
    public String sourceMembId;
    public String sourceMembName;
    public String sourceMembType;
    public String targetMembId;
    public String targetMembName;
    public String targetMembType;
    public String orderId;
    /**
     * Starts as an empty list rather than null, so callers can add files without a null check.
     */
    public List<DetailAddParamList> detailAddParamList = new ArrayList<>();

    /**
     * One attached file. fileSize and viewScope are also strings.
     */
    public static class DetailAddParamList {
        /**
         * fileName : 文件名称
         * fileUrl : 文件路径
         * fileSize : 1
         * viewScope : 1
         */

        public String fileName;
        public String fileUrl;
        public String fileSize;
        public String viewScope;
    }



}
