/*
 * Lists categories as check boxes labeled with each bean's dataValue. Checking a box turns its
 * text blue and calls oneClickListener, and unchecking turns it grey and calls twoClickListener.
 * setSelect supplies the keys whose boxes are checked on the next bind.
 */
package com.dalsadex.okwinservice.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;

/**
 * 选择品类Adapter
 */

public class SignAdapter extends BaseAdapter<OneColumnBean> {
  private Context mContext;
  private AdapterItemDoubleClickListener<OneColumnBean> itemLisener;
  private String[] selectedKeys;

  public SignAdapter(int vId, Context mContext, AdapterItemDoubleClickListener<OneColumnBean> itemLisener) {
    super(vId);
    this.mContext = mContext;
    this.itemLisener = itemLisener;
  }

  @Override
  protected void logicHandle(BaseHolder holder, final int position) {
    final CheckBox cb = holder.getView(R.id.adapter_home_type_item);
    cb.setText(mDatas.get(position).dataValue);
    // Set before the box is reset and rechecked below, so those programmatic changes also recolor
    // the text and fire the listener callbacks for this row.
    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cb.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3385FF));
          itemLisener.oneClickListener(mDatas.get(position), position);
        } else {
          cb.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666666));
          itemLisener.twoClickListener(mDatas.get(position), position);
        }
      }
    });
    // A recycled box may still be checked for the row it showed before: it starts unchecked for
    // this row, and only rows whose key is in the array are checked again.
    cb.setChecked(false);
    // Compares the row's dataKey with every selected key; a duplicate key checks the box again,
    // which CompoundButton ignores because the state does not change.
    if (selectedKeys != null) {
      for (int i = 0; i < selectedKeys.length; i++) {
        if (mDatas.get(position).dataKey.equals(selectedKeys[i])) {
          cb.setChecked(true);
        }
      }
    }
  }

  /**
   * Keeps the array reference and rebinds all rows; passing null leaves every box unchecked.
   */
  public void setSelect(String[] selectedKeys) {
    this.selectedKeys = selectedKeys;
    notifyDataSetChanged();
  }
}
