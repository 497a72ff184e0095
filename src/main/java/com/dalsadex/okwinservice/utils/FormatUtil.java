package com.dalsadex.okwinservice.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FormatUtil {

    private static final List<String> LOOK_TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    /**
     * Whether the document viewer can open the file, judged by the extension of its path or URL.
     */
    public static boolean isLook(String path) {
        if (path == null || path.lastIndexOf(".") < 0) {
            return false;
        }
        return LOOK_TYPES.contains(path.substring(path.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT));
    }
}
