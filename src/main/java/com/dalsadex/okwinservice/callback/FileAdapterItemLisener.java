/*
 * A file list callback: delete the file at a position, or ask to add one.
 */
package com.dalsadex.okwinservice.callback;

public interface FileAdapterItemLisener<T> {

    void delFile(T file, int pos);

    void addFile();

}
