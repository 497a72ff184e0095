package com.dalsadex.okwinservice.bean;

import java.util.List;

/**
 * 退单详情：who asked for the chargeback, and one detail row per party that must answer it.
 * Member types: "2" partner, "3" provider, "4" customer.
 */
public class ChargebackReasonBean {
    private String sourceMembType;
    private String createDate;
    private List<DetailVOListBean> detailVOList;

    public String getSourceMembType() {
        return sourceMembType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<DetailVOListBean> getDetailVOList() {
        return detailVOList;
    }

    /**
     * result "0" pending, "1" agreed, "2" refused.
     */
    public static class DetailVOListBean {
        private String targetMembType;
        private String updateDate;
        private String result;

        public String getTargetMembType() {
            return targetMembType;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getResult() {
            return result;
        }
    }
}
