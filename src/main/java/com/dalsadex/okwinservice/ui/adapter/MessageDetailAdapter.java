/*
 * Fills each message-detail row with the message's creation date, title and content text; rows
 * have no click handling.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.IMMessageBean;

public class MessageDetailAdapter extends BaseAdapter<IMMessageBean> {

  public MessageDetailAdapter(int vId) {
    super(vId);
  }

  @Override
  protected void logicHandle(BaseHolder holder, int position) {
    // Fields are set as given, with no formatting; a null field is passed straight to setText.
    IMMessageBean message= mDatas.get(position);
    ((TextView)holder.getView(R.id.adapter_message_detail_time)).setText(message.createDate);
    ((TextView)holder.getView(R.id.adapter_message_detail_title)).setText(message.title);
    ((TextView)holder.getView(R.id.adapter_message_detail_content)).setText(message.msgContent);
  }
}
