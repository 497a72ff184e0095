/*
 * Renders progress reports as read-only rows of date, completion text and note, with no listeners.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.ProgressBean;

/**
 * One row per progress report: its date, the cumulative and the day's completion, and the note.
 */
public class ProgressAdapter extends BaseAdapter<ProgressBean> {

    public ProgressAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void logicHandle(BaseHolder holder, int position) {
        // The completion line joins both numbers with % signs; historyAddProgress 40 and
        // todayRealProgress 5 give "历史累计完成量：40%   今日完成量：5%".
        ProgressBean bean = mDatas.get(position);
        ((TextView) holder.getView(R.id.adapter_progress_time)).setText(bean.createDate);
        ((TextView) holder.getView(R.id.adapter_progress_text)).setText("历史累计完成量：" + bean.historyAddProgress + "%   " + "今日完成量：" + bean.todayRealProgress + "%");
        ((TextView) holder.getView(R.id.adapter_progress_description)).setText(bean.description);
    }
}
