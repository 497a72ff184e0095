/*
 * Shows each question's title in one text view; a tap on that text passes the question from the
 * adapter's list and its position to the listener given at construction, which decides what to
 * open.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.ProblemBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * 常见问题列表: one row per question, showing its title. A tap reports the question and its index.
 */
public class AdapterProblem extends BaseAdapter<ProblemBean> {
    private AdapterItemClickListener<ProblemBean> itemClickListener;

    public AdapterProblem(int layoutId, AdapterItemClickListener<ProblemBean> itemClickListener) {
        super(layoutId);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        TextView title = holder.getView(R.id.adapter_problem_title);
        title.setText(mDatas.get(position).title);
        // A fresh listener is set on every bind, replacing the one a reused holder carried, so the
        // captured position matches the row now on screen.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClickListener(mDatas.get(position), position);
            }
        });
    }
}
