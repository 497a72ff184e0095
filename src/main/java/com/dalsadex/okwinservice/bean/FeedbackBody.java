package com.dalsadex.okwinservice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackBody {


    /**
     * feedback : 产品对比
     * contactsMobile : test2
     * details : [{"fileUrl":"test1","fileName":"test2","fileType":"test3","fileSize":"test4","extend":"test5","manageTypeCode":0}]
     */

    public String feedback;
    public String contactsMobile;
    /**
     * Starts empty, so attachments can be added right away.
     */
    public List<FileListBean> details = new ArrayList<>();

    /**
     * Static nested, so it can be built without a FeedbackBody.
     */
    public static class FileListBean implements Serializable {

        /**
         * fileUrl : test1
         * fileName : test2
         * fileType : test3
         * fileSize : test4
         * extend : test5
         * manageTypeCode : 0
         */

        public String fileName;
        public String fileUrl;
        public String fileType;
        public String fileSize;
        public String extend;
        /**
         * A primitive int, so it is 0 when not set.
         */
        public int manageTypeCode;
    }
}
