/*
 * Holds two custom permission names as string constants for use in code.
 */
package com.dalsadex.okwinservice;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dalsadex.okwinservice.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "com.dalsadex.okwinservice.permission.RECEIVE_MSG";
    }
}
