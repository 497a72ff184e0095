/*
 * Each row holds a date label and a vertical list of file lines, built by inflating a child layout
 * for every File in bean.files. A name tap only posts the File to the default EventBus, leaving
 * the reaction to subscribers. A delete tap first reports the File and row position to the
 * listener, then removes it from the bean's list and rebinds the row so its lines are rebuilt
 * without it.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.DownLoadFileBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 下载文件列表: one row per date group with a line per file. Tapping a file name posts the File on
 * EventBus (the screen opens it); tapping delete hands the File to the listener and drops its line.
 */
public class DownFileAdapter extends BaseAdapter<DownLoadFileBean> {
    /**
     * Used only to get a LayoutInflater for the child lines.
     */
    private Context mContext;
    private AdapterItemClickListener<File> itemClickListener;

    public DownFileAdapter(Context mContext, int layoutId, AdapterItemClickListener<File> itemClickListener) {
        super(layoutId);
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        final DownLoadFileBean bean = mDatas.get(position);
        TextView time = holder.getView(R.id.adapter_down_file_time);
        time.setText(bean.time);
        LinearLayout fileLayout = holder.getView(R.id.adapter_down_file_ll);
        // Removes lines left from an earlier bind of a reused holder; without this, lines would
        // pile up on every rebind.
        fileLayout.removeAllViews();
        for (final File file : bean.files) {
            // Inflated with attachToRoot false so layout params come from fileLayout, while
            // addView below does the attaching.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_down_file_child, fileLayout, false);
            TextView name = view.findViewById(R.id.adapter_down_file_name);
            name.setText(file.getName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(file);
                }
            });
            view.findViewById(R.id.adapter_down_file_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.itemClickListener(file, position);
                    // Removal comes after the listener call, so the listener runs while the file
                    // is still in bean.files; notifyItemChanged then reruns logicHandle for this
                    // row.
                    bean.files.remove(file);
                    notifyItemChanged(position);
                }
            });
            fileLayout.addView(view);
        }
    }
}
