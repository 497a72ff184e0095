/*
 * Holds a file's name, size string and URL.
 */
package com.dalsadex.okwinservice.bean;

public class PaymentFileBean {
    public String fileName;
    public String fileSize;
    public String fileUrl;
}
