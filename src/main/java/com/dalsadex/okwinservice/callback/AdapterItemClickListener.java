/*
 * A callback for tapping a list item, given the item and its position.
 */
package com.dalsadex.okwinservice.callback;

public interface AdapterItemClickListener<T> {

    void itemClickListener(T item,int position);

}
