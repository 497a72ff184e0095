/*
 * Shows each evaluation row of an order detail as a label holding its dimension name. Items come
 * from the base adapter's mDatas, and the labels have no click handling.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OrderDetailBean;

/**
 * 厂家评价标签: one label per evaluation row, showing its dimension name.
 */
public class LabelAdapter extends BaseAdapter<OrderDetailBean.DetailsBean> {

    public LabelAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void logicHandle(BaseHolder holder, int position) {
        TextView text = holder.getView(R.id.adapter_label_text);
        text.setText(mDatas.get(position).dimensionName);
    }
}
