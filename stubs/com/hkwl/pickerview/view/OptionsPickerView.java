// Stand-in for the PickerView/WheelView library (com.hkwl): up to three linked WheelViews in a
// bottom dialog with cancel (取消) and confirm (确定). Moving the first wheel refills the second and
// third from their lists, back at index 0; confirm reports the three indexes (0 for a missing column).
package com.hkwl.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hkwl.pickerview.adapter.ArrayWheelAdapter;
import com.hkwl.pickerview.listener.OnOptionsSelectListener;
import com.hkwl.wheelview.listener.OnItemSelectedListener;
import com.hkwl.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private Dialog dialog;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * This stub shows the picker in a Dialog, while PickerView by default adds it to the
     * activity's decor view.
     */
    private Dialog createDialog() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = addWheel(wheels, options1Items);
        wheel2 = options2Items == null ? null : addWheel(wheels, childList(options2Items, 0));
        wheel3 = options3Items == null ? null : addWheel(wheels, childList(childList(options3Items, 0), 0));
        root.addView(wheels);

        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (wheel2 != null) {
                    wheel2.setAdapter(new ArrayWheelAdapter<>(childList(options2Items, index)));
                }
                if (wheel3 != null) {
                    wheel3.setAdapter(new ArrayWheelAdapter<>(childList(childList(options3Items, index), 0)));
                }
            }
        });
        if (wheel2 != null) {
            wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (wheel3 != null) {
                        wheel3.setAdapter(new ArrayWheelAdapter<>(childList(childList(options3Items, wheel1.getCurrentItem()), index)));
                    }
                }
            });
        }

        final Dialog pickerDialog = new Dialog(context);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(root);
        Window window = pickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsSelect(wheel1.getCurrentItem(),
                        wheel2 == null ? 0 : wheel2.getCurrentItem(),
                        wheel3 == null ? 0 : wheel3.getCurrentItem(), v);
                pickerDialog.dismiss();
            }
        });
        return pickerDialog;
    }

    private WheelView addWheel(LinearLayout parent, List<T> items) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    // The index-th child list, or an empty one where that parent has none.
    private static <E> List<E> childList(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : new ArrayList<E>();
    }
}
