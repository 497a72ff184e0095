/*
 * Binds one complaint per row: submitter name, creation date, content, a type label looked up in
 * the app-wide complaint type dictionary, and a handled or unhandled status text. A tap anywhere
 * on the row hands the bean at that position, and the position, to the listener given at
 * construction.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * 投诉列表
 */
public class AdapterComplaint extends BaseAdapter<ComplaintListBean> {
  /**
   * Receives row taps; ComplaintManagerActivity passes itself here and opens the detail screen
   * from it.
   */
  private AdapterItemClickListener<ComplaintListBean> itemClickListener;

  public AdapterComplaint(int vId, AdapterItemClickListener<ComplaintListBean> itemClickListener) {
    super(vId);
    this.itemClickListener = itemClickListener;
  }

  @Override
  protected void logicHandle(BaseHolder holder, final int position) {
    ComplaintListBean bean = mDatas.get(position);
    ((TextView) holder.getView(R.id.adapter_complaint_name)).setText(bean.getCreateUserName());
    ((TextView) holder.getView(R.id.adapter_complaint_time)).setText(bean.getCreateDate());
    ((TextView) holder.getView(R.id.adapter_complaint_content)).setText(bean.getContent());
    TextView type = holder.getView(R.id.adapter_complaint_type);
    // Cleared first because holders are reused: if no dictionary entry matches bean.getType(), the
    // row would otherwise keep the type text of the row it showed before.
    type.setText("");
    //投诉类型
    if (MyApplication.getComplaintType() != null) {
      // The loop does not stop at a match, so if keys repeat, the last matching entry's dataValue
      // is the one shown.
      for (OneColumnBean column : MyApplication.getComplaintType()) {
        if (column.dataKey.equals(bean.getType())) {
          type.setText(column.dataValue);
        }
      }
    }
    //状态"2"为已处理
    TextView statu = holder.getView(R.id.adapter_complaint_statu);
    // Any status other than "2", null included, shows the handle text.
    if ("2".equals(bean.getStatus())) {
      statu.setText(R.string.home_marker_three);
    } else {
      statu.setText(R.string.handle_text);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClickListener.itemClickListener(mDatas.get(position), position);
      }
    });
  }
}
