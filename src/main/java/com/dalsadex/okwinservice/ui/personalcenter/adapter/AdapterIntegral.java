/*
 * Lists points records one per row, each showing the remark, creation date and points count of an
 * IntegralBean.AaDataBean; no click handlers are set, so the rows are display-only.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.IntegralBean;

/**
 * 积分明细
 */
public class AdapterIntegral extends BaseAdapter<IntegralBean.AaDataBean> {

  public AdapterIntegral(int vId) {
    super(vId);
  }

  @Override
  protected void logicHandle(BaseHolder holder, int position) {
    // Values are shown exactly as the bean holds them; no sign or date formatting is applied here.
    IntegralBean.AaDataBean bean = mDatas.get(position);
    ((TextView) holder.getView(R.id.adapter_integral_remark)).setText(bean.remark);
    ((TextView) holder.getView(R.id.adapter_integral_time)).setText(bean.createDate);
    ((TextView) holder.getView(R.id.adapter_integral_count)).setText(bean.pointsCount);
  }
}
