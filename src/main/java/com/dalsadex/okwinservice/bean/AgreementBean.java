package com.dalsadex.okwinservice.bean;

/**
 * 协议bean
 */
public class AgreementBean {

    /**
     * "id": "443b9ea95fac4af09f7731dc",
     * "dataType": "ACCOUNTAGREEMENT",
     * "dataKey": "SERVICEAGREEMENT",
     * "dataValue": "Okwin服务协议",
     * "descript": "Okwin服务协议"
     */
    public String id;
    public String dataType;
    /**
     * dataKey picks the agreement, e.g. SERVICEAGREEMENT, and dataValue carries its display name.
     */
    public String dataKey;
    public String dataValue;
    public String descript;
}
