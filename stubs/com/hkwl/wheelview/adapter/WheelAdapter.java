// Stand-in for the PickerView/WheelView library (com.hkwl): the items a WheelView shows.
package com.hkwl.wheelview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
