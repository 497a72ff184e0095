package com.dalsadex.okwinservice.bean;

/**
 * 消息业务类
 */
public class IMMessageBean  {
    /**
     * createDate : 2018-07-09 12:13:13
     * createUserId : defaultuid
     * createUserName : 系统默认用户
     * msgCode : msgCode #消息编码
     * moduleCaption : 定制服务 #模块标题
     * title : title-title #消息标题
     * msgType : 1  #消息类型（0-系统消息，1-业务消息）
     * msgContent : msgContent
     * category : 发货信息 #关联类型
     * msgId : 1cb48791faa34ff69352c03b #消息ID
     * recipientId : b3913ed6d2aa4b5298662502 #接收人ID
     * recipientName : 合肥经理 #接收人姓名
     * senderId : b3913ed6d2aa4b5298662502 #发送人ID
     * senderName : 合肥经理 #发送人名称
     * status : 1 #消息状态（0-未读，1-已读）
     * updateDate : 2018-07-09 13:46:31
     * updateUserId : b3913ed6d2aa4b5298662502
     * updateUserName : 合肥经理
     * id : bc0be91161b034c1496c40ca #主键
     * isReminded : 0 #是否提醒（0-否，1-是）
     */
    public String id;
    /**
     * id is the record key, separate from msgId.
     */
    public String createDate;
    public String createUserId;
    public String createUserName;
    public String msgCode;
    public String moduleCaption;
    public String title;
    /**
     * "1" means a system message and "2" a business message, the codes the app sends (the sample
     * above is older). Kept as a string, so compare with equals.
     */
    public String msgType;
    public String msgContent;
    public String category;
    public String msgId;
    public String recipientId;
    public String recipientName;
    public String senderId;
    public String senderName;
    /**
     * "0" means unread and "1" means read, as a string.
     */
    public String status;
    public String updateDate;
    public String updateUserId;
    public String updateUserName;
    /**
     * The sample shows 0 or 1, but the field is declared boolean.
     */
    public boolean isReminded;
}
