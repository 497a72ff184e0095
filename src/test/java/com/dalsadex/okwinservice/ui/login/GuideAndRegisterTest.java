/*
 * Walks the first-launch guide, the status page and the first step of registering or resetting a
 * password under Robolectric. Before each test the event bus is reset and the server restarted.
 * Step one is opened with a "type" extra, "1" for register and "2" for reset. A mobile number is
 * then typed and the button tapped. The helper waits for either a toast or the page finishing and
 * hands back whatever Intent was started. The server's side is checked through the verification
 * code it holds for a number.
 */
package com.dalsadex.okwinservice.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** First launch guide, the first step of registering and of resetting a password, the status page. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndRegisterTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetEventBus();
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    /**
     * The "type" extra is set before setup, because step one reads it when it is created.
     */
    private RegisterOneStepActivity stepOne(String type) {
        return Robolectric.buildActivity(RegisterOneStepActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    private Intent submit(RegisterOneStepActivity activity, String mobile) throws Exception {
        // Toasts are cleared first, so a toast seen while waiting belongs to this tap. Success
        // finishes the page, a refusal shows a toast, and the returned Intent is null when nothing
        // was started.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.register_one_mobile_et)).setText(mobile);
        activity.findViewById(R.id.register_one_bt).performClick();
        AppTestSupport.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideLeadsToLogin() {
        GuideActvity activity = Robolectric.buildActivity(GuideActvity.class).setup().get();
        activity.findViewById(R.id.guide_enter).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting LoginActivity, the guide finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerSendsTheCodeAndOpensStepTwo() throws Exception {
        RegisterOneStepActivity activity = stepOne("1");
        assertNull(submit(activity, ""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A 7-digit number fails the format check. The server holds no code for it, so no code
        // request went out.
        assertNull(submit(activity, "1390000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().verificationCode("1390000"));

        // Only the valid 11-digit number reaches the server. Step two receives the number and the
        // same type the page was opened with.
        Intent next = submit(activity, "13900000099");
        assertEquals(RegisterTwoStepActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000099", next.getStringExtra("mobile"));
        assertEquals("1", next.getStringExtra("type"));
        assertNotNull(AppTestSupport.server().verificationCode("13900000099"));
    }

    @Test
    public void resetSendsTheResetCodeOnlyForAnAccount() throws Exception {
        RegisterOneStepActivity activity = stepOne("2");
        // With the reset type, a number that has no account is refused by toast and no second step
        // opens.
        assertNull(submit(activity, "13900000098"));
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());

        Intent next = submit(activity, AppTestSupport.PARTNER_MOBILE);
        assertEquals(RegisterTwoStepActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTestSupport.PARTNER_MOBILE, next.getStringExtra("mobile"));
        assertEquals("2", next.getStringExtra("type"));
        assertNotNull(AppTestSupport.server().verificationCode(AppTestSupport.PARTNER_MOBILE));
    }

    @Test
    public void statusPageShowsTheRejectionAndLeadsOn() {
        // With statu "3" the opinion appears after the rejection prefix and goSign is offered,
        // leading to SignActivity.
        RegisterSuccessActivity rejected = Robolectric.buildActivity(RegisterSuccessActivity.class,
                new Intent().putExtra("statu", "3").putExtra("opinion", "营业执照不清晰")).setup().get();
        assertEquals("驳回原因：营业执照不清晰", rejected.registerTwoContent.getText().toString());
        assertEquals(View.VISIBLE, rejected.goSign.getVisibility());
        rejected.goSign.performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());

        // With statu "1" goSign is hidden, the title changes, and goHome leads to HomeActivity.
        RegisterSuccessActivity signing = Robolectric.buildActivity(RegisterSuccessActivity.class,
                new Intent().putExtra("statu", "1").putExtra("opinion", "")).setup().get();
        assertEquals(View.GONE, signing.goSign.getVisibility());
        assertEquals("签约审核中", ((TextView) signing.findViewById(R.id.register_title)).getText().toString());
        signing.goHome.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(signing).getNextStartedActivity().getComponent().getClassName());
    }
}
