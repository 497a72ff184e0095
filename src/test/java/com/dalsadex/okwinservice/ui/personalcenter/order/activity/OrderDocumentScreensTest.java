/*
 * Drives the order document screens against the restarted test server. Each test opens a screen
 * with a document type and the first seeded order id, clicks through its dialogs, and answers the
 * file picker with a file written to the cache directory. It then reads the order's message list
 * back through the app's own Retrofit service to check what was stored. Events collects every
 * String posted on the default EventBus between setUp and tearDown, so a test can check that the
 * "i" notice went out.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** J35: files, payments and invoices sent into an order's document categories, as ReceiveMessageActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class OrderDocumentScreensTest {

    /**
     * Subscriber put on the default EventBus in setUp; it records String events only, in the order
     * they are posted.
     */
    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();
    /**
     * Taken fresh in each setUp as the first id that orderIds(6) returns after the restart, so
     * every test works on the same seeded order.
     */
    private String orderId;

    @Before
    public void setUp() throws Exception {
        // Stopping and restarting gives each test the seeded data again; login comes afterwards so
        // it runs against the restarted server.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        orderId = AppTestSupport.server().orderIds(6).get(0);
        // Registered after login, so only events from the screens under test are collected.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this, each test's Events instance would stay on the shared default bus and keep
        // collecting events from later tests.
        EventBus.getDefault().unregister(events);
    }

    /**
     * "type" selects the document category the screen sends into (the tests use "2" for files,
     * "10" for a payment and "9" for an invoice) and "orderId" selects the order; setup() runs the
     * activity through create, start and resume.
     */
    private <T extends Activity> T open(Class<T> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type).putExtra("orderId", orderId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the picker the screen started last with a new file of that name. */
    private static void pick(Activity activity, String name) throws Exception {
        // The file is rewritten in the app cache directory on each call, so a repeated name
        // replaces the old content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        // The preceding click must have started a picker; if none was started,
        // getNextStartedActivityForResult gives null and this line throws NullPointerException.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private List<MessageBean> myDocuments(String type) {
        // Reads page 1 (up to 20 rows) of the order's messages of that type; blockingFirst waits
        // for the network call to finish.
        return RetrofitManager.getInstance(RetrofitApiService.class).getMessageList(1, 20, orderId, type, true).blockingFirst().aaData;
    }

    @Test
    public void filesAreUploadedAndSentIntoTheCategoryWithTheirVisibility() throws Exception {
        MessageAddFileActivity activity = open(MessageAddFileActivity.class, "2");
        // Submitting before any file is chosen only shows the toast checked below and sends
        // nothing.
        activity.subText.performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        activity.chooseText.performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_file_two)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_up_voucher_file).performClick();
        pick(activity, "drawing-v2.pdf");
        // The row appears only after the picked file has been uploaded, so this polls instead of
        // asserting at once.
        AppTestSupport.waitFor(() -> activity.fileLL.getChildCount() == 1);
        assertEquals("drawing-v2.pdf", ((TextView) activity.fileLL.getChildAt(0)).getText().toString());

        // Counting before the submit lets the later check prove that exactly one new message was
        // added.
        int before = myDocuments("2").size();
        activity.subText.performClick();
        // The screen finishes itself only after a successful send; waitFor polls until then.
        AppTestSupport.waitFor(activity::isFinishing);
        assertTrue(events.posted.contains("i"));
        List<MessageBean> documents = myDocuments("2");
        assertEquals(before + 1, documents.size());
        // Index 0 relies on the newest message being listed first.
        MessageBean.DetailVOListBean sent = documents.get(0).detailVOList.get(0);
        assertEquals("drawing-v2.pdf", sent.fileName);
        assertEquals("1,3", sent.viewScope);
    }

    @Test
    public void paymentIsRecordedWithItsAmountAndVoucher() throws Exception {
        OrderFinanceAndTicketActivity activity = open(OrderFinanceAndTicketActivity.class, "10");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_pay), activity.titleText.getText().toString());
        activity.voucherText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_up_voucher_photo).performClick();
        pick(activity, "回单-ICBC-0715.png");
        AppTestSupport.waitFor(() -> activity.fileLL.getChildCount() == 1);

        activity.subText.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A missing amount keeps the screen open even though a voucher was attached.
        assertFalse(activity.isFinishing());
        activity.amountEdit.setText("1200.50");
        activity.subText.performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertTrue(events.posted.contains("i"));
        MessageBean payment = myDocuments("10").get(0);
        assertEquals("1200.50", payment.amount);
        // the row keeps the name the voucher was uploaded under, not its URL's encoded one
        assertEquals("回单-ICBC-0715.png", payment.detailVOList.get(0).fileName);
    }

    @Test
    public void invoiceNeedsItsVoucher() throws Exception {
        OrderFinanceAndTicketActivity activity = open(OrderFinanceAndTicketActivity.class, "9");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_ticket), activity.titleText.getText().toString());
        activity.amountEdit.setText("300");
        activity.subText.performClick();
        // With an amount but no voucher the invoice is refused, so the voucher is required
        // independently of the amount check.
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
