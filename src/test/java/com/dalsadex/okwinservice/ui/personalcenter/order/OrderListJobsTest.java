/*
 * Robolectric tests of OrderManagerActivity's status tabs: tab switching, pull-to-refresh,
 * load-more, the empty state and the buttons on each row. They also hold the helpers that
 * OrderDetailJobsTest imports: startAsPartner, until, text and status. A tab's views are found
 * through its fragment class in the fragment manager, and rows are read by binding fresh view
 * holders from the adapter. Tests change server state through AppTestSupport.server() between
 * loads, then trigger or await a refresh and check the list.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.CreateOrderBody;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderProgressActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ApplayChargebackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.AllOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.ReceiveOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.TestingOrderFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.WaitStatementOrderFragment;
import com.dalsadex.tablibrary.SlidingTabLayout;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** J19 the order lists by status tab, and the row actions that start from them (J21, J23, J26, J27). */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {

    @Before
    public void setUp() throws Exception {
        startAsPartner();
    }

    /** A fresh seeded server, the partner's session, and the dictionaries HomeActivity caches first. */
    static void startAsPartner() throws Exception {
        // Order matters: the event bus is reset and the server restarted with its seed before
        // logging in, and the two dictionaries are fetched only after the login.
        AppTestSupport.resetEventBus();
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        RetrofitApiService api = RetrofitManager.getInstance(RetrofitApiService.class);
        MyApplication.setParentColumn(api.getColumn("SCOPE_BUSINESS").blockingFirst().aaData);
        // blockingFirst waits for each reply, so both dictionaries are cached before any screen
        // opens.
        MyApplication.setUnitColumn(api.getColumn("UNIT").blockingFirst().aaData);
    }

    /**
     * Waits for the app as AppTestSupport.waitFor does, but lets the clock run (the refresh layout
     * animates before it takes the next pull) and allows a busy machine thirty seconds.
     */
    static void until(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, because the looper's clock is advanced artificially
        // below.
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked before any idling, so one that already holds returns without
        // moving the clock.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Advancing the main looper by 100 ms runs the posted and delayed UI tasks that are
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads time to deliver server replies.
            Thread.sleep(20);
        }
    }

    private static OrderManagerActivity open(int position) {
        // The position extra chooses the tab the screen opens on.
        return Robolectric.buildActivity(OrderManagerActivity.class, new Intent().putExtra("position", position)).setup().get();
    }

    private static View tab(OrderManagerActivity activity, Class<? extends Fragment> tab, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view yet is skipped, so the method returns null until that
            // tab's page has been created.
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    private static SmartRefreshLayout refresh(OrderManagerActivity activity, Class<? extends Fragment> tab) {
        return (SmartRefreshLayout) tab(activity, tab, R.id.all_order_fragment_refresh);
    }

    /** Waits until the tab lists that many rows and its refresh layout has settled for the next pull. */
    private static void shows(OrderManagerActivity activity, Class<? extends Fragment> tab, int rows) throws Exception {
        // rows gives -1 while the tab has no list, so waiting for 0 rows does not pass before the
        // tab exists.
        until(() -> rows(activity, tab) == rows && refresh(activity, tab).getState() == RefreshState.None);
        // One more second on the looper lets the refresh layout finish its animation before the
        // next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView list(OrderManagerActivity activity, Class<? extends Fragment> tab) {
        return (RecyclerView) tab(activity, tab, R.id.all_order_fragment_rv);
    }

    private static int rows(OrderManagerActivity activity, Class<? extends Fragment> tab) {
        RecyclerView list = list(activity, tab);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Row i as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created on each call and is not attached to the list, so it reflects the
        // adapter's current data, not what is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static View row(RecyclerView list, String name) {
        // Rows are bound in order and the first whose name matches is returned; if none matches,
        // the test fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(text(row, R.id.adapter_order_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String text(View row, int id) {
        // The id must be a TextView, otherwise the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int status(String orderId) {
        // Parses the server's stored order and returns its orderStatus as an int.
        return new JsonParser().parse(AppTestSupport.server().orderJson(orderId)).getAsJsonObject().get("orderStatus").getAsInt();
    }

    @Test
    public void tabTapMovesThePagerAndRefreshesThatList() throws Exception {
        OrderManagerActivity activity = open(0);
        // 全部 asks for the statuses it lists (3..8, 21..23): the seed's 1, 2 and 24 orders stay out.
        shows(activity, AllOrderFragment.class, 11);
        // The receive tab starts with two rows.
        shows(activity, ReceiveOrderFragment.class, 2);

        // The customer orders O102, so it joins the receive tab on its next load.
        AppTestSupport.server().customerOrder("O102", null);
        SlidingTabLayout tabs = activity.findViewById(R.id.order_manager_tab);
        tabs.getTitleView(1).performClick();
        // Tapping the title moves the pager to page 1 and makes that title bold.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.order_manager_vp)).getCurrentItem());
        assertEquals(Typeface.BOLD, tabs.getTitleView(1).getTypeface().getStyle());
        shows(activity, ReceiveOrderFragment.class, 3);
        // The newly added row offers the accept button.
        assertEquals(View.VISIBLE, row(list(activity, ReceiveOrderFragment.class), "塑料卡扣").findViewById(R.id.up_voucher_bt).getVisibility());
    }

    @Test
    public void loadMoreAppendsWhileDataCountSaysThereIsMore() throws Exception {
        RetrofitApiService api = RetrofitManager.getInstance(RetrofitApiService.class);
        // Nineteen new orders are quoted and ordered. With the two seeded ones, the receive tab
        // has 21 orders: a first page of 20, then 1 more.
        for (int i = 0; i < 19; i++) {
            CreateOrderBody body = new CreateOrderBody();
            body.name = "批量订单" + i;
            body.quantity = 10;
            body.unitCode = "GE";
            String id = api.createOrder(body).blockingFirst().aaData;
            AppTestSupport.server().quote(id, "100", "1");
            AppTestSupport.server().customerOrder(id, null);
        }
        OrderManagerActivity activity = open(1);
        shows(activity, ReceiveOrderFragment.class, 20);
        refresh(activity, ReceiveOrderFragment.class).autoLoadMore();
        shows(activity, ReceiveOrderFragment.class, 21);
        refresh(activity, ReceiveOrderFragment.class).autoLoadMore();
        // A second load-more finds nothing further and shows the no-more-data toast, while the row
        // count stays at 21.
        until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, rows(activity, ReceiveOrderFragment.class));
    }

    @Test
    public void aTabEmptiedOnTheServerShowsTheEmptyState() throws Exception {
        // Position 5 opens the wait-statement tab, which holds one seeded row.
        OrderManagerActivity activity = open(5);
        shows(activity, WaitStatementOrderFragment.class, 1);
        assertEquals("连接器外壳", text(row(list(activity, WaitStatementOrderFragment.class), 0), R.id.adapter_order_name));

        // Settling O108 on the server takes it out of the tab before the refresh.
        AppTestSupport.server().statement("O108");
        refresh(activity, WaitStatementOrderFragment.class).autoRefresh();
        // When the tab is empty, the list is hidden rather than merely left without rows.
        until(() -> list(activity, WaitStatementOrderFragment.class).getVisibility() == View.GONE);
        assertTrue(findText(tab(activity, WaitStatementOrderFragment.class, R.id.all_order_fragment_empty), "暂无数据"));
    }

    private static boolean findText(View view, String text) {
        // Only a TextView that is shown counts, so a hidden empty-state text does not match.
        if (view instanceof TextView) {
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Searches children depth-first and stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void acceptingFromTheListHidesTheButton() throws Exception {
        OrderManagerActivity activity = open(1);
        shows(activity, ReceiveOrderFragment.class, 2);
        View newest = row(list(activity, ReceiveOrderFragment.class), "智能音箱外壳");
        assertEquals(View.VISIBLE, newest.findViewById(R.id.up_voucher_bt).getVisibility());
        // Tapping the row's accept button accepts O103.
        newest.findViewById(R.id.up_voucher_bt).performClick();
        until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTestSupport.server().orderJson("O103").contains("\"receiveState\":\"3\""));
        // The row is rebound on each poll, so the button turns GONE only once the adapter holds
        // the reloaded order.
        until(() -> row(list(activity, ReceiveOrderFragment.class), "智能音箱外壳")
                .findViewById(R.id.up_voucher_bt).getVisibility() == View.GONE);
    }

    @Test
    public void rowActionsOpenTheirScreensOrCancelMyChargeback() throws Exception {
        OrderManagerActivity activity = open(0);
        shows(activity, AllOrderFragment.class, 11);
        RecyclerView list = list(activity, AllOrderFragment.class);

        // J23: the completion strip of an order in production.
        View producing = row(list, "电源盒注塑件");
        // The strip shows the total and today's completion percentages.
        assertEquals("历史累计完成量：45%   今日完成量：25%", text(producing, R.id.progress_text));
        producing.findViewById(R.id.adapter_testing_progress_rl).performClick();
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("O105", progress.getStringExtra("orderId"));
        // The progress screen receives the total percentage as the string "45".
        assertEquals("45", progress.getStringExtra("progress"));

        // J27: the factory's chargeback is answered on the screen made for it.
        View theirs = row(list, "铝合金支架");
        // A chargeback raised by the factory shows "处理" on the row's button.
        assertEquals("处理", text(theirs, R.id.up_voucher_bt));
        theirs.findViewById(R.id.up_voucher_bt).performClick();
        Intent handle = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplayChargebackActivity.class.getName(), handle.getComponent().getClassName());
        assertEquals("O112", handle.getStringExtra("orderId"));
        assertEquals("23", handle.getStringExtra("orderStatu"));
        assertEquals("京北机加工厂", handle.getStringExtra("providerName"));
        assertEquals("深圳智造科技有限公司", handle.getStringExtra("customerName"));

        // J26: my own chargeback request is withdrawn and the order is back in production.
        View mine = row(list, "传感器底座");
        // The partner's own request shows "取消申请" instead, and the tap withdraws it without opening
        // a screen.
        assertEquals("取消申请", text(mine, R.id.up_voucher_bt));
        mine.findViewById(R.id.up_voucher_bt).performClick();
        until(() -> status("O113") == 4);
        // After the reload, the row's status text is back to the production status.
        until(() -> "待检测".equals(text(row(list, "传感器底座"), R.id.adapter_order_statu)));
    }

    @Test
    public void aRefreshThatEmptiesATabDropsItsRows() throws Exception {
        // Position 2 opens the testing tab, which holds only O105.
        OrderManagerActivity activity = open(2);
        shows(activity, TestingOrderFragment.class, 1);
        RecyclerView list = list(activity, TestingOrderFragment.class);

        // Passing O105's inspection moves it out of the testing tab.
        AppTestSupport.server().inspectionPassed("O105");
        refresh(activity, TestingOrderFragment.class).autoRefresh();
        until(() -> list.getVisibility() == View.GONE);
        // Neither the adapter nor the list keeps the order that left the tab.
        assertEquals(0, rows(activity, TestingOrderFragment.class));
        // No holder is left at position 0 after the refresh.
        assertNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledChargebackRowShowsItsOwnRefund() throws Exception {
        OrderManagerActivity activity = open(0);
        shows(activity, AllOrderFragment.class, 11);
        RecyclerView list = list(activity, AllOrderFragment.class);
        RecyclerView.Adapter adapter = list.getAdapter();
        int cancelled = -1, refunded = -1;
        // Records the last position with view type 21 and the last with type 22; the test needs at
        // least one of each, otherwise binding at -1 fails.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 21) cancelled = i;
            if (adapter.getItemViewType(i) == 22) refunded = i;
        }
        // A single holder of type 21 is bound to the type-21 row first and then reused for the
        // type-22 row, as happens when a recycled holder is rebound.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 21);
        adapter.bindViewHolder(holder, cancelled);
        adapter.bindViewHolder(holder, refunded);
        // The name and the visible chargeback container must come from the second binding, not
        // from the first.
        assertEquals("电机端盖", text(holder.itemView, R.id.adapter_order_name));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.order_list_chargeback_container).getVisibility());
    }
}
