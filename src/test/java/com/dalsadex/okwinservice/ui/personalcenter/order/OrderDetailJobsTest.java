/*
 * Robolectric tests that open order-detail screens for seeded orders and check their status
 * titles, action buttons, and the screens, chats or server changes those buttons cause. Each test
 * starts from startAsPartner, which gives a freshly seeded server and a logged-in partner. Errors
 * that RxJava cannot deliver are collected in crashes, and the @After check fails the test unless
 * that list is empty. Every screen loads asynchronously, so each check after a launch goes through
 * until, which runs the main looper until its condition holds. The detail, label, shown and
 * actions helpers read the screen, while chat and drag drive taps and touch gestures.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import static com.dalsadex.okwinservice.ui.personalcenter.order.OrderListJobsTest.startAsPartner;
import static com.dalsadex.okwinservice.ui.personalcenter.order.OrderListJobsTest.status;
import static com.dalsadex.okwinservice.ui.personalcenter.order.OrderListJobsTest.text;
import static com.dalsadex.okwinservice.ui.personalcenter.order.OrderListJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.CreateOrderBody;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.AllOrderDetailActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailAlreadyChargebackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailAlreadyStatementActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailChargebackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailWaitDeliverActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailWaitReceiptActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailWaitReceiveActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderDetailWaitTestingActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderTrackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.RequstChargebackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ApplayChargebackActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** J20 an order's detail, and what starts from it: J21 accept, J22 track, J25-J27 chargeback, J28 chat. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {

    /** What a screen threw while a reply reached it: the reply chain drops it here, a device ends the app. */
    private final List<Throwable> crashes = new ArrayList<>();

    /**
     * Runs before each test, so no order changed by an earlier test is seen here.
     */
    @Before
    public void setUp() throws Exception {
        startAsPartner();
        // The handler is installed after the login so that only errors raised by screens under
        // test are collected; they are kept rather than rethrown on a background thread.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noScreenCrashed() {
        // Resets the global hook before asserting, so a failed assertion still leaves RxJava's
        // defaults in place for later test classes.
        RxJavaPlugins.reset();
        // Comparing against the list's text puts every collected throwable into the failure
        // message.
        assertEquals("[]", crashes.toString());
    }

    /** The detail of a seeded order (O1nn has the code DD20241nn), once it has loaded. */
    private static AllOrderDetailActivity detail(String orderId) throws Exception {
        // setup() runs the activity through create, start and resume, but the order's data only
        // arrives later through the reply chain.
        AllOrderDetailActivity activity = Robolectric.buildActivity(AllOrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // The order code label is the sign that loading has finished. The id must have a
        // one-character prefix: "O105" becomes "105", and the expected code is "DD2024105".
        until(() -> ("DD2024" + orderId.substring(1)).equals(label(activity, R.id.order_detail_code)));
        return activity;
    }

    private static String label(Activity activity, int id) {
        // Searches the whole window's view tree; the id must belong to a TextView, because text
        // casts the view to one.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static boolean shown(AllOrderDetailActivity activity, int id) {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Which of accept, request chargeback, handle and the chargeback row show, as 1s and 0s. */
    private static String actions(AllOrderDetailActivity activity) {
        String actions = "";
        // The order of ids fixes the position of each digit. For example, "0011" means accept and
        // request are hidden while handle and the chargeback row are shown.
        for (int id : new int[]{R.id.order_detail_place, R.id.order_detail_cancle, R.id.order_detail_handle, R.id.charge_layout}) {
            actions += shown(activity, id) ? "1" : "0";
        }
        return actions;
    }

    @Test
    public void detailLabelsEachStatusAndOffersItsActions() throws Exception {
        // order, title, actions
        String[][] seeded = {{"O101", "待报价", "0000"}, {"O102", "待下单", "0000"}, {"O103", "待接单", "1000"},
                {"O104", "待接单", "0000"}, {"O105", "待检测", "0100"}, {"O106", "待交付", "0100"}, {"O107", "待收付", "0100"},
                {"O108", "待结单", "0000"}, {"O109", "已结单", "0000"}, {"O110", "已取消", "0000"}, {"O111", "已退单", "0001"},
                {"O112", "退单中", "0011"}, {"O114", "已超时", "0000"}};
        // Each order is asserted with its id as the message, so a failure names the order that
        // differed.
        for (String[] order : seeded) {
            AllOrderDetailActivity activity = detail(order[0]);
            // Title and action digits are joined into one string so that both are compared at
            // once; O103, for example, must read its title followed by "1000", with only accept
            // shown.
            assertEquals(order[0], order[1] + " " + order[2], label(activity, R.id.order_detail_type_text) + " " + actions(activity));
        }
    }

    @Test
    public void theStatusScreensUnderOtherNamesStillOpenTheirOrder() throws Exception {
        // Each status-specific screen is paired with a seeded order in that status. The test needs
        // only the code label to load; a screen that throws fails the @After check.
        Object[][] screens = {{OrderDetailWaitReceiveActivity.class, "O103"}, {OrderDetailWaitTestingActivity.class, "O105"},
                {OrderDetailWaitDeliverActivity.class, "O106"}, {OrderDetailWaitReceiptActivity.class, "O107"},
                {OrderDetailChargebackActivity.class, "O112"}, {OrderDetailAlreadyStatementActivity.class, "O109"},
                {OrderDetailAlreadyChargebackActivity.class, "O111"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0],
                    new Intent().putExtra("orderId", (String) screen[1])).setup().get();
            // The lambda casts screen[1] again because the loop variable is an Object[].
            until(() -> ("DD2024" + ((String) screen[1]).substring(1)).equals(label(activity, R.id.order_detail_code)));
        }
    }

    @Test
    public void acceptingFromTheDetailReloadsIt() throws Exception {
        AllOrderDetailActivity activity = detail("O103");
        // Accepting changes the order on the server, after which the detail reloads itself.
        activity.findViewById(R.id.order_detail_place).performClick();
        until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new offer-status line shows that the detail was reloaded after the accept succeeded,
        // not just that a toast appeared.
        until(() -> "你已接单，请等待生产工厂接单".equals(label(activity, R.id.order_detail_offer_statu)));
        assertTrue(!shown(activity, R.id.order_detail_place));
        // The server record itself must carry receiveState 3 after the accept.
        assertTrue(AppTestSupport.server().orderJson("O103").contains("\"receiveState\":\"3\""));
    }

    @Test
    public void chargebackActionsOfTheDetail() throws Exception {
        // J25: asking for a chargeback of an order in production.
        AllOrderDetailActivity producing = detail("O105");
        producing.findViewById(R.id.order_detail_cancle).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each later call
        // sees only intents started after this one.
        Intent request = shadowOf(producing).getNextStartedActivity();
        assertEquals(RequstChargebackActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("O105", request.getStringExtra("orderId"));

        // J27: the factory's chargeback, from the handle button and from the chargeback row.
        AllOrderDetailActivity theirs = detail("O112");
        // For a chargeback raised by the factory, the handle button carries the label "处理".
        assertEquals("处理", label(theirs, R.id.order_detail_handle));
        theirs.findViewById(R.id.order_detail_handle).performClick();
        Intent handle = shadowOf(theirs).getNextStartedActivity();
        assertEquals(ApplayChargebackActivity.class.getName(), handle.getComponent().getClassName());
        // The five extras are joined into one string so that a single assertion checks all of
        // them, including the status 23.
        assertEquals("O112 23 张合伙 京北机加工厂 深圳智造科技有限公司", handle.getStringExtra("orderId") + " " + handle.getStringExtra("orderStatu")
                + " " + handle.getStringExtra("partnerName") + " " + handle.getStringExtra("providerName") + " " + handle.getStringExtra("customerName"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-start guard
        // The chargeback row opens the same handling screen. Without the one-second idle above,
        // this second start falls inside the guard.
        theirs.findViewById(R.id.charge_layout).performClick();
        assertEquals("张合伙", shadowOf(theirs).getNextStartedActivity().getStringExtra("partnerName"));

        // J26: withdrawing my own request puts the order back in production, and the detail with it.
        AllOrderDetailActivity mine = detail("O113");
        // For the partner's own request, the same button reads "取消申请" instead.
        assertEquals("取消申请", label(mine, R.id.order_detail_handle));
        mine.findViewById(R.id.order_detail_handle).performClick();
        // The title going back to the production status shows that the detail reloaded after the
        // withdrawal.
        until(() -> "待检测".equals(label(mine, R.id.order_detail_type_text)));
        assertEquals(4, status("O113"));
        // "0100": only the request-chargeback button is offered again, as for O105.
        assertEquals("0100", actions(mine));
    }

    private static String account(String memberType, String memberId) {
        // Calls the IM endpoint directly and blocks for its first reply, taking the account id of
        // the first returned entry. The chat tests use it as the expected account for each
        // contact.
        return RetrofitManager.getInstance(RetrofitApiService.class).getIM(false, memberType, memberId).blockingFirst()
                .aaData.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId;
    }

    /** Taps the contact until its accounts have arrived and the chat with that account opens. */
    private static void chat(View contact, String account) throws Exception {
        // Clearing the last chat account first keeps a chat opened earlier from satisfying the
        // wait.
        NimUIKit.lastChatAccount = null;
        until(() -> {
            // The tap is repeated on every poll, because a tap made before the contact's accounts
            // arrive opens no chat.
            contact.performClick();
            return account.equals(NimUIKit.lastChatAccount);
        });
    }

    @Test
    public void chatsWithPlatformFactoryAndCustomerStartFromTheDetail() throws Exception {
        AllOrderDetailActivity activity = detail("O105");
        chat(activity.findViewById(R.id.order_contact_factory_ll), account("3", "F001"));
        // The greeting is the most recent message sent; it names the order's title, code and id.
        String greeting = NIMClient.sentMessages.get(NIMClient.sentMessages.size() - 1).getContent();
        assertEquals("您好，我想咨询订单“电源盒注塑件”，订单编号：DD2024105，订单ID：O105", greeting);
        chat(activity.findViewById(R.id.order_contact_ll), account("4", "C001"));

        // The platform's service accounts are offered in a list to pick from.
        String platform = account("1", "0");
        // Cleared again so that the earlier customer chat cannot satisfy the check after the loop.
        NimUIKit.lastChatAccount = null;
        until(() -> {
            activity.findViewById(R.id.contact_platform).performClick();
            RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_uini_rv);
            // Robolectric does not lay out the dialog's list, so it is measured and laid out by
            // hand; without this, findViewHolderForAdapterPosition finds no holder.
            accounts.measure(0, 0);
            accounts.layout(0, 0, 300, 300);
            // An empty list means the platform accounts have not arrived yet. The dialog is
            // dismissed so that the next poll's tap opens a fresh one.
            if (accounts.getAdapter().getItemCount() == 0) {
                ShadowDialog.getLatestDialog().dismiss();
                return false;
            }
            accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_home_uinit_text).performClick();
            return true;
        });
        assertEquals(platform, NimUIKit.lastChatAccount);
        // Picking an account also closes the dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A customer without an account to chat with.
        AllOrderDetailActivity noAccount = detail("O106");
        // O106's customer has no chat account, so tapping the contact shows only a toast.
        noAccount.findViewById(R.id.order_contact_ll).performClick();
        assertEquals("暂无负责人联系方式", ShadowToast.getTextOfLatestToast());
    }

    /** A finger down at y=100 that moves to toY (and lifts there when it is a list). */
    private static void drag(View view, float fromY, float toY) {
        // One uptime value serves as the down time of every event, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x=100 and y=fromY.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves are sent 20 ms apart at even steps. From 100 to 450, y goes 170, 240,
            // 310, 380, 450.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        // Only a RecyclerView gets the lift; the detail container is left with the finger still
        // down after the last move.
        if (view instanceof RecyclerView) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        }
    }

    @Test
    public void aDetailThatFailsToLoadLeavesEachScreenStanding() throws Exception {
        // O999 is no order of the partner's: the stand-in answers 订单不存在, without data.
        Class<?>[] screens = {OrderTrackActivity.class, AllOrderDetailActivity.class, OrderDetailWaitReceiveActivity.class,
                OrderDetailWaitTestingActivity.class, OrderDetailWaitReceiptActivity.class, OrderDetailChargebackActivity.class,
                OrderDetailAlreadyStatementActivity.class};
        // Every screen is opened on O999, an order the partner does not have. The @After check
        // then proves that none threw while handling the failed reply.
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, new Intent().putExtra("orderId", "O999")).setup().get();
            // Waits until no dialog is showing, either because none was opened or because the
            // loading dialog has closed.
            until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            // OrderTrackActivity is only opened and waited on; the drag and tap use detail-screen
            // ids.
            if (screen != OrderTrackActivity.class) {
                drag(activity.findViewById(R.id.order_detail_container), 100, 450);
                activity.findViewById(R.id.order_detail_place_message).performClick();
                // With no order loaded, neither the pull-down nor the message tap may start
                // another screen; the screen's simple name is the failure message.
                assertNull(screen.getSimpleName(), shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    @Test
    public void statusScreensShowTheUnitTheFilesOnceAndTheChargebackAction() throws Exception {
        Activity receipt = Robolectric.buildActivity(OrderDetailWaitReceiptActivity.class, new Intent().putExtra("orderId", "O107")).setup().get();
        until(() -> "DD2024107".equals(label(receipt, R.id.order_detail_code)));
        // The quantity is shown together with its unit.
        assertEquals("500套", label(receipt, R.id.order_project_number));

        // Coming back to the screen reloads it: the order's one file is listed once.
        org.robolectric.android.controller.ActivityController<OrderDetailWaitReceiveActivity> receive = Robolectric.buildActivity(
                OrderDetailWaitReceiveActivity.class, new Intent().putExtra("orderId", "O103")).setup();
        RecyclerView files = receive.get().findViewById(R.id.order_offer_detail);
        // The order's single file must be listed before the reload is triggered.
        until(() -> files.getAdapter().getItemCount() == 1);
        // Marking O103 as timed out on the server gives the reload a visible change to wait for.
        AppTestSupport.server().timeout("O103");
        // Pausing and resuming the same controller brings the screen back, which reloads it.
        receive.pause().resume();
        until(() -> "已超时".equals(label(receive.get(), R.id.order_detail_type_text)));
        // The count is still 1 after the reload, so the file was not added a second time.
        assertEquals(1, files.getAdapter().getItemCount());

        // The factory's request is handled, my own one is withdrawn.
        String[][] requests = {{"O112", "处理"}, {"O113", "取消申请"}};
        for (String[] request : requests) {
            Activity chargeback = Robolectric.buildActivity(OrderDetailChargebackActivity.class,
                    new Intent().putExtra("orderId", request[0])).setup().get();
            until(() -> ("DD2024" + request[0].substring(1)).equals(label(chargeback, R.id.order_detail_code)));
            // On OrderDetailChargebackActivity, the handle label sits on order_detail_place; the
            // order id is the failure message.
            assertEquals(request[0], request[1], label(chargeback, R.id.order_detail_place));
        }
    }

    @Test
    public void pullingTheDetailDownTracksTheOrderOnTheMap() throws Exception {
        AllOrderDetailActivity activity = detail("O103");
        // Pulling the container down 350 px starts the track screen.
        drag(activity.findViewById(R.id.order_detail_container), 100, 450);
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderTrackActivity.class.getName(), track.getComponent().getClassName());

        // The track screen is built from the very intent the detail started, so it receives the
        // same extras.
        OrderTrackActivity map = Robolectric.buildActivity(OrderTrackActivity.class, track).setup().get();
        RecyclerView steps = map.findViewById(R.id.track_order_statu_rv);
        until(() -> steps.getAdapter().getItemCount() == 3);
        // A holder is created and bound by hand at position 2, which works without a layout pass;
        // view type 0 is used for the row.
        RecyclerView.ViewHolder last = steps.getAdapter().createViewHolder(steps, 0);
        steps.getAdapter().bindViewHolder(last, 2);
        assertEquals("客户已下单，等待合伙人接单", text(last.itemView, R.id.adapter_track_order_statu_text));

        // J21 from the partner's marker: its info window offers to accept the order.
        java.lang.reflect.Field field = OrderTrackActivity.class.getDeclaredField("aMap");
        field.setAccessible(true);
        AMap aMap = (AMap) field.get(map);
        // Shenzhen, where the order's three places lie, into view: the map counts the markers on screen
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(22.5431, 114.0579)));
        // Waits for the info window's button and for all three markers to be on screen.
        until(() -> map.getWindow().getDecorView().findViewById(R.id.adapter_infowindow_bt) != null
                && aMap.getMapScreenMarkers().size() == 3);
        // The marker ids are saved before accepting, so the markers drawn by the reload can be
        // told apart from these.
        List<String> before = ids(aMap);
        map.getWindow().getDecorView().findViewById(R.id.adapter_infowindow_bt).performClick();
        until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting adds a fourth step to the track.
        until(() -> steps.getAdapter().getItemCount() == 4);
        assertTrue(AppTestSupport.server().orderJson("O103").contains("\"receiveState\":\"3\""));
        // The reload draws its three markers in place of the earlier ones.
        until(() -> ids(aMap).stream().filter(id -> !before.contains(id)).count() == 3);
        assertEquals(3, ids(aMap).size());
    }

    private static List<String> ids(AMap map) {
        // Lists the ids of the markers that the map counts as on screen.
        return map.getMapScreenMarkers().stream().map(Marker::getId).collect(Collectors.toList());
    }

    @Test
    public void theTrackOfAnOrderWithoutPartnerAndOfALongHistory() throws Exception {
        // An order the partner asks for himself has no partner yet.
        CreateOrderBody body = new CreateOrderBody();
        body.name = "新需求";
        body.quantity = 10;
        body.unitCode = "GE";
        // createOrder replies with the new order's id in aaData.
        String id = RetrofitManager.getInstance(RetrofitApiService.class).createOrder(body).blockingFirst().aaData;
        OrderTrackActivity fresh = Robolectric.buildActivity(OrderTrackActivity.class, new Intent().putExtra("orderId", id)).setup().get();
        RecyclerView first = fresh.findViewById(R.id.track_order_statu_rv);
        // A new order with no partner yet has a track of a single step.
        until(() -> first.getAdapter().getItemCount() == 1);

        // A history longer than the list scrolls to its later steps, and the screen stays.
        OrderTrackActivity map = Robolectric.buildActivity(OrderTrackActivity.class, new Intent().putExtra("orderId", "O109")).setup().get();
        RecyclerView steps = map.findViewById(R.id.track_order_statu_rv);
        // Waits until the steps are taller than the list, so there is something below to scroll
        // to.
        until(() -> steps.getAdapter().getItemCount() > 0 && steps.canScrollVertically(1));
        // Dragging from 250 up to 100 scrolls the list toward its later steps, and the final lift
        // ends the scroll.
        drag(steps, 250, 100);
        // A positive offset shows that the list moved; isFinishing shows that the drag did not
        // close the screen.
        assertTrue(steps.computeVerticalScrollOffset() > 0 && !map.isFinishing());
    }
}
