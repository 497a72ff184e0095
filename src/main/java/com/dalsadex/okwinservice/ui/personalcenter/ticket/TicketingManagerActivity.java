/*
 * Ticket screen built on AmountManagerActivity. The constructor passes the screen's strings and
 * row layout, and the two overrides send the base class's summary and paged-list requests to the
 * view model's ticket calls.
 */
package com.dalsadex.okwinservice.ui.personalcenter.ticket;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.finance.AmountManagerActivity;

import java.util.List;

/**
 * 发票管理：金额统计和按订单名称、编号筛选的分页明细
 */
public class TicketingManagerActivity extends AmountManagerActivity<PersonalCenterViewModel> {

    public TicketingManagerActivity() {
        super(R.string.ticket_title, R.string.ticket_tab_open, R.string.ticket_tab_done,
                R.string.ticket_total, R.string.ticket_happened, R.string.ticket_not_yet, R.layout.adapter_ticket);
    }

    @Override
    protected LiveData<FinanceBean> getDetail(boolean isPay, String name, String code, List<String> orderStatus) {
        // Only the name, code and order-status filters are forwarded; the three other
        // getTicketDetail arguments are always null here.
        return mViewModel.getTicketDetail(isPay, name, code, null, null, orderStatus, null);
    }

    @Override
    protected LiveData<BaseResultList<List<FinanceListeBean>>> getList(boolean isPay, int pageNumber, int pageSize, String name, String code, List<String> orderStatus) {
        // Page number and size are passed through unchanged; the unused filters are null, as in
        // getDetail.
        return mViewModel.getTicketList(isPay, pageNumber, pageSize, name, code, null, null, orderStatus, null);
    }
}
