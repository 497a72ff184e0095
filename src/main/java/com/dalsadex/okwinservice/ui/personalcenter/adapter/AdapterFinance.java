/*
 * Fills each row with an order's code, name and its total, happened and not-yet amounts, set
 * straight from the bean with no formatting; the row layout id comes from the caller, so different
 * screens can supply their own layout with the same view ids.
 */
package com.dalsadex.okwinservice.ui.personalcenter.adapter;

import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.FinanceListeBean;

/**
 * 财务/发票流水：每行一个订单的合计、已发生、未发生金额
 */
public class AdapterFinance extends BaseAdapter<FinanceListeBean> {

  /**
   * vId is the row layout inflated for each item; it is expected to contain the five
   * adapter_finance views read in logicHandle.
   */
  public AdapterFinance(int vId) {
    super(vId);
  }

  @Override
  protected void logicHandle(BaseHolder holder, int position) {
    FinanceListeBean bean = mDatas.get(position);
    ((TextView) holder.getView(R.id.adapter_finance_code)).setText(bean.code);
    ((TextView) holder.getView(R.id.adapter_finance_name)).setText(bean.name);
    ((TextView) holder.getView(R.id.adapter_finance_total)).setText(bean.totalAmount);
    ((TextView) holder.getView(R.id.adapter_finance_happened)).setText(bean.happenedAmount);
    ((TextView) holder.getView(R.id.adapter_finance_not_yet)).setText(bean.notYetAmount);
  }
}
