/*
 * Renders one labeled Switch per setting and writes each toggle back into the bean held by the
 * adapter before reporting it, so the listener receives a bean whose value already reflects the
 * new state.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.SwitchBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;

/**
 * 消息通知开关；点击开关后把改过 value 的 bean 交给监听
 */
public class AdapterSwitch extends BaseAdapter<SwitchBean> {
  private AdapterItemClickListener<SwitchBean> itemClickListener;

  public AdapterSwitch(int vId, AdapterItemClickListener<SwitchBean> itemClickListener) {
    super(vId);
    this.itemClickListener = itemClickListener;
  }

  @Override
  protected void logicHandle(BaseHolder holder, final int position) {
    SwitchBean bean = mDatas.get(position);
    ((TextView) holder.getView(R.id.adapter_switch_label)).setText(bean.label);
    Switch value = holder.getView(R.id.adapter_switch_value);
    // Cleared before setChecked: otherwise the old listener of a reused holder would fire when the
    // switch is set to this bean's value, writing into another row's bean and reporting a change
    // the user never made.
    value.setOnCheckedChangeListener(null);
    value.setChecked(bean.value);
    value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mDatas.get(position).value = isChecked;
        itemClickListener.itemClickListener(mDatas.get(position), position);
      }
    });
  }
}
