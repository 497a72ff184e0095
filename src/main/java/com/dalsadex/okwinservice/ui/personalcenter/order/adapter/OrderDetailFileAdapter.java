/*
 * Lists an order's files by name on the detail screens and reports taps. Each bind sets the name
 * and attaches a new click listener to the name view. That listener passes the file at the bound
 * index, and the index itself, to the callback given at construction.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * Files of an order on the detail screens: one item per file, showing its name. A tap reports the
 * file and its index.
 */
public class OrderDetailFileAdapter extends BaseAdapter<OrderDetailBean.FileListBean> {
    private Context mContext;
    private AdapterItemClickListener<OrderDetailBean.FileListBean> itemClickListener;

    public OrderDetailFileAdapter(int layoutId, Context mContext, AdapterItemClickListener<OrderDetailBean.FileListBean> itemClickListener) {
        super(layoutId);
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        TextView name = holder.getView(R.id.adapter_order_detail_file_name);
        // The name is read through getFileName here, while the order-list adapter reads a field.
        name.setText(mDatas.get(position).getFileName());
        // A listener set on every bind replaces the one left from the view's earlier row, so a
        // recycled view reports its current row.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is taken from mDatas when tapped, at the index captured at bind time.
                itemClickListener.itemClickListener(mDatas.get(position), position);
            }
        });
    }
}
