/*
 * Two separate click actions for a list item, each given the item and position.
 */
package com.dalsadex.okwinservice.callback;

public interface AdapterItemDoubleClickListener<T> {

    void oneClickListener(T item, int pos);

    void twoClickListener(T item, int pos);

}
