package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.OneColumnBean;

import java.util.List;

/**
 * Makes the custom view of each message category tab: the category name in adapter_message_tab_text.
 */
public class MessageTabAdapter {
    private Context mContext;
    private List<OneColumnBean> mDatas;

    public MessageTabAdapter(Context mContext, List<OneColumnBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * A new view on every call.
     */
    public View getView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_tab, null);
        TextView text = view.findViewById(R.id.adapter_message_tab_text);
        text.setText(mDatas.get(position).dataValue);
        return view;
    }
}
