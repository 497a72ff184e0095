/*
 * A callback that hands over a list of file strings together with a payment name.
 */
package com.dalsadex.okwinservice.callback;

import java.util.List;

public interface SendFileListner {

    void listner(List<String> files, String payName);

}
