/*
 * Checks that the finance and invoice screens, both AmountManagerActivity subclasses, show the
 * same totals and list rows as the API. Each test first fetches the expected figures directly:
 * totals with no filters and page 1 of 20 rows, where the first argument false gives the first
 * tab's data and true the second's. open then builds the screen, checks its title, its label and
 * the three totals, and waits for the list. filterByOneOrder enters one order's code, searches,
 * and expects one row plus totals equal to that order's own amounts.
 */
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

    /**
     * Used only to fetch expected values; it is taken after login so its requests carry the
     * partner's session.
     */
    private RetrofitApiService api;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
        api = RetrofitManager.getInstance(RetrofitApiService.class);
    }

    @Test
    public void financeTotalsAndListFollowTheFilters() throws Exception {
        // Nulls and an empty list mean no filter, so these totals should match what the screen
        // shows before any search.
        FinanceBean totals = api.getFinanceDetail(false, null, null, null, null, new ArrayList<>(), null).blockingFirst();
        List<FinanceListeBean> open = api.getFinanceList(false, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData;
        // The adapter is later compared by size with these lists, which assumes the screen also
        // loads page 1 with 20 rows.
        List<FinanceListeBean> done = api.getFinanceList(true, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData;

        AmountManagerActivity<?> activity = open(FinanceManagerActivity.class, "财务管理", "已收付金额", totals, open);
        AdapterFinance adapter = (AdapterFinance) activity.mRV.getAdapter();

        // The second tab lists the other part (isPay true).
        activity.mTab.getTabAt(1).select();
        // The row count alone could equal the first tab's, so the first row's code is compared
        // too, to be sure the second tab's data has replaced it.
        AppTestSupport.waitFor(() -> adapter.getItemCount() == done.size() && adapter.mDatas.get(0).code.equals(done.get(0).code));
        activity.mTab.getTabAt(0).select();
        // Back on the first tab so that filterByOneOrder searches within the open list it is
        // given.
        AppTestSupport.waitFor(() -> adapter.getItemCount() == open.size());

        filterByOneOrder(activity, open);
    }

    @Test
    public void ticketTotalsAndListFollowTheFilters() throws Exception {
        FinanceBean totals = api.getTicketDetail(false, null, null, null, null, new ArrayList<>(), null).blockingFirst();
        List<FinanceListeBean> open = api.getTicketList(false, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData;

        // The invoice screen has no second-tab check; only its opening state and the code filter
        // are tested.
        filterByOneOrder(open(TicketingManagerActivity.class, "发票管理", "已开票金额", totals, open), open);
    }

    /** Opens the screen: its own title and label, the totals and the first tab's list. */
    private static AmountManagerActivity<?> open(Class<? extends AmountManagerActivity<?>> screen, String title, String happenedLabel,
                                                 FinanceBean totals, List<FinanceListeBean> open) throws Exception {
        // Built from an explicit intent for the given subclass, so the same checks serve both
        // screens.
        AmountManagerActivity<?> activity = Robolectric.buildActivity(screen, new Intent(MyApplication.context, screen)).setup().get();
        assertEquals(title, activity.titleText.getText().toString());
        assertEquals(happenedLabel, activity.mHappenedLabel.getText().toString());
        AdapterFinance adapter = (AdapterFinance) activity.mRV.getAdapter();
        // Totals and list arrive through separate requests, so the wait covers both the row count
        // and a non-empty total before the totals are compared.
        AppTestSupport.waitFor(() -> adapter.getItemCount() == open.size() && activity.mTotal.getText().length() > 0);
        assertEquals(totals.totalAmount, activity.mTotal.getText().toString());
        assertEquals(totals.happenedAmount, activity.mHappened.getText().toString());
        assertEquals(totals.notYetAmount, activity.mNotYet.getText().toString());
        return activity;
    }

    /** One order's code as the filter: its one row, and the totals of that order alone. */
    private static void filterByOneOrder(AmountManagerActivity<?> activity, List<FinanceListeBean> open) throws Exception {
        AdapterFinance adapter = (AdapterFinance) activity.mRV.getAdapter();
        // The last order of the first page is the search target; the list must not be empty, or
        // get throws.
        FinanceListeBean order = open.get(open.size() - 1);
        activity.mCodeEt.setText(order.code);
        activity.mSearch.performClick();
        // Waiting on both one row and the total equal to that order's totalAmount ensures the
        // filtered totals request has returned before the other two amounts are compared with the
        // row's own fields.
        AppTestSupport.waitFor(() -> adapter.getItemCount() == 1 && order.totalAmount.equals(activity.mTotal.getText().toString()));
        assertEquals(order.code, adapter.mDatas.get(0).code);
        assertEquals(order.happenedAmount, activity.mHappened.getText().toString());
        assertEquals(order.notYetAmount, activity.mNotYet.getText().toString());
    }
}
