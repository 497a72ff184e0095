/*
 * Mirrors a paged points response: a count string at the top, then a DataBean with dataCount, msg,
 * state and the aaData list, with one AaDataBean per points record. AaDataBean is declared beside
 * DataBean as a static nested class of IntegralBean, not inside DataBean, so it is named
 * IntegralBean.AaDataBean. In the sample, count is 2 and aaData has two entries, while dataCount
 * is 5, so only count matches the list size there.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;

public class IntegralBean {

    /**
     * count : 2
     * data : {"aaData":[{"pointId":"48693ad58ead4ce7951ef969","pointsCount":"55","createUserId":"test","createDate":"2018-08-27 16:29:34","id":"d219b623972a4df0b77c6fb3","pointsBalance":"0","pointsSource":"1FD68F43DF334B099CBCA6726AD10B99","remark":"","createUserName":"test"},{"pointId":"a0f9a661520f495191bac7fb","pointsCount":"78","createUserId":"test","createDate":"2018-08-27 15:59:15","id":"da2704a903d94c2c8b22aa99","pointsBalance":"0","pointsSource":"3E8A4284CB624749A0BF2A150680E104","remark":"","createUserName":"test"}],"dataCount":5,"msg":"获取积分列表成功","state":"1"}
     */

    public String count;
    /**
     * Null until set; readers must check both data and data.aaData before iterating.
     */
    public DataBean data;

    public static class DataBean {
        /**
         * aaData : [{"pointId":"48693ad58ead4ce7951ef969","pointsCount":"55","createUserId":"test","createDate":"2018-08-27 16:29:34","id":"d219b623972a4df0b77c6fb3","pointsBalance":"0","pointsSource":"1FD68F43DF334B099CBCA6726AD10B99","remark":"","createUserName":"test"},{"pointId":"a0f9a661520f495191bac7fb","pointsCount":"78","createUserId":"test","createDate":"2018-08-27 15:59:15","id":"da2704a903d94c2c8b22aa99","pointsBalance":"0","pointsSource":"3E8A4284CB624749A0BF2A150680E104","remark":"","createUserName":"test"}]
         * dataCount : 5
         * msg : 获取积分列表成功
         * state : 1
         */

        public int dataCount;
        public String msg;
        /**
         * state is a string here, as in the sample, while dataCount is an int, so compare state
         * with equals.
         */
        public String state;
        public List<AaDataBean> aaData;


    }
    public static class AaDataBean{

        /**
         * pointId : 48693ad58ead4ce7951ef969
         * pointsCount : 55
         * createUserId : test
         * createDate : 2018-08-27 16:29:34
         * id : d219b623972a4df0b77c6fb3
         * pointsBalance : 0
         * pointsSource : 1FD68F43DF334B099CBCA6726AD10B99
         * remark :
         * createUserName : test
         */

        public String pointId;
        /**
         * pointsCount and pointsBalance are strings; parse them before summing or comparing.
         */
        public String pointsCount;
        public String createUserId;
        public String createDate;
        public String id;
        public String pointsBalance;
        public String pointsSource;
        public String remark;
        public String createUserName;


    }

}
