// Stand-in for the PickerView/WheelView library (com.hkwl): a WheelAdapter over a list.
package com.hkwl.pickerview.adapter;

import com.hkwl.wheelview.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside the list throws here, while PickerView's adapter returns an empty
        // string.
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
