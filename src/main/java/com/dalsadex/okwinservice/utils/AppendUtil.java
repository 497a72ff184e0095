package com.dalsadex.okwinservice.utils;

import java.util.List;

public class AppendUtil {

    /**
     * Joins the strings with ",", e.g. ["1","3"] gives "1,3"; an empty list gives "".
     */
    public static String appendStr(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
