/*
 * Lists sign positions as "name(position)" rows, so name A with position 3 shows A(3). Tapping a
 * row passes its bean and position to the listener, and add and remove change the list.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.eventbus.EventBusSignBean;

public class SignPositionAdapter extends BaseAdapter<EventBusSignBean> {
  private AdapterItemClickListener<EventBusSignBean> itemClickListener;

  public SignPositionAdapter(int vId, AdapterItemClickListener<EventBusSignBean> itemClickListener) {
    super(vId);
    this.itemClickListener = itemClickListener;
  }

  @Override
  protected void logicHandle(BaseHolder holder, final int position) {
    ((TextView) holder.getView(R.id.adapter_position_text)).setText(mDatas.get(position).name + "(" + mDatas.get(position).position + ")");
    holder.getView(R.id.adapter_position_rl).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClickListener.itemClickListener(mDatas.get(position), position);
      }
    });
  }

  public void add(EventBusSignBean bean){
    mDatas.add(bean);
    notifyDataSetChanged();
  }
  /**
   * Rebinding every row after removal refreshes the positions captured by the click listeners; an
   * index outside the list throws from List.remove.
   */
  public void remove(int position){
    mDatas.remove(position);
    notifyDataSetChanged();
  }

}
