// Stand-in for the PickerView/WheelView library (com.hkwl): told the indexes confirmed in an
// OptionsPickerView (0 for a column the picker doesn't have).
package com.hkwl.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
