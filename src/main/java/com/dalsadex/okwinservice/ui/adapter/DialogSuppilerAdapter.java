/*
 * Shows each supplier's name in a list and hands the tapped bean and its position to the supplied
 * AdapterItemClickListener.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.SuppilerBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

public class DialogSuppilerAdapter extends BaseAdapter<SuppilerBean> {
  private AdapterItemClickListener<SuppilerBean> itemClickListener;

  public DialogSuppilerAdapter(int vId, AdapterItemClickListener<SuppilerBean> itemClickListener) {
    super(vId);
    this.itemClickListener = itemClickListener;
  }

  @Override
  protected void logicHandle(BaseHolder holder, final int position) {
    TextView text = holder.getView(R.id.dialog_adapter_suppiler_text);
    text.setText(mDatas.get(position).getName());
    // The bean is looked up again at tap time, using the position captured when the row was bound.
    text.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClickListener.itemClickListener(mDatas.get(position), position);
      }
    });
  }
}
