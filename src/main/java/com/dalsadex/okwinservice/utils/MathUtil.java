package com.dalsadex.okwinservice.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * Money with two decimals, e.g. "12.5" gives "12.50"; null or "" gives "0.00". Text that is
     * not a number comes back unchanged.
     */
    public static String getStr(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
