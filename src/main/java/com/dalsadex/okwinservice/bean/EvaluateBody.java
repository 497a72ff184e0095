package com.dalsadex.okwinservice.bean;

import java.util.List;

public class EvaluateBody {

    /*"orderId": 订单Id,
                "orderCode": 定制单号,
                "orderName": 定制名称,
                "sourceType": 来源类型(友链订单传:TPORDER),
                "sourceId": 来源id,
                "sourceName": 来源名称,
                "targetType": 目标类型(评价代理商传:2556F2E93B3D4E778C0711F955972F62),
                "targetId":目标Id,
                "targetName": 目标名称,
                "description": 评价内容,
                "details": [{"dimensionCode":维度编码,
                "dimensionName":维度名称,
                "score": 评分}]*/
    public List<Body> param;

    /**
     * Inner class, so it is created from an enclosing instance, e.g. evaluateBody.new Body().
     */
    public class Body{
        public String orderId;
        public String orderCode;
        public String orderName;
        public String targetType;
        public String targetId;
        public String targetName;
        public String description;
        public List<AppraiseHistoryDimensionParam> details;
    }
    public class AppraiseHistoryDimensionParam{
        public String dimensionCode;
        public String dimensionName;
        /**
         * The score is sent as text, not as a number.
         */
        public String score;
    }
}
