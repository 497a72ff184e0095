/*
 * Lists an order's files by name in the order list and reports taps. Each bind sets the name and
 * replaces the click listener on the name view. A tap sends the file at the bound index, and the
 * index itself, to the callback given at construction.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * Files of an order in the order list: one item per file, showing its name. A tap reports the file
 * and its index.
 */
public class OrderFileAdapter extends BaseAdapter<OrderListBean.FileDetailListBean> {
    private Context mContext;
    private AdapterItemClickListener<OrderListBean.FileDetailListBean> itemClickListener;

    public OrderFileAdapter(int layoutId, Context mContext, AdapterItemClickListener<OrderListBean.FileDetailListBean> itemClickListener) {
        super(layoutId);
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        TextView name = holder.getView(R.id.adapter_order_file_name);
        // fileName is read directly as a field of the list bean.
        name.setText(mDatas.get(position).fileName);
        // Replacing the listener on each bind keeps a recycled view tied to the row it now shows.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be non-null; the index passed is the bind position.
                itemClickListener.itemClickListener(mDatas.get(position), position);
            }
        });
    }
}
