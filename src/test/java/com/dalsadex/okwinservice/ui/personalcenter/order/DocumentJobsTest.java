/*
 * Drives ReceiveMessageActivity, which shows one order's documents by category on a sent page and
 * a received page, against the test server. open builds it for the first seeded order of a given
 * status and waits until the category tabs exist and neither page is refreshing. file finds a
 * named file's row, check ticks its checkbox, and the bottom bar then offers actions that depend
 * on the page, the order's status and the file. Outcomes are confirmed on screen and by reading
 * documents back with stored. setUp restarts the server before logging in, so every test starts
 * from the seeded documents; the local waitFor advances the main looper 500 ms on each poll.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.bean.SendFileBody;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.MessageAddFileActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderFinanceAndTicketActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.ReceiveMessageActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.MyCollectMessageFragment;
import com.dalsadex.okwinservice.ui.personalcenter.order.fragment.MySendMessageFragment;
import com.dalsadex.okwinservice.ui.personalcenter.other.DownloadCenterActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * J30-J35: an order's documents in ReceiveMessageActivity against the backend stand-in. The seeded
 * order in status 4 holds a factory file in 合同文件 (received) and the partner's file in 技术图纸
 * (sent, visible to "3,4").
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    /**
     * Set by open, or directly by the missing-order test; view, shown, page and orderId read from
     * it, so they need an opened screen.
     */
    private ReceiveMessageActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetEventBus();
        // Several tests void, move or change the visibility of a file; restarting gives every test
        // the seeded documents again.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        // Granted up front so that downloads and file actions meet no permission request.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * status picks which seeded order is shown and type is passed on as the "type" extra; for
     * example open(6, 1) opens the first status-6 order with the payment category preselected.
     */
    private TabLayout open(int status, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveMessageActivity.class)
                .putExtra("orderId", AppTestSupport.server().orderIds(status).get(0)).putExtra("type", type);
        activity = Robolectric.buildActivity(ReceiveMessageActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.message_tab);
        waitFor(() -> tabs.getTabCount() > 0);
        // A page ignores a new category while it is still refreshing the first one.
        waitFor(() -> !refreshing());
        return tabs;
    }

    private static String label(TabLayout tabs, int index) {
        // Tabs use a custom view, so the label is read from its text view rather than from the
        // tab's own text.
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.adapter_message_tab_text)).getText().toString();
    }

    /**
     * Same layout pass as elsewhere, but returns null for a position that is not laid out, so
     * callers inside waits can retry.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Fragments are matched by exact class: true gives the sent page, false the received one; an
     * AssertionError is thrown if that page is not attached.
     */
    private View page(boolean sent) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == (sent ? MySendMessageFragment.class : MyCollectMessageFragment.class)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page");
    }

    /**
     * AppTestSupport.waitFor with the clock moving, for the refresh animations and FileDownloader's
     * delayed reports.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idling the main looper before each check lets posted and delayed work run, such as
        // refresh animations ending and FileDownloader reporting back.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.call();
        });
    }

    /**
     * Both pages are checked: a refresh on either still counts, since a tab change affects both.
     */
    private boolean refreshing() {
        for (boolean sent : new boolean[]{true, false}) {
            if (((RefreshLayout) page(sent).findViewById(R.id.message_fragment_refresh)).getState() != RefreshState.None) {
                return true;
            }
        }
        return false;
    }

    /** The row of the first file on the sent (true) or received (false) page once both pages are done refreshing. */
    private View file(boolean sent, String name) throws Exception {
        RecyclerView rv = page(sent).findViewById(R.id.message_fragment_rv);
        View[] found = new View[1];
        waitFor(() -> {
            if (refreshing() || rv.getAdapter().getItemCount() == 0) {
                return false;
            }
            found[0] = row(row(rv, 0).findViewById(R.id.adapter_message_rv), 0);
            return name.equals(text(found[0], R.id.adapter_message_item_name));
        });
        return found[0];
    }

    /**
     * Each click toggles the checkbox, so checking the same file twice unchecks it.
     */
    private static void check(View file) {
        file.findViewById(R.id.adapter_message_item_cb).performClick();
    }

    /**
     * Reads page 1 of 20 of the order's documents in the category with the mine flag, and returns
     * the first file of the first group, or null when the category holds none.
     */
    private static MessageBean.DetailVOListBean stored(String orderId, String category, boolean mine) {
        List<MessageBean> documents = RetrofitManager.getInstance(RetrofitApiService.class)
                .getMessageList(1, 20, orderId, category, mine).blockingFirst().aaData;
        return documents.isEmpty() ? null : documents.get(0).detailVOList.get(0);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String shown(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * The order id as open put it into the intent, so server reads target the same order.
     */
    private String orderId() {
        return activity.getIntent().getStringExtra("orderId");
    }

    @Test
    public void documentsShowByCategorySentAndReceived() throws Exception {
        // A status-4 order with every category shown has 11 tabs, starting with 合同文件.
        TabLayout tabs = open(4, 0);
        assertEquals(11, tabs.getTabCount());
        assertEquals("合同文件", label(tabs, 0));
        view(R.id.message_my_collect).performClick();
        View received = file(false, "电源盒注塑件-1.pdf");
        // A checked received file offers only download: void, move and visibility stay hidden.
        check(received);
        assertEquals(View.VISIBLE, view(R.id.message_down_file).getVisibility());
        assertEquals(View.GONE, view(R.id.message_del_file).getVisibility());
        assertEquals(View.GONE, view(R.id.message_move_file).getVisibility());
        assertEquals(View.GONE, view(R.id.message_permission_file).getVisibility());
        // Unchecked again before switching pages, so the received selection does not carry over.
        check(received);

        view(R.id.message_my_send).performClick();
        // The tab's view is clicked, as a tap would, rather than calling select().
        tabs.getTabAt(1).view.performClick();
        assertEquals("技术图纸", shown(R.id.message_position));
        check(file(true, "电源盒注塑件-2.pdf"));
        // 技术图纸 has no received file: the received page no longer shows 合同文件's.
        assertEquals(View.GONE, page(false).findViewById(R.id.message_fragment_rv).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.message_bottom_ll).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.message_move_file).getVisibility());
        // While a sent file is checked, switching to the received page is disabled.
        assertFalse(view(R.id.message_my_collect).isEnabled());
    }

    @Test
    public void hiddenCategoriesAreLeftOutAndSendGoesToTheShownOne() throws Exception {
        // With these two preferences removed one tab fewer shows, 10 instead of 11, and 技术图纸
        // becomes the first.
        PreferenceUtil.remove("project_manage_1");
        PreferenceUtil.remove("project_manage_add_2");
        TabLayout tabs = open(4, 0);
        assertEquals(10, tabs.getTabCount());
        assertEquals("技术图纸", label(tabs, 0));
        file(true, "电源盒注塑件-2.pdf");
        // On this first shown tab the send entry is hidden; it appears after the switch to tab 1.
        assertEquals(View.GONE, view(R.id.message_send_ll).getVisibility());

        tabs.getTabAt(1).view.performClick();
        assertEquals(View.VISIBLE, view(R.id.message_send_ll).getVisibility());
        view(R.id.message_send_ll).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageAddFileActivity.class.getName(), send.getComponent().getClassName());
        // The send targets the category of the tab shown, type "3", not the type its index had
        // before categories were left out.
        assertEquals("3", send.getStringExtra("type"));
        assertEquals(orderId(), send.getStringExtra("orderId"));
    }

    @Test
    public void paymentTabIsPreselectedAndSendsToTheFinanceScreen() throws Exception {
        // Type 1 preselects the payment category: the send entry reads as pay and starts
        // OrderFinanceAndTicketActivity with type "10" for the same order.
        TabLayout tabs = open(6, 1);
        // Waiting for this received file ensures the preselected category has loaded before the
        // send entry is read.
        file(false, "仪表支架-10.pdf");
        assertEquals(activity.getString(R.string.message_pay), shown(R.id.message_send_text));
        view(R.id.message_send_ll).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFinanceAndTicketActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("10", send.getStringExtra("type"));
        assertEquals(orderId(), send.getStringExtra("orderId"));

        tabs.getTabAt(0).view.performClick();
        // Leaving the payment tab brings back the ordinary send label.
        assertEquals(activity.getString(R.string.message_send), shown(R.id.message_send_text));
    }

    @Test
    public void closedOrderOffersNoVoidOrMove() throws Exception {
        open(8, 0).getTabAt(1).view.performClick();
        // In a status-8 order a checked sent file still offers download and visibility, but
        // neither void nor move.
        check(file(true, "LED 灯罩-2.pdf"));
        assertEquals(View.VISIBLE, view(R.id.message_down_file).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.message_permission_file).getVisibility());
        assertEquals(View.GONE, view(R.id.message_del_file).getVisibility());
        assertEquals(View.GONE, view(R.id.message_move_file).getVisibility());
    }

    @Test
    public void downloadedDocumentIsListedInTheDownloadCentre() throws Exception {
        open(4, 0);
        view(R.id.message_my_collect).performClick();
        check(file(false, "电源盒注塑件-1.pdf"));
        view(R.id.message_down_file).performClick();
        // Robolectric runs no started service by itself: FileDownloader's, asked for by the
        // download, is run here.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, new Intent()).create().startCommand(0, 1);
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the selection is cleared and the bottom bar hidden.
        assertEquals(View.GONE, view(R.id.message_bottom_ll).getVisibility());

        DownloadCenterActivity centre = Robolectric.buildActivity(DownloadCenterActivity.class).setup().get();
        // The download centre's first row holds the downloaded file's name.
        View files = row(centre.findViewById(R.id.down_file_rv), 0).findViewById(R.id.adapter_down_file_ll);
        assertEquals("电源盒注塑件-1.pdf", text(files, R.id.adapter_down_file_name));
    }

    @Test
    public void voidedDocumentIsMarkedAndNotVoidedTwice() throws Exception {
        open(4, 0).getTabAt(1).view.performClick();
        check(file(true, "电源盒注塑件-2.pdf"));
        // Before voiding, the button reads 作废; confirming in the dialog sends the void.
        assertEquals("作废", shown(R.id.message_del_file));
        view(R.id.message_del_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_file).performClick();
        waitFor(() -> view(R.id.message_bottom_ll).getVisibility() == View.GONE);
        // The server now holds status "1" for the file in category "2", the 技术图纸 category shown at
        // tab 1.
        assertEquals("1", stored(orderId(), "2", true).status);

        // Re-fetched after the refresh, the row shows its status marker.
        View voided = file(true, "电源盒注塑件-2.pdf");
        assertEquals(View.VISIBLE, voided.findViewById(R.id.adapter_message_item_statu).getVisibility());
        check(voided);
        // For a voided file the button reads 已作废, and clicking it only shows a toast instead of
        // opening the confirmation dialog.
        assertEquals("已作废", shown(R.id.message_del_file));
        view(R.id.message_del_file).performClick();
        assertEquals("文件已作废", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentMovesToThePickedCategory() throws Exception {
        TabLayout tabs = open(4, 0);
        tabs.getTabAt(1).view.performClick();
        check(file(true, "电源盒注塑件-2.pdf"));
        view(R.id.message_move_file).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no category picked is refused by a toast.
        dialog.findViewById(R.id.dialog_move_file_bt).performClick();
        assertEquals("请选择移动到什么类型下", ShadowToast.getTextOfLatestToast());
        // Into the category it is already in: the server's refusal shows and the file stays checked.
        row(dialog.findViewById(R.id.dialog_move_file_rv), 1).findViewById(R.id.adapter_dialog_move_file_text).performClick();
        dialog.findViewById(R.id.dialog_move_file_bt).performClick();
        waitFor(() -> "文件已在该分类中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(R.id.message_bottom_ll).getVisibility());

        view(R.id.message_move_file).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Row 4 of the move dialog is 质检报告, stored as category "5".
        TextView quality = row(dialog.findViewById(R.id.dialog_move_file_rv), 4).findViewById(R.id.adapter_dialog_move_file_text);
        assertEquals("质检报告", quality.getText().toString());
        quality.performClick();
        dialog.findViewById(R.id.dialog_move_file_bt).performClick();
        waitFor(() -> view(R.id.message_bottom_ll).getVisibility() == View.GONE);
        // After the move the file is found under category "5" and category "2" holds no document
        // at all.
        assertEquals("电源盒注塑件-2.pdf", stored(orderId(), "5", true).fileName);
        assertNull(stored(orderId(), "2", true));
        // A later move asks for its own target.
        tabs.getTabAt(4).view.performClick();
        check(file(true, "电源盒注塑件-2.pdf"));
        view(R.id.message_move_file).performClick();
        // The same refusal toast was shown earlier, so it is cleared first; otherwise the
        // assertion below would pass even if no toast appeared.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_move_file_bt).performClick();
        assertEquals("请选择移动到什么类型下", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionDialogChangesWhoMaySeeTheDocument() throws Exception {
        open(4, 0).getTabAt(1).view.performClick();
        check(file(true, "电源盒注塑件-2.pdf"));
        view(R.id.message_permission_file).performClick();
        // The dialog fills its list of viewer types after a request, so the wait is for that list.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_rv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.dialog_permission_rv);
        assertEquals(3, types.getAdapter().getItemCount());
        CheckBox platform = row(types, 0).findViewById(R.id.adapter_dialog_permission_cb);
        CheckBox customer = row(types, 2).findViewById(R.id.adapter_dialog_permission_cb);
        assertEquals("客户", customer.getText().toString());
        // Starting from the seeded "3,4", the customer entry is checked and the platform entry is
        // not.
        assertTrue(customer.isChecked() && !platform.isChecked());
        customer.performClick();
        platform.performClick();
        dialog.findViewById(R.id.dialog_permission_complete).performClick();
        waitFor(() -> view(R.id.message_bottom_ll).getVisibility() == View.GONE);
        // Unchecking the customer and checking the platform stores "3,1": the entry kept first,
        // the added one after it.
        assertEquals("3,1", stored(orderId(), "2", true).viewScope);
        // Reopened and completed unchanged, the scope stays.
        check(file(true, "电源盒注塑件-2.pdf"));
        view(R.id.message_permission_file).performClick();
        // Waits for a new dialog, so the first dialog's list cannot satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_rv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_complete).performClick();
        waitFor(() -> view(R.id.message_bottom_ll).getVisibility() == View.GONE);
        assertEquals("3,1", stored(orderId(), "2", true).viewScope);
    }

    @Test
    public void screenOpensWithoutItsOrderOrAShownCategory() throws Exception {
        // Every category preference is removed and an unknown order id is passed with no type
        // extra.
        for (int i = 1; i <= 11; i++) {
            PreferenceUtil.remove("project_manage_" + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveMessageActivity.class).putExtra("orderId", "D-missing");
        activity = Robolectric.buildActivity(ReceiveMessageActivity.class, intent).setup().get();
        // Waits for the not-found toast and for the loading dialog to close.
        waitFor(() -> ShadowToast.showedToast("订单不存在") && !ShadowDialog.getLatestDialog().isShowing());
        view(R.id.message_my_collect).performClick();
        // The received button still switches the pager, to page 1.
        assertEquals(1, ((NoScrollViewPager) view(R.id.message_framlayout)).getCurrentItem());
    }

    @Test
    public void fileCheckedBeforeTheOrderArrivesOffersOnlyItsActions() throws Exception {
        // The order's details are held back, as on a slow line, until the file is checked.
        CompletableFuture<Void> order = new CompletableFuture<>();
        // RetrofitManager keeps its Retrofit in a static field; it is swapped here for a copy
        // whose client blocks any queryDetailById request until the future completes.
        Field field = RetrofitManager.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("queryDetailById")) {
                // join blocks the OkHttp thread running this call, so the order's details stay
                // missing while the test runs.
                order.join();
            }
            return chain.proceed(chain.request());
        }).build();
        field.set(null, retrofit.newBuilder().client(client).build());
        try {
            open(4, 0);
            view(R.id.message_my_collect).performClick();
            check(file(false, "电源盒注塑件-1.pdf"));
            // Without the order's details a checked received file offers download but not
            // visibility.
            assertEquals(View.VISIBLE, view(R.id.message_down_file).getVisibility());
            assertEquals(View.GONE, view(R.id.message_permission_file).getVisibility());
        } finally {
            // The blocked request is released before the original Retrofit is restored, so no
            // thread stays waiting after the test.
            order.complete(null);
            field.set(null, retrofit);
        }
    }

    @Test
    public void failedDownloadSaysSoAndEndsTheWait() throws Exception {
        open(4, 0);
        view(R.id.message_my_collect).performClick();
        check(file(false, "电源盒注塑件-1.pdf"));
        // Stopped before the click, so the download request fails.
        AppTestSupport.server().stop();
        view(R.id.message_down_file).performClick();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, new Intent()).create().startCommand(0, 1);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the waiting dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sentListIsBackAtTheTopAfterAVoid() throws Exception {
        // Twelve more files are sent to category "2" of the same order before the screen opens,
        // making the sent list long enough to scroll.
        String orderId = AppTestSupport.server().orderIds(4).get(0);
        for (int i = 0; i < 12; i++) {
            SendFileBody body = new SendFileBody();
            body.orderId = orderId;
            body.type = "2";
            SendFileBody.DetailAddParamList file = new SendFileBody.DetailAddParamList();
            file.fileName = "附件-" + i + ".pdf";
            file.fileUrl = "files/" + i;
            body.detailAddParamList.add(file);
            RetrofitManager.getInstance(RetrofitApiService.class).sendFile(body).blockingFirst();
        }
        open(4, 0).getTabAt(1).view.performClick();
        // 附件-11.pdf, the last one sent, is expected as the first file.
        check(file(true, "附件-11.pdf"));
        RecyclerView rv = page(true).findViewById(R.id.message_fragment_rv);
        LinearLayoutManager layout = (LinearLayoutManager) rv.getLayoutManager();
        // Scrolled down and laid out so the first visible position is no longer 0 before the void.
        rv.scrollToPosition(12);
        row(rv, 12);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        view(R.id.message_del_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_file).performClick();
        waitFor(() -> view(R.id.message_bottom_ll).getVisibility() == View.GONE);
        // The void triggers a refresh; only once it ends is the list laid out again and expected
        // back at position 0.
        waitFor(() -> !refreshing());
        row(rv, 0);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}
