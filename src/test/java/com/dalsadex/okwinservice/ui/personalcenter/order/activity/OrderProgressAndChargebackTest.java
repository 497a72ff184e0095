/*
 * Drives the order progress, chargeback request and chargeback answer screens against the
 * restarted test server. UI results are read through bound RecyclerView view holders. Server
 * results are read by parsing the order's raw JSON from orderJson with Gson, so they reflect what
 * the server stored, not what the app shows. The last test checks that an order list row survives
 * being parcelled inside an Intent. setUp resets EventBus, restarts the server and then logs in,
 * so each test starts from the seeded orders.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ApplayChargebackActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An order's progress history, asking for a chargeback, and answering the other party's one. */
@RunWith(RobolectricTestRunner.class)
public class OrderProgressAndChargebackTest {

    // Seeded orders of the partner: O105 is being produced (4, two progress reports, 45%); O112 is
    // in chargeback (23) asked for by its factory, waiting for the partner's answer.
    private static final String PRODUCING = "O105";
    private static final String FACTORY_CHARGEBACK = "O112";

    @Before
    public void setUp() throws Exception {
        // Reset, restart, then login: the login has to run against the fresh server data.
        AppTestSupport.resetEventBus();
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
    }

    /**
     * Parses the server's current JSON for the order, bypassing the app entirely.
     */
    private JsonObject order(String id) {
        return new JsonParser().parse(AppTestSupport.server().orderJson(id)).getAsJsonObject();
    }

    @Test
    public void progressHistoryIsListed() throws Exception {
        OrderProgressActivity activity = Robolectric.buildActivity(OrderProgressActivity.class,
                new Intent().putExtra("orderId", PRODUCING).putExtra("progress", "45")).setup().get();
        RecyclerView list = activity.findViewById(R.id.order_progress_rv);
        // Both conditions are needed: findViewHolderForAdapterPosition returns null until row 1 is
        // actually bound, even when the adapter already reports two items.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // The 45 here comes from the "progress" extra passed in above.
        assertEquals("总进度：45%", ((TextView) activity.findViewById(R.id.order_progress_total)).getText().toString());
        // Both rows are joined with "|" so that one contains check covers them whatever their
        // order; the joined text is also the failure message.
        String rows = "";
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows += ((TextView) row.findViewById(R.id.adapter_progress_description)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.adapter_progress_text)).getText() + "|";
        }
        assertTrue(rows, rows.contains("开模完成，试产 20%") && rows.contains("量产中") && rows.contains("历史累计完成量：45%"));
    }

    @Test
    public void chargebackNeedsAReasonAndReachesTheServer() throws Exception {
        RequstChargebackActivity activity = Robolectric.buildActivity(RequstChargebackActivity.class,
                new Intent().putExtra("orderId", PRODUCING)).setup().get();
        activity.findViewById(R.id.chargeback_submit).performClick();
        assertEquals("请输入退单原因", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the order in status 4 on the server.
        assertEquals(4, order(PRODUCING).get("orderStatus").getAsInt());

        ((EditText) activity.findViewById(R.id.chargeback_reason_et)).setText("客户取消了需求");
        activity.findViewById(R.id.chargeback_submit).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        JsonObject order = order(PRODUCING);
        // A successful request moves the order to status 23 and stores the typed reason under
        // retreat.retreatReason.
        assertEquals(23, order.get("orderStatus").getAsInt());
        assertEquals("客户取消了需求", order.getAsJsonObject("retreat").get("retreatReason").getAsString());
    }

    @Test
    public void otherPartysChargebackIsShownAndAgreed() throws Exception {
        // "orderStatu" (spelled as the screen reads it) and the three party names are passed in by
        // the caller; the reasons list itself is loaded from the server.
        ApplayChargebackActivity activity = Robolectric.buildActivity(ApplayChargebackActivity.class, new Intent()
                .putExtra("orderId", FACTORY_CHARGEBACK).putExtra("orderStatu", "23").putExtra("partnerName", "张合伙")
                .putExtra("providerName", "京北机加工").putExtra("customerName", "深圳智造")).setup().get();
        RecyclerView list = activity.findViewById(R.id.chargeback_reason_rv);
        View buttons = activity.findViewById(R.id.chargeback_bt_ll);
        // The agree and refuse buttons become visible only after loading, so the test waits for
        // them together with the first reason row.
        AppTestSupport.waitFor(() -> buttons.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(0) != null);
        // The factory asked for this chargeback, so its reason row is headed with the provider
        // name.
        assertEquals("京北机加工", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.adapter_reason_text)).getText().toString());

        activity.findViewById(R.id.chargeback_agree).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        // Stays null if no row targets member type "2", which makes the final assertion fail.
        String partnerResult = null;
        JsonArray rows = order(FACTORY_CHARGEBACK).getAsJsonObject("retreat").getAsJsonArray("detailVOList");
        for (JsonElement row : rows) {
            // Rows are matched by targetMembType "2"; if several match, the last one wins.
            if ("2".equals(row.getAsJsonObject().get("targetMembType").getAsString())) {
                partnerResult = row.getAsJsonObject().get("result").getAsString();
            }
        }
        // Agreeing stores result "1" on the row that belongs to this side.
        assertEquals("1", partnerResult);
    }

    @Test
    public void aListedOrderInChargebackTravelsAsAnExtra() throws Exception {
        // The order lists hand their whole row to the next screen (e.g. DeliverMessageActivity's "bean").
        OrderListBean row = RetrofitManager.getInstance(RetrofitApiService.class).getOrderListByStatus(1, 10, 23).blockingFirst().aaData.get(0);
        // Writing the Intent to a Parcel and reading it back forces a real serialization of the
        // bean, as happens when it crosses to another screen.
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("bean", row).writeToParcel(parcel, 0);
        // The read must start at position 0; without rewinding it would begin after the written
        // data.
        parcel.setDataPosition(0);
        // getSerializableExtra means OrderListBean, including its nested orderRetreatPageVO, must
        // serialize; otherwise writing the parcel fails.
        OrderListBean passed = (OrderListBean) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("bean");
        assertEquals(row.orderRetreatPageVO.retreatReason, passed.orderRetreatPageVO.retreatReason);
    }
}
