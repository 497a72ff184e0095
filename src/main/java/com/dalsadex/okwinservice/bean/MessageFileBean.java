/*
 * Pairs a file path and name with a list of permission strings.
 */
package com.dalsadex.okwinservice.bean;

import java.util.List;

public class MessageFileBean {
    public String filePath;
    public String fileName;
    public List<String> filePermission;
}
