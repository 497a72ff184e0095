/*
 * Opens MessageDetailActivity for type 2 after sending the partner one new message, and checks the
 * server's unread counts before and after. counts() reads the counts straight from the API with
 * the stored userId, so they show what the server recorded, not what any screen displayed. setUp
 * resets the bus and restarts the server, so the counts start from the seed data.
 */
package com.dalsadex.okwinservice.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.MessageNumberBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.AllDetailActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reading the messages of one type: the list, marking them read, opening a message's order. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetEventBus();
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
    }

    private MessageNumberBean counts() {
        return RetrofitManager.getInstance(RetrofitApiService.class)
                .getMessageNum(PreferenceUtil.get("userId", "").toString()).blockingFirst().aaData;
    }

    @Test
    public void businessMessagesAreListedMarkedReadAndOpenTheirOrder() throws Exception {
        // Together with the seeded messages this makes four unread of type 2, while type 1 stays
        // at two throughout.
        AppTestSupport.server().sendMessage(AppTestSupport.PARTNER_MOBILE, "2", "新订单待接单", "订单等待您接单 orderId:O103");
        assertEquals(4, counts().buscount);
        assertEquals(2, counts().syscount);

        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_detail_rv);
        // Waits for all four rows and for the first row's view holder to be laid out, so that it
        // can be clicked.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        // Opening the list marks only its own type read on the server.
        AppTestSupport.waitFor(() -> counts().buscount == 0);
        assertEquals(2, counts().syscount);

        // Position 0 holds the message just sent, so the list shows the newest first.
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("新订单待接单", ((TextView) newest.itemView.findViewById(R.id.adapter_message_detail_title)).getText().toString());
        newest.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllDetailActivity.class.getName(), next.getComponent().getClassName());
        // The message's whole content, order id included, is passed on as the content extra.
        assertEquals("订单等待您接单 orderId:O103", next.getStringExtra("content"));
    }
}
