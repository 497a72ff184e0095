/*
 * Supplies the finance variant of the amount screen: the title, tab, total labels and row layout
 * passed up to AmountManagerActivity, and the two data calls it makes through
 * PersonalCenterViewModel. Both calls forward the pay flag, order name, code and status list, and
 * pass null for the remaining filter arguments.
 */
package com.dalsadex.okwinservice.ui.personalcenter.finance;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;

import java.util.List;

/**
 * 财务管理：金额统计和按订单名称、编号筛选的分页流水
 */
public class FinanceManagerActivity extends AmountManagerActivity<PersonalCenterViewModel> {

    public FinanceManagerActivity() {
        // The resources go in the order the base constructor takes them, so swapping two string
        // ids swaps those labels on screen.
        super(R.string.finance_title, R.string.finance_tab_open, R.string.finance_tab_done,
                R.string.finance_total, R.string.finance_happened, R.string.finance_not_yet, R.layout.adapter_finance);
    }

    @Override
    protected LiveData<FinanceBean> getDetail(boolean isPay, String name, String code, List<String> orderStatus) {
        return mViewModel.getFinanceDetail(isPay, name, code, null, null, orderStatus, null);
    }

    @Override
    protected LiveData<BaseResultList<List<FinanceListeBean>>> getList(boolean isPay, int pageNumber, int pageSize, String name, String code, List<String> orderStatus) {
        return mViewModel.getFinanceList(isPay, pageNumber, pageSize, name, code, null, null, orderStatus, null);
    }
}
