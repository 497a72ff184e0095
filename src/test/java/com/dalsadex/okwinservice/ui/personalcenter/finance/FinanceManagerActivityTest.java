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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J39: the finance totals and their list, both under the same filters. */
@RunWith(RobolectricTestRunner.class)
public class FinanceManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
    }

    @Test
    public void totalsAndListFollowTheFilters() throws Exception {
        RetrofitApiService api = RetrofitManager.getInstance(RetrofitApiService.class);
        FinanceBean totals = api.getFinanceDetail(false, null, null, null, null, new ArrayList<>(), null).blockingFirst();
        List<FinanceListeBean> open = api.getFinanceList(false, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData;
        List<FinanceListeBean> done = api.getFinanceList(true, 1, 20, null, null, null, null, new ArrayList<>(), null).blockingFirst().aaData;

        FinanceManagerActivity activity = Robolectric.buildActivity(FinanceManagerActivity.class,
                new Intent(MyApplication.context, FinanceManagerActivity.class)).setup().get();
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
