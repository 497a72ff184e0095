/*
 * Only the name text view is made clickable, not the whole row, so a tap outside that text reports
 * nothing; the click reads the contact from the adapter's list at the bound position and passes it
 * on with that index.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * 在线客服列表: one row per IM contact, showing its name. A tap reports the contact and its index.
 */
public class AdapterIMDialog extends BaseAdapter<IMDetailBean> {
    private Context mContext;
    private AdapterItemClickListener<IMDetailBean> itemClickListener;

    public AdapterIMDialog(int layoutId, Context mContext, AdapterItemClickListener<IMDetailBean> itemClickListener) {
        super(layoutId);
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        TextView name = holder.getView(R.id.adapter_home_uinit_text);
        name.setText(mDatas.get(position).name);
        // A new listener is set on every bind, replacing the one a reused holder carried, so the
        // position it reports matches the row now shown.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClickListener(mDatas.get(position), position);
            }
        });
    }
}
