/*
 * Returns the dataValue of the first unit column whose dataKey equals unitNature, or an empty
 * string when none matches.
 */
package com.dalsadex.okwinservice.utils;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.bean.OneColumnBean;

import java.util.List;

public class UiniCodeUtil {

    public static String getUiniCode(String unitNature) {
        String data = "";
        List<OneColumnBean> unitColumn = MyApplication.getUnitColumn();
        for (OneColumnBean column : unitColumn) {
            // Calling equals on dataKey lets a null unitNature fall through unmatched.
            if (column.dataKey.equals(unitNature)) {
                data = column.dataValue;
                break;
            }
        }
        return data;
    }
}
