/*
 * Binds each delivery record to a timeline row. The row text combines a count derived from list
 * order, the quantity and a unit label looked up in MyApplication.getUnitColumn(), plus the
 * creation date. The status code picks the status text and color, and the first row is marked as
 * the top of the timeline. The "see" view forwards the row's bean and position to the listener's
 * twoClickListener.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.DeliverMessageBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.view.DeliverMessageView;

public class DeliverMessageAdapter extends BaseAdapter<DeliverMessageBean> {
  private Context mContext;
  /**
   * Scratch value shared across binds; it is reset to empty at the start of each one so a previous
   * row's unit never carries over.
   */
  private String unit="";
  private AdapterItemDoubleClickListener<DeliverMessageBean> itemDoubleClickListener;

  public DeliverMessageAdapter(Context mContext, int vId, AdapterItemDoubleClickListener<DeliverMessageBean> itemDoubleClickListener) {
    super(vId);
    this.mContext = mContext;
    this.itemDoubleClickListener = itemDoubleClickListener;
  }

  @Override
  protected void logicHandle(BaseHolder holder, final int position) {
    DeliverMessageView messageView = holder.getView(R.id.adapter_deliver_message_view);
    TextView button = holder.getView(R.id.adapter_deliver_message_bt);
    TextView see = holder.getView(R.id.adapter_deliver_message_see);
    TextView statu = holder.getView(R.id.adapter_deliver_message_statu);
    // Looks up the unit label matching this row's unitCode. When several columns match, the last
    // one wins; with no match the row shows no unit.
    unit="";
    for (OneColumnBean oneColumnBean : MyApplication.getUnitColumn()) {
      if(oneColumnBean.dataKey.equals(mDatas.get(position).unitCode)){
        unit=oneColumnBean.dataValue;
      }
    }
    // Rows count down from the list size: with 5 records, position 0 reads 第5次 and position 4
    // reads 第1次, so the first row carries the highest number.
    messageView.setContentText("第" + (mDatas.size() - position) + "次交付[" + mDatas.get(position).quantity+unit+"]", mDatas.get(position).createDate);
    // Only "0", "1" and "2" are matched; any other status leaves the status text and color
    // unchanged.
    if (mDatas.get(position).status.equals("0")) {
      button.setVisibility(View.VISIBLE);
      see.setVisibility(View.GONE);
      statu.setText(R.string.order_detail_wait_inspect);
      statu.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666666));
    } else if (mDatas.get(position).status.equals("1")) {
      button.setVisibility(View.GONE);
      see.setVisibility(View.VISIBLE);
      statu.setText(R.string.deliver_yes);
      statu.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666666));
    } else if (mDatas.get(position).status.equals("2")) {
      button.setVisibility(View.GONE);
      see.setVisibility(View.VISIBLE);
      statu.setText(R.string.deliver_no);
      statu.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFEF4F4F));
    }
    if (position == 0) {
      messageView.setTop(true);
    } else {
      messageView.setTop(false);
    }
    // Runs after the status branches, so whatever the status, the button ends hidden and the see
    // view visible.
    button.setVisibility(View.GONE);
    see.setVisibility(View.VISIBLE);
    see.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemDoubleClickListener.twoClickListener(mDatas.get(position), position);
      }
    });
  }
}
