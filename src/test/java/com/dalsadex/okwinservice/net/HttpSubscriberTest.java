/*
 * Checks how backend replies reach callers. Each test logs in as the partner, calls a
 * HomeRepository method that returns LiveData, and pumps the main looper until either a value
 * arrives or a session event is posted to EventBus. Events records the BaseEvent and
 * EventBusDialog posts in order, so a test can tell a delivered reply from one that was turned
 * into an event.
 */
package com.dalsadex.okwinservice.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.bean.ReceiptBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;
import com.dalsadex.okwinservice.ui.home.HomeRepository;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How every reply reaches the screens: through the repositories, Retrofit and the subscribers. */
@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    /**
     * Registered in setUp and unregistered in tearDown; with EventBus's default posting thread
     * mode, these methods run on whatever thread posted the event.
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(EventBusDialog event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Returns the first value, or null when the reply ended as an event; the wait also stops on an
     * event because then no value ever comes.
     */
    private <T> T await(LiveData<T> data) throws Exception {
        final List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        AppTestSupport.waitFor(() -> !values.isEmpty() || !events.posted.isEmpty());
        return values.isEmpty() ? null : values.get(0);
    }

    @Test
    public void successIsDeliveredWithTheStoredTokenSent() throws Exception {
        BaseResult<UserInformationBean> result = await(new HomeRepository().getUserInformation());
        // A state of 0 is success, and it carries the payload.
        assertEquals(0, result.state);
        assertNotNull(result.aaData);
    }

    @Test
    public void missingTokenPostsTheReLoginEvent() throws Exception {
        // With no token stored, the reply yields no value, only the log-in-again event.
        PreferenceUtil.remove("token");
        assertNull(await(new HomeRepository().getUserInformation()));
        assertTrue(events.posted.get(0) instanceof BaseEvent);
    }

    @Test
    public void tokenReplacedByALaterLoginPostsTheSwitchDialog() throws Exception {
        Object oldToken = PreferenceUtil.get("token", "");
        // A second login issues a new token; putting the old one back makes the request carry a
        // token that a later login replaced.
        AppTestSupport.loginAsPartner();
        PreferenceUtil.put("token", oldToken);
        assertNull(await(new HomeRepository().getUserInformation()));
        assertTrue(((EventBusDialog) events.posted.get(0)).isShow);
    }

    @Test
    public void receiptRefusalsWithoutAMsgStillArrive() {
        // Fed by hand, without a request: state 98 becomes a shown EventBusDialog even though the
        // reply has no msg, while state 5 is still delivered to the LiveData.
        ReceiptHttpSubscriber subscriber = new ReceiptHttpSubscriber();
        ReceiptBean reply = new ReceiptBean();
        reply.state = 98;
        subscriber.onNext(reply);
        assertTrue(((EventBusDialog) events.posted.get(0)).isShow);

        reply.state = 5;
        subscriber.onNext(reply);
        assertEquals(5, subscriber.get().getValue().state);
    }

    @Test
    public void refusedActionArrivesWithStateAndMsg() throws Exception {
        // An unknown order id is refused by the server, and the refusal still arrives as a value
        // with its state and message.
        BaseResult<String> result = await(new HomeRepository().receiving("no-such-order"));
        assertTrue(result.state != 0);
        assertNotNull(result.msg);
    }

    @Test
    public void transportErrorArrivesWithStateAndMsg() throws Exception {
        // With the server stopped, the connection itself fails; restartServer in finally brings
        // back a seeded server for later tests.
        AppTestSupport.server().stop();
        try {
            BaseResult<UserInformationBean> result = await(new HomeRepository().getUserInformation());
            assertTrue(result.state != 0);
            assertNotNull(result.msg);
        } finally {
            AppTestSupport.restartServer();
        }
    }
}
