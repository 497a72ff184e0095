package com.dalsadex.okwinservice.net;

public class Constant {

    /**
     * Server root, ending with "/". Set the system property okwin.baseUrl before the first request
     * to point the app at another server.
     */
    public static String BASE_URL = System.getProperty("okwin.baseUrl", "http://localhost:8080/");
}
