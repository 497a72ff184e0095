// Stand-in for the PickerView/WheelView library (com.hkwl): told the index a wheel settles on.
package com.hkwl.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
