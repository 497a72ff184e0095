/*
 * Checks the points screen for the seeded partner. It opens IntegralActivity after login, waits
 * for the adapter to fill, and then compares the total label and the history rows with the seeded
 * records. Unlike the other tests here, setUp does not restart the server, so this test relies on
 * no earlier test having changed the partner's points.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterIntegral;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J42: my points and their history. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
    }

    @Test
    public void showsThePointsAndTheirHistory() throws Exception {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class,
                new Intent(MyApplication.context, IntegralActivity.class)).setup().get();
        AdapterIntegral adapter = (AdapterIntegral) activity.mRV.getAdapter();
        // The list stays empty until the first request returns, so this polls instead of asserting
        // at once.
        AppTestSupport.waitFor(() -> adapter.getItemCount() > 0);
        // The seeded partner got 100 for signing up and then 20 for an order.
        assertEquals("120", activity.mCount.getText().toString());
        assertEquals(2, adapter.getItemCount());
        // The newest entry comes first: the order reward sits at index 0 and the sign-up reward at
        // index 1.
        assertEquals("完成订单奖励", adapter.mDatas.get(0).remark);
        assertEquals("20", adapter.mDatas.get(0).pointsCount);
        assertEquals("注册奖励", adapter.mDatas.get(1).remark);
    }
}
