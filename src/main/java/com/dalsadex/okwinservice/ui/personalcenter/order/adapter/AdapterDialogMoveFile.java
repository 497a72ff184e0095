/*
 * Lists categories as text rows and lets the user pick one. A tap stores the row's index, redraws
 * the list, then hands the category and that index to the listener given at construction. The
 * stored index decides the colour on each later bind, so the highlight follows the index rather
 * than the category object.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * 移动文件夹: one row per category. A tap marks the row blue and reports the category and its index.
 */
public class AdapterDialogMoveFile extends BaseAdapter<OneColumnBean> {
    private AdapterItemClickListener<OneColumnBean> itemClickListener;
    /**
     * Index of the tapped row, -1 before any tap.
     */
    private int selectPosition = -1;

    public AdapterDialogMoveFile(int layoutId, AdapterItemClickListener<OneColumnBean> itemClickListener) {
        super(layoutId);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        TextView text = holder.getView(R.id.adapter_dialog_move_file_text);
        text.setText(mDatas.get(position).dataValue);
        // After a tap on row 2, for example, row 2 binds with #FF3385FF and rows 0, 1 and 3 bind
        // with #FF333333.
        text.setTextColor(Color.parseColor(position == selectPosition ? "#FF3385FF" : "#FF333333"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Rebinding every row is what turns the previously blue row grey again; only then
                // is the listener told.
                notifyDataSetChanged();
                // The listener must be non-null. The item is read from mDatas at tap time, at the
                // index captured when the row was bound.
                itemClickListener.itemClickListener(mDatas.get(position), position);
            }
        });
    }
}
