package com.dalsadex.okwinservice.ui.personalcenter.finance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterFinance;
import com.dalsadex.okwinservice.ui.personalcenter.ticket.TicketingManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J39 and J40: the finance and the invoice totals and their lists, both under the same filters. */
@RunWith(RobolectricTestRunner.class)
public class AmountManagerActivityTest {

    private RetrofitApiService api;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
        api = RetrofitManager.getInstance(RetrofitApiService.class);
    }

    @Test
    public void financeTotalsAndListFollowTheFilters() throws Exception {
        totalsAndListFollowTheFilters(FinanceManagerActivity.class, "财务管理", "已收付金额",
                api.getFinanceDetail(false, null, null, null, null, new ArrayList<>(), null).blockingFirst(),
                api.getFinanceList(false, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData,
                api.getFinanceList(true, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData);
    }

    @Test
    public void ticketTotalsAndListFollowTheFilters() throws Exception {
        totalsAndListFollowTheFilters(TicketingManagerActivity.class, "发票管理", "已开票金额",
                api.getTicketDetail(false, null, null, null, null, new ArrayList<>(), null).blockingFirst(),
                api.getTicketList(false, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData,
                api.getTicketList(true, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData);
    }

    /** The screen's own texts, its totals and list; the second tab; one order's code as the filter. */
    private void totalsAndListFollowTheFilters(Class<? extends AmountManagerActivity<?>> screen, String title, String happenedLabel,
                                               FinanceBean totals, List<FinanceListeBean> open, List<FinanceListeBean> done) throws Exception {
        AmountManagerActivity<?> activity = Robolectric.buildActivity(screen, new Intent(MyApplication.context, screen)).setup().get();
        assertEquals(title, activity.titleText.getText().toString());
        assertEquals(happenedLabel, activity.mHappenedLabel.getText().toString());
        AdapterFinance adapter = (AdapterFinance) activity.mRV.getAdapter();
        AppTestSupport.waitFor(() -> adapter.getItemCount() == open.size() && activity.mTotal.getText().length() > 0);
        assertEquals(totals.totalAmount, activity.mTotal.getText().toString());
        assertEquals(totals.happenedAmount, activity.mHappened.getText().toString());
        assertEquals(totals.notYetAmount, activity.mNotYet.getText().toString());

        // The second tab lists the other part (isPay true).
        activity.mTab.getTabAt(1).select();
        AppTestSupport.waitFor(() -> adapter.getItemCount() == done.size() && adapter.mDatas.get(0).code.equals(done.get(0).code));
        activity.mTab.getTabAt(0).select();
        AppTestSupport.waitFor(() -> adapter.getItemCount() == open.size());

        // One order's code as the filter: its one row, and the totals of that order alone.
        FinanceListeBean order = open.get(open.size() - 1);
        activity.mCodeEt.setText(order.code);
        activity.mSearch.performClick();
        AppTestSupport.waitFor(() -> adapter.getItemCount() == 1 && order.totalAmount.equals(activity.mTotal.getText().toString()));
        assertEquals(order.code, adapter.mDatas.get(0).code);
        assertEquals(order.happenedAmount, activity.mHappened.getText().toString());
        assertEquals(order.notYetAmount, activity.mNotYet.getText().toString());
    }
}
