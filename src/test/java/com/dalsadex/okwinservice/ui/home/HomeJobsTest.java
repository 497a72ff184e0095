/*
 * Exercises HomeActivity against a freshly seeded backend. setUp restarts the server so each test
 * starts from seed data, logs in as the partner, and keeps the server so tests can change orders,
 * versions or messages mid-test. Tests build the screen, pump the main looper with
 * AppTestSupport.waitFor until the asynchronous replies have drawn the expected text, and then
 * read views, toasts, dialogs or started intents. The map is reached through the private aMap
 * field by reflection, to move its camera and count the markers on screen.
 */
package com.dalsadex.okwinservice.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderProgressActivity;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import server.BackendServer;

/** The dashboard (J10), app update (J11) and what the map and buttons of HomeActivity lead to (J12-J14, J16, J17). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The instance AppTestSupport holds after the restart; tests call it directly to change server
     * state behind the screen.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Stopping and restarting leaves only the seed data, undoing orders accepted or versions
        // published by earlier tests.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        server = AppTestSupport.server();
    }

    /** Home as StartActivity opens it, once the newest order's info window is on the map. */
    private ActivityController<HomeActivity> open() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The info window's button exists only once the newest order has been loaded and drawn on
        // the map.
        AppTestSupport.waitFor(() -> home.get().findViewById(R.id.adapter_infowindow_bt) != null);
        return home;
    }

    private static String text(Activity activity, int id) {
        // Looks up through the decor view, so the same helper works for activities and for
        // dialogs.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets delayed main-thread messages (FileDownloader's callbacks, the start guard's 500 ms) come due. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void dashboardShowsProfileUnreadNewestOrderAndComplaint() throws Exception {
        // Clears the lists cached on MyApplication, so the checks below prove this opening loaded
        // them again rather than reusing an earlier test's values.
        MyApplication.setParentColumn(null);
        MyApplication.setTypeColumn(null);
        MyApplication.setUnitColumn(null);
        MyApplication.setLevelColumn(null);
        MyApplication.setComplaintType(null);
        MyApplication.setComplaintStatu(null);
        ActivityController<HomeActivity> controller = open();
        HomeActivity home = controller.get();
        AppTestSupport.waitFor(() -> MyApplication.getComplaintStatu() != null && MyApplication.getComplaintType() != null
                && MyApplication.getLevelColumn() != null && text(home, R.id.home_name).length() > 0 && text(home, R.id.home_complaint_name).length() > 0);
        // These sizes are the seeded column counts.
        assertEquals(5, MyApplication.getParentColumn().size());
        assertEquals(2, MyApplication.getTypeColumn().size());
        assertEquals(4, MyApplication.getUnitColumn().size());

        assertEquals("张合伙", text(home, R.id.home_name));
        assertEquals("120", text(home, R.id.home_point));
        // The unread dot shows because the seed data holds unread messages.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_red).getVisibility());
        // the newest order (O103) waits for the partner: its window offers the accept button
        assertEquals("待接单", text(home, R.id.home_order_statu));
        assertEquals("有新订单，请及时接单", text(home, R.id.adapter_infowindow_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.adapter_infowindow_bt).getVisibility());
        assertEquals("深圳智造", text(home, R.id.home_complaint_name));
        assertEquals("跟单回复不够及时，希望改进。", text(home, R.id.home_complaint_content));
        assertEquals("处理", text(home, R.id.home_complaint_handle));

        // all read elsewhere: back in front, the dot goes; the level label comes from MEMBER_LEVEL
        for (String type : new String[]{"1", "2"}) {
            // Marks both message types read on the server, by the userId stored at login, without
            // the screen knowing about it.
            RetrofitManager.getInstance(RetrofitApiService.class).markAllAsRead(type, PreferenceUtil.get("userId", "").toString()).blockingFirst();
        }
        // Pausing and resuming is enough to make the screen reload; the wait checks that both the
        // dot and the level label changed.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> home.findViewById(R.id.home_red).getVisibility() == View.GONE
                && "银牌合伙人".equals(text(home, R.id.home_level)));
    }

    private static AMap map(HomeActivity home) throws Exception {
        // aMap is private, so it is read by reflection; a rename of the field breaks these tests
        // at run time.
        Field field = HomeActivity.class.getDeclaredField("aMap");
        field.setAccessible(true);
        return (AMap) field.get(home);
    }

    @Test
    public void pushNotificationReloadsTheNewestOrderAndOnlyItsMarkers() throws Exception {
        AppTestSupport.resetEventBus();
        HomeActivity home = open().get();
        AMap map = map(home);
        // Shenzhen, where the order's three places lie, into view: the map counts the markers on screen
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(22.5431, 114.0579)));
        // Three markers, one for each of the order's places.
        AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() == 3);
        // The order times out on the server first; then a JPush notification-received broadcast in
        // the app's category makes the screen reload its newest order.
        server.timeout("O103");
        home.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.dalsadex.okwinservice")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        // the new window's marker is on the map once its text shows: the earlier markers must be gone by then
        AppTestSupport.waitFor(() -> "已超时".equals(text(home, R.id.home_order_statu)) && "订单已超时".equals(text(home, R.id.adapter_infowindow_text))
                && map.getMapScreenMarkers().size() == 3);
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsTheNewApk() throws Exception {
        // A forced update: the dialog must offer no cancel button and must not be cancelable.
        server.publishVersion("1.0.1", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，需要更新后才能继续使用", text(dialog.getWindow().getDecorView(), R.id.dialog_update_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_swithc_cancle).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // Submit starts the download through FileDownloader.
        dialog.findViewById(R.id.dialog_swithc_sub).performClick();
        // Robolectric does not run a started service by itself: FileDownloader's (in the app process) is run here
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, new Intent()).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // Each round moves the looper clock 50 ms so the downloader's delayed callbacks run; the
        // one-slot array lets the lambda hand out the intent it took.
        AppTestSupport.waitFor(() -> {
            later(50);
            return (install[0] = shadowOf(home).getNextStartedActivity()) != null;
        });
        // The install intent is a VIEW of the apk MIME type with a content Uri under the app's
        // provider authority.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.dalsadex.okwinservice.provider", install[0].getData().getAuthority());
        // the Uri names the downloaded apk itself (Robolectric can't open a provider of two authorities)
        assertEquals("okwin-1.0.1.apk", install[0].getData().getLastPathSegment());
        // The file holds the bytes the server published, so the download was written under
        // FileUtil.getPath().
        assertEquals("release 1.0.1", new String(Files.readAllBytes(Paths.get(FileUtil.getPath(), "okwin-1.0.1.apk")), "UTF-8"));
    }

    @Test
    public void updateIsOfferedForANewerVersionOfFewerDigits() throws Exception {
        // 1.1.0 follows an installed 1.0.10, though "110" is less than "1010"
        shadowOf(MyApplication.context.getPackageManager()).getInternalMutablePackageInfo(MyApplication.context.getPackageName()).versionName = "1.0.10";
        // Not forced this time, so the dialog keeps its cancel button.
        server.publishVersion("1.1.0", false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_content) != null);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_swithc_cancle).getVisibility());
    }

    @Test
    public void homeWithoutTheServerShowsTheFailure() throws Exception {
        server.stop();
        // withoutCrash makes an exception thrown in a reply's observer fail the test instead of
        // only going to RxJavaPlugins.
        AppTestSupport.withoutCrash(() -> {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // every request fails at once: half a second after the first failure all their replies are in
            long settled = System.currentTimeMillis() + 500;
            AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && System.currentTimeMillis() > settled);
            return null;
        });
        // The latest toast, once all the failures are in, is the network failure text.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptingTheNewestOrderFromTheMap() throws Exception {
        HomeActivity home = open().get();
        home.findViewById(R.id.adapter_infowindow_bt).performClick();
        AppTestSupport.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast())
                && "你已接单，请等待生产工厂接单".equals(text(home, R.id.adapter_infowindow_text)));
        assertEquals(View.GONE, home.findViewById(R.id.adapter_infowindow_bt).getVisibility());
        // The server's copy changed too, so the accept went through the API and not only through
        // the screen.
        assertTrue(server.orderJson("O103").contains("\"receiveState\":\"3\""));
    }

    @Test
    public void acceptRefusedByTheServerShowsItsMessageAndTheOrderAsItIsNow() throws Exception {
        HomeActivity home = open().get();
        // The order times out on the server after the screen has drawn it, so the button is still
        // there when it is clicked.
        server.timeout("O103");
        home.findViewById(R.id.adapter_infowindow_bt).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && "订单已超时".equals(text(home, R.id.adapter_infowindow_text)));
        // The toast shows the server's refusal message, and the window was redrawn with the
        // order's current state.
        assertEquals("订单当前状态（已超时）不能接单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressAndDeliveriesOfTheNewestOrderFromTheMap() throws Exception {
        // Moves O103 through partner accept, factory accept, 40% progress, a passed inspection and
        // a first delivery, all before the screen opens.
        RetrofitManager.getInstance(RetrofitApiService.class).receiving("O103").blockingFirst();
        server.factoryAccept("O103");
        server.reportProgress("O103", 40, "量产中");
        server.inspectionPassed("O103");
        server.deliver("O103", "500", "第一批");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // At this stage the window has the delivery-history view, so the wait looks for that
        // instead of the accept button.
        AppTestSupport.waitFor(() -> home.findViewById(R.id.adapter_infowindow_his) != null);
        assertEquals("待交付", text(home, R.id.home_order_statu));
        assertEquals("40%", text(home, R.id.adapter_infowindow_progress_text));

        // At this stage the same window button opens the progress screen, passing the order id and
        // the progress as strings.
        home.findViewById(R.id.adapter_infowindow_bt).performClick();
        Intent progress = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("O103", progress.getStringExtra("orderId"));
        assertEquals("40", progress.getStringExtra("progress"));

        home.findViewById(R.id.adapter_infowindow_his).performClick();
        Intent deliveries = shadowOf(home).getNextStartedActivity();
        assertEquals(DeliverMessageActivity.class.getName(), deliveries.getComponent().getClassName());
        assertEquals("O103", ((OrderDetailBean) deliveries.getSerializableExtra("detailBean")).getId());
    }

    @Test
    public void orderButtonsOpenTheOrdersAtTheirTab() throws Exception {
        HomeActivity home = open().get();
        int[][] buttons = {{R.id.home_more_order, 0}, {R.id.home_my_order, 0}, {R.id.home_wait_receive, 1},
                {R.id.home_wait_test, 2}, {R.id.home_wait_deliver, 3}, {R.id.home_wait_receipt, 4}};
        for (int[] button : buttons) {
            // The start guard drops a second start of the same screen within 500 ms, and every
            // button here starts OrderManagerActivity, so 600 ms pass before each click.
            later(600);
            home.findViewById(button[0]).performClick();
            Intent orders = shadowOf(home).getNextStartedActivity();
            assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
            // A default of -1 makes a missing position extra fail the comparison.
            assertEquals(button[1], orders.getIntExtra("position", -1));
        }
    }

    @Test
    public void promotionsDialogShowsTheFourConfiguredTexts() throws Exception {
        HomeActivity home = open().get();
        AppTestSupport.waitFor(() -> {
            // Clicks again on each round until the latest dialog shows the first text, since those
            // texts depend on data that is loaded asynchronously.
            home.findViewById(R.id.home_soft).performClick();
            return "新用户首单免服务费".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_one));
        });
        View sofa = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("邀请好友得积分", text(sofa, R.id.dialog_two));
        assertEquals("金牌合伙人专享订单", text(sofa, R.id.dialog_three));
        assertEquals("平台 7x24 小时客服", text(sofa, R.id.dialog_four));
    }

    @Test
    public void recentreMovesTheMapBackToBeijing() throws Exception {
        HomeActivity home = open().get();
        AMap map = map(home);
        // Moves the map away and zooms in, so the recentre has both a position and a zoom to undo.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(22.5431, 114.0579)));
        map.moveCamera(CameraUpdateFactory.zoomTo(10f));

        home.findViewById(R.id.homing_img).performClick();
        // Compares with a tolerance of 1e-4 degrees, and the zoom with a tolerance of 0.01.
        assertEquals(39.90403, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(116.407525, map.getCameraPosition().target.longitude, 1e-4);
        assertEquals(3.5f, map.getCameraPosition().zoom, 0.01f);
    }
}
