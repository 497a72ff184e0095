/*
 * Builds styled text with spans: one helper shrinks a whole string, the other colours a tail of a
 * text and sets it on a TextView.
 */
package com.dalsadex.okwinservice.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.TextView;

public class StringUtil {

    public static SpannableString changTVsize(String str) {
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        // A 0.7 RelativeSizeSpan draws the whole string at 70% of the TextView's size.
        spannableString.setSpan(sizeSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Log.e("TAG", spannableString.toString());
        return spannableString;
    }

    //设置颜色
    public static void setTextColor(TextView tv, String text, String color, int position) {
        SpannableString spannable = new SpannableString(text);
        // parseColor throws IllegalArgumentException on unknown strings. For "Total: 5" with
        // position 7, only "5" is coloured.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        spannable.setSpan(span, position, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将内容设置到TextView上
        tv.setText(spannable);
    }
}
