/*
 * Groups local File objects under one time string; toString prints both.
 */
package com.dalsadex.okwinservice.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件bean
 */
public class DownLoadFileBean {
    public String time;
    /**
     * Created empty, so files can be added without a null check.
     */
    public List<File> files = new ArrayList<>();
    @Override
    public String toString() {
        return "DownLoadFileBean{" +
                "time='" + time + '\'' +
                ", files=" + files +
                '}';
    }
}
