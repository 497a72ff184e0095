/*
 * Drives MessageActivity, DeliverMessageActivity and the custom row and amount views under
 * Robolectric, against a test backend that setUp restarts with the partner logged in. Screen tests
 * build their activity and wait on the main looper until server replies fill the views. They then
 * check view text, drawn text or the Intent the screen starts. Text that a custom view paints
 * straight onto a Canvas is read by handing the view a Canvas subclass that records the arguments
 * of each drawText call. The unread counts are changed through the real API between lifecycle
 * steps, so the order of those calls matters.
 */
package com.dalsadex.okwinservice.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.ReceiveMessageActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.view.ChangeTextView;
import com.dalsadex.okwinservice.view.DeliverMessageView;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

/** The message centre (J15), the message lists it opens (J18), an order's delivery records (J24), and the custom views that draw rows and amounts. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Read again in every setUp, after the restart, so each test talks to the server that is
     * running.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Stopping and restarting gives each test the seeded data again. Logging in afterwards
        // puts the partner's values, such as userId, into PreferenceUtil for the calls below.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        server = AppTestSupport.server();
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView present under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreShowsNewestOfEachTypeAndUnreadCounts() throws Exception {
        // Cleared first, so the next two assertions show that setting up MessageActivity itself
        // logs in to NimUIKit with the yunxin account and token kept in preferences.
        NimUIKit.loginInfo = null;
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity message = controller.get();
        View root = message.getWindow().getDecorView();
        assertEquals(PreferenceUtil.get("yunxinAccId", ""), NimUIKit.loginInfo.getAccount());
        assertEquals(PreferenceUtil.get("yunxinToken", ""), NimUIKit.loginInfo.getToken());

        // The title count is the sum of the unread badges: 2 system plus 3 business gives 消息中心(5).
        // The wait is needed because the newest message of each type and the counts arrive from
        // the server after setup.
        AppTestSupport.waitFor(() -> text(root, R.id.title_text).equals("消息中心(5)")
                && text(root, R.id.message_business_content).equals("订单“电源盒注塑件”今日完成 25%。")
                && text(root, R.id.message_system_content).equals("您获得注册奖励积分 100 分。"));
        assertEquals("2", text(root, R.id.message_system_number));
        assertEquals("3", text(root, R.id.message_business_number));
        assertEquals(19, text(root, R.id.message_system_time).length());

        // system messages read (as MessageDetailActivity does): back here, the counts follow
        RetrofitManager.getInstance(RetrofitApiService.class).markAllAsRead("1", PreferenceUtil.get("userId", "").toString()).blockingFirst();
        // Pausing and resuming makes the activity load the counts again. With the 2 system
        // messages marked read, the title drops to 3, which is the business count alone.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> text(root, R.id.title_text).equals("消息中心(3)"));
        // A badge whose count reaches 0 is hidden with GONE, while the business badge holding 3
        // stays visible.
        assertEquals(View.GONE, root.findViewById(R.id.message_system_number).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.message_business_number).getVisibility());

        // Each pair holds the expected "type" extra and the row's view id written as a string, so
        // both fit in one String array. The id is parsed back before the tap.
        String[][] rows = {{"1", String.valueOf(R.id.message_system_rl)}, {"2", String.valueOf(R.id.message_business_rl)}};
        for (String[] row : rows) {
            // Moves the main looper's clock on by 600 ms before each tap, so the two taps do not
            // fall at the same simulated moment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            root.findViewById(Integer.parseInt(row[1])).performClick();
            // getNextStartedActivity removes the Intent it returns, so the second pass sees only
            // the business row's Intent.
            Intent detail = shadowOf(message).getNextStartedActivity();
            assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(row[0], detail.getStringExtra("type"));
        }
    }

    @Test
    public void deliveryRecordsNewestFirstEachOpeningTheLogisticsDocuments() throws Exception {
        // the unit labels Home loads before any order list shows
        MyApplication.setUnitColumn(RetrofitManager.getInstance(RetrofitApiService.class).getColumn("UNIT").blockingFirst().aaData);
        // The seeded order already has a first delivery of 1500 pieces awaiting inspection. The
        // same 5 is passed as the last argument of getOrderListByStatus below, so the matching row
        // should be in that list.
        String orderId = server.orderIds(5).get(0);
        // Adds a second delivery of 1000 pieces and records its inspection as false, which the
        // newest row shows as failed.
        server.inspectDelivery(orderId, server.deliver(orderId, "1000", "第二批"), false);
        OrderListBean bean = null;
        // Keeps the row whose id matches. If none matches, bean stays null and the activity is
        // started with a null extra.
        for (OrderListBean row : RetrofitManager.getInstance(RetrofitApiService.class).getOrderListByStatus(1, 20, 5).blockingFirst().aaData) {
            if (row.id.equals(orderId)) {
                bean = row;
            }
        }

        DeliverMessageActivity deliver = Robolectric.buildActivity(DeliverMessageActivity.class,
                new Intent().putExtra("bean", bean)).setup().get();
        RecyclerView list = deliver.findViewById(R.id.deliver_rv);
        // Both deliveries must have arrived and the second row must be laid out; otherwise
        // findViewHolderForAdapterPosition(1) would return null.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        // DeliverMessageView paints the label on its Canvas instead of holding it in a TextView,
        // so the first string it draws is read. Deliveries are numbered oldest first, while the
        // list puts the newest on top.
        assertEquals("第2次交付[1000个]", drawnText(newest.findViewById(R.id.adapter_deliver_message_view)).get(0));
        assertEquals("检验不合格", text(newest, R.id.adapter_deliver_message_statu));
        assertEquals("第1次交付[1500个]", drawnText(first.findViewById(R.id.adapter_deliver_message_view)).get(0));
        assertEquals("待检验", text(first, R.id.adapter_deliver_message_statu));

        // Only the older row is tapped. Its Intent carries the order id and type 4 for
        // ReceiveMessageActivity.
        first.findViewById(R.id.adapter_deliver_message_see).performClick();
        Intent documents = shadowOf(deliver).getNextStartedActivity();
        assertEquals(ReceiveMessageActivity.class.getName(), documents.getComponent().getClassName());
        assertEquals(orderId, documents.getStringExtra("orderId"));
        assertEquals(4, documents.getIntExtra("type", 0));
    }

    @Test
    public void deliveryRowBuiltInCodeDrawsInItsDefaultColours() throws Exception {
        // Built from a Context alone, so no XML attributes are set and the view uses its default
        // colours.
        DeliverMessageView view = new DeliverMessageView(MyApplication.context);
        view.setContentText("第1次交付[1500个]", "2026-01-01 10:00");
        // Records the paint colour of each circle and text draw in call order. Other draw calls
        // run the plain Canvas methods and are not recorded.
        List<Integer> colours = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colours.add(paint.getColor());
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        // the top row's ring, the status and the time
        assertEquals(Arrays.asList(colour(R.color.color_FF3385FF), colour(R.color.color_FF323232), colour(R.color.color_FF666666)), colours);
    }

    private static int colour(int id) {
        return ContextCompat.getColor(MyApplication.context, id);
    }

    @Test
    public void amountTypedWithAPointAndNoFractionDraws() throws Exception {
        // "12." ends in the point with no digits after it. The view is expected to make two
        // drawText calls, the whole text and then an empty string, rather than fail.
        ChangeTextView amount = new ChangeTextView(MyApplication.context);
        amount.setText("12.");
        assertEquals(Arrays.asList("12.", ""), drawnText(amount));
    }

    /** The texts a custom view draws. */
    private static List<String> drawnText(View view) {
        // Collects only drawText strings, in the order drawn. Every other Canvas call runs the
        // base method.
        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }
}
