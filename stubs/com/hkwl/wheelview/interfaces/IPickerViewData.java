// Stand-in for the PickerView/WheelView library (com.hkwl): an item that names its own wheel text.
package com.hkwl.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
