/*
 * Drives the app under Robolectric from the launcher onward. Each test builds StartActivity, moves
 * the main looper's clock so the splash's delayed routing runs, and reads the next started intent
 * from the activity's shadow to see where the app went. Routing depends on stored state, so tests
 * first put a token in PreferenceUtil or log in through AppTestSupport. Session events are posted
 * straight to EventBus to check how an open screen reacts to an expired or replaced token.
 */
package com.dalsadex.okwinservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.ui.login.GuideActvity;
import com.dalsadex.okwinservice.ui.login.LoginActivity;
import com.dalsadex.okwinservice.ui.login.StartActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app as Android starts it: the application, the launcher's routing, and what every screen does. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built: screens from earlier tests are still registered
        // on the old default bus and would otherwise also react to this test's posts.
        AppTestSupport.resetEventBus();
    }

    /**
     * Starts the launcher, lets the splash run, opens the screen it hands over to, and names it
     * (the README's start command runs the test below that calls this).
     */
    static String launch() throws Exception {
        // setup() takes the splash through create, start and resume, but it has not routed yet;
        // routing waits until the looper clock moves.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Three seconds of looper time let the splash's delayed message run, after which the
        // splash has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        // Sets up the target screen with the very intent the splash sent, so it goes through
        // create to resume as if Android had opened it.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        System.out.println("[app] StartActivity -> " + next.getComponent().getShortClassName());
        // Returns the full class name so callers can compare it with Class.getName().
        return next.getComponent().getClassName();
    }

    @Test
    public void applicationSetsUpItsServices() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // These static options are expected to have been filled when MyApplication started, which
        // Robolectric does before each test.
        assertTrue(NIMClient.options.preloadAttach);
        assertTrue(NimUIKit.options.appCacheDir.endsWith("/app"));
        assertTrue(NIMClient.notificationOn);
        // no IM account is stored before the first login
        assertNull(NIMClient.loginInfo);
    }

    @Test
    public void launcherRoutesByFirstLaunchAndToken() throws Exception {
        // Three launches in one test share stored state: the first goes to the guide, the next to
        // login because no token is stored yet, and after loginAsPartner stores one it goes home.
        assertEquals(GuideActvity.class.getName(), launch());
        assertEquals(LoginActivity.class.getName(), launch());
        AppTestSupport.loginAsPartner();
        assertEquals(HomeActivity.class.getName(), launch());
    }

    @Test
    public void splashLeftBeforeItRoutesOpensNothingUntilItIsBackAgain() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // Leaving before the three seconds pass must keep the pending route from starting
        // anything.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Back in front, routing is scheduled again, and three more seconds later the guide opens
        // as on a first launch.
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActvity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionClearsTheTokenAndOpensLoginAlone() {
        // A stored token is the precondition here; the last assertion shows that it gets cleared.
        PreferenceUtil.put("token", "t");
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A bare BaseEvent is the log-in-again event that HttpSubscriberTest shows being posted
        // when no token is stored; the open splash reacts to it.
        EventBus.getDefault().post(new BaseEvent());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exact flag equality: login opens in a cleared task with exactly these two flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertEquals("", PreferenceUtil.get("token", ""));
    }

    @Test
    public void switchDialogLogsInAgainOrLeaves() {
        PreferenceUtil.put("token", "t");
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Posted twice on purpose, because only one dialog may be shown; a second show request
        // while one is already up must be ignored.
        EventBus.getDefault().post(new EventBusDialog(true));
        EventBus.getDefault().post(new EventBusDialog(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Submit means log in again, so login is started and the token is cleared.
        dialog.findViewById(R.id.dialog_swithc_sub).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferenceUtil.get("token", ""));

        // Cancel on the same dialog closes it and finishes the screen underneath.
        dialog.findViewById(R.id.dialog_swithc_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sameScreenStartedTwiceWithinHalfASecondOpensOnce() {
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent intent = new Intent(screen, LoginActivity.class);
        // Two identical starts back to back: only the first one reaches the shadow's queue of
        // started intents.
        screen.startActivity(intent);
        screen.startActivity(intent);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // 600 ms is past the half-second guard window, so the same intent starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.startActivity(intent);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
