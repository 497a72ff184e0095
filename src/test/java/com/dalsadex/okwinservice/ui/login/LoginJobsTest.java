/*
 * Runs the login, agreement, register and password-reset screens under Robolectric against the
 * test server, which both setUp and tearDown restart. The helpers type into EditTexts, tap buttons
 * and wait on the main looper until the page finishes or a toast appears. The tests then check
 * toasts, started Intents and the session values left in PreferenceUtil. Some tests swap an
 * activity's mViewModel for a LoginViewModel subclass that returns a fixed LiveData reply, or
 * remove entries from the server's Store by reflection. stepTwo follows the real path from login
 * through step one, so the server has sent a code before step two opens.
 */
package com.dalsadex.okwinservice.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.AgreementContentBean;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.net.Constant;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.WebViewActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import server.Store;

/** J3 log in, J4/J5 agreement and privacy policy, J6 register, J7 reset password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetEventBus();
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        // J6/J7 add an account and change the partner's password: later classes get the seed again
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    /**
     * A missing key reads as "", which the tests treat as not stored.
     */
    private static String pref(String key) {
        return PreferenceUtil.get(key, "").toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the form, ticks the agreement and taps log in; the reply is waited for. */
    static void logIn(LoginActivity activity, String mobile, String password) throws Exception {
        // Toasts are cleared first, so a toast seen while waiting belongs to this attempt.
        ShadowToast.reset();
        type(activity, R.id.login_user_name, mobile);
        type(activity, R.id.login_user_pwd, password);
        ((CheckBox) activity.findViewById(R.id.login_agreement_cb)).setChecked(true);
        activity.findViewById(R.id.login_bt).performClick();
        AppTestSupport.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    /** From the login screen through RegisterOneStepActivity to the second step, as the user goes. */
    private static ActivityController<RegisterTwoStepActivity> stepTwo(int button, String mobile) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The button tapped decides the flow: login_register_bt leads to the register page and
        // login_forget_pwd to the reset page.
        login.findViewById(button).performClick();
        RegisterOneStepActivity one = open(RegisterOneStepActivity.class, shadowOf(login).getNextStartedActivity());
        type(one, R.id.register_one_mobile_et, mobile);
        one.findViewById(R.id.register_one_bt).performClick();
        // Waits for step one to finish, after which the server holds a code for the number.
        AppTestSupport.waitFor(one::isFinishing);
        // Returns the controller rather than the activity, so a caller can drive the lifecycle
        // later.
        return Robolectric.buildActivity(RegisterTwoStepActivity.class, shadowOf(one).getNextStartedActivity()).setup();
    }

    /**
     * Does not wait: a password mismatch is toasted at once, while callers wait for server replies
     * themselves.
     */
    private static void submit(RegisterTwoStepActivity activity, String code, String pwd, String pwdAgain) {
        ShadowToast.reset();
        type(activity, R.id.register_code_et, code);
        type(activity, R.id.register_pwd_one_et, pwd);
        type(activity, R.id.register_pwd_two_et, pwdAgain);
        activity.findViewById(R.id.register_bt).performClick();
    }

    @Test
    public void partnerLogsInAndLandsOnHomeWithTheSessionStored() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        ImageView logo = activity.findViewById(R.id.login_logo);
        // Glide's picture is cropped to the 80px view; the launcher-icon placeholder is 16px
        AppTestSupport.waitFor(() -> !pref("personHeand").isEmpty() && !pref("homeLogo").isEmpty()
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == logo.getWidth());
        assertTrue(pref("loginLogo").endsWith("/logo.png"));
        assertTrue(pref("homeLogo").endsWith("/logo.png"));
        assertTrue(pref("factoryHead").endsWith("/head.png"));
        assertTrue(pref("personHeand").endsWith("/head.png"));

        TextView button = activity.findViewById(R.id.login_bt);
        type(activity, R.id.login_user_name, AppTestSupport.PARTNER_MOBILE);
        // With only the mobile filled in, the button stays disabled. It enables once a password is
        // typed too.
        assertFalse(button.isEnabled());
        logIn(activity, AppTestSupport.PARTNER_MOBILE, "111111");
        assertTrue(button.isEnabled());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves no token behind.
        assertEquals("", pref("token"));

        logIn(activity, AppTestSupport.PARTNER_MOBILE, AppTestSupport.PARTNER_PASSWORD);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("P001", pref("code"));
        assertTrue(pref("userId").startsWith("U"));
        assertTrue(pref("yunxinAccId").startsWith("yx"));
        assertEquals("1", pref("project_manage_add_11"));
        assertEquals(AppTestSupport.PARTNER_MOBILE, pref("mobile"));
        // the stored token is the session the server knows
        assertEquals(0, RetrofitManager.getInstance(RetrofitApiService.class).getUserInformation().blockingFirst().state);
    }

    @Test
    public void onlyAPartnerAccountIsLetIn() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        type(activity, R.id.login_user_name, AppTestSupport.PARTNER_MOBILE);
        type(activity, R.id.login_user_pwd, AppTestSupport.PARTNER_PASSWORD);
        // Tapped without ticking the agreement. The hint toast is checked immediately, with no
        // wait, so the check happens before any request.
        activity.findViewById(R.id.login_bt).performClick();
        assertEquals(activity.getString(R.string.login_agreement_hint), ShadowToast.getTextOfLatestToast());

        // An account that is not a partner gets the no_login toast. The page stays open, nothing
        // is started, and neither token nor userId is stored.
        logIn(activity, "13800000004", AppTestSupport.PARTNER_PASSWORD);
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", pref("token"));
        assertEquals("", pref("userId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pictureListsLeftEmptyKeepTheLoginScreenUp() throws Exception {
        // Store keeps its configuration entries in a private list named dics. The field is read
        // from the running server object, so that object must be a Store. The removal lasts only
        // until the next restart.
        Field dics = Store.class.getDeclaredField("dics");
        dics.setAccessible(true);
        // no login logo (23) and no home logo (5) configured any more
        ((List<JsonObject>) dics.get(AppTestSupport.server())).removeIf(d -> "HOME_DYNAMIC_CONF".equals(d.get("dataType").getAsString())
                && ("23".equals(d.get("dataKey").getAsString()) || "5".equals(d.get("dataKey").getAsString())));
        // A stale value is stored first, so the wait below shows that an empty list clears
        // homeLogo instead of simply leaving it unwritten.
        PreferenceUtil.put("homeLogo", "old.png");
        AppTestSupport.withoutCrash(() -> {
            LoginActivity activity = open(LoginActivity.class, new Intent());
            AppTestSupport.waitFor(() -> pref("homeLogo").isEmpty());
            assertEquals("", pref("loginLogo"));
            assertFalse(activity.isFinishing());
            return null;
        });
    }

    @Test
    public void loginReplyWithoutASessionUserLandsOnHomeWithoutAnEarlierCode() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        // A code from an earlier session is stored first. The reply has loginUser but no
        // sessionUser, and the assertions expect that code to be cleared rather than kept.
        PreferenceUtil.put("code", "P001");
        // Gson reads this JSON leniently, with single quotes and unquoted keys.
        LoginBean reply = new Gson().fromJson("{state:0,token:'t9',loginUser:{typeId:'2',userId:'U9'},integrateAccount:{}}", LoginBean.class);
        // The stub is put in after setup and before the tap. Its LiveData already holds the reply.
        activity.mViewModel = new LoginViewModel() {
            @Override
            public LiveData<LoginBean> login(String loginName, String password, String registrationId) {
                return new MutableLiveData<>(reply);
            }
        };
        logIn(activity, AppTestSupport.PARTNER_MOBILE, AppTestSupport.PARTNER_PASSWORD);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("t9", pref("token"));
        assertEquals("", pref("code"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void agreementRowShowsWithoutScrollingOnA640dpScreen() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        View row = (View) activity.findViewById(R.id.login_agreement_cb).getParent();
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when nothing of the row shows. Equal heights mean no
        // part of the row is cut off.
        assertTrue(row.getGlobalVisibleRect(shown));
        assertEquals(row.getHeight(), shown.height());
    }

    @Test
    public void agreementAndPrivacyPolicyOpenInTheWebView() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        TextView agreement = activity.findViewById(R.id.login_agreement_cotnent);
        // The link text comes from the server, so it is waited for before tapping.
        AppTestSupport.waitFor(() -> agreement.getText().toString().endsWith("《用户服务协议》"));
        // the body arrives after the title: tap until it opens
        AppTestSupport.waitFor(() -> {
            agreement.performClick();
            // peek leaves the Intent queued, so getNextStartedActivity below can take it.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户服务协议", open.getStringExtra("title"));
        WebViewActivity web = open(WebViewActivity.class, open);
        assertEquals("用户服务协议", text(web, R.id.title_text));
        // The agreement body is loaded into the WebView as HTML data, not as a URL.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意遵守平台规则"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-start guard
        activity.findViewById(R.id.login_agreement_content_two).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        web = open(WebViewActivity.class, privacy);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The privacy policy is loaded as a URL under BASE_URL.
        assertEquals(Constant.BASE_URL + "app/#/protocol", url);
        // A real HTTP request checks that the server answers that address with 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void agreementInTheDocumentedShapeShowsItsHtmlAsItIs() {
        // The percent sign, hash and newline are kept so the assertion shows the HTML reaches the
        // WebView unchanged, character for character.
        String html = "<p>Okwin服务协议 100% #1</p>\n";
        // The JSON key Content starts with a capital letter. The whole bean is then passed as the
        // "content" extra.
        AgreementContentBean sample = new Gson().fromJson("{title:'Okwin服务协议',Content:'" + html + "'}", AgreementContentBean.class);
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("title", sample.title).putExtra("content", sample));
        assertEquals(html, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewAccountInAndShowsSuccess() throws Exception {
        ActivityController<RegisterTwoStepActivity> screen = stepTwo(R.id.login_register_bt, "13900000077");
        RegisterTwoStepActivity activity = screen.get();
        assertEquals("注册", text(activity, R.id.title_text));
        String code = AppTestSupport.server().verificationCode("13900000077");
        // A mismatch is refused by toast before any request, so it is checked at once and the page
        // stays open.
        submit(activity, code, "abc123", "abc124");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        submit(activity, code, "abc123", "abc123");
        // the page finishes on the register reply and Android destroys it before the login reply comes
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            while (!activity.isFinishing() && !shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Destroys the page the way the system would, so the login reply has to store the session
        // without it.
        screen.pause().stop().destroy();
        // userId is written by the login reply, which lands after the page is gone.
        AppTestSupport.waitFor(() -> !pref("userId").isEmpty());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        // A new account's status page gets statu "4" and an empty opinion. The account's code
        // starts with C, and its status on the server is "0".
        assertEquals("4", success.getStringExtra("statu"));
        assertEquals("", success.getStringExtra("opinion"));
        assertTrue(pref("code").startsWith("C"));
        assertEquals("13900000077", pref("mobile"));
        assertEquals("0", RetrofitManager.getInstance(RetrofitApiService.class).getUserInformation().blockingFirst().aaData.getStatus());
    }

    @Test
    public void loginAfterRegisteringWithoutASessionUserKeepsTheRegisteredCode() throws Exception {
        // Opened directly with the extras step one would pass, so no code request is made.
        RegisterTwoStepActivity activity = open(RegisterTwoStepActivity.class, new Intent().putExtra("mobile", "13900000079").putExtra("type", "1"));
        // The register reply carries sessionUser.typeCode C9 and the login reply has no
        // sessionUser, so the stored code can only come from registration.
        LoginBean registered = new Gson().fromJson("{state:0,token:'t8',sessionUser:{typeCode:'C9'}}", LoginBean.class);
        LoginBean reply = new Gson().fromJson("{state:0,token:'t9',loginUser:{typeId:'4',userId:'U9'},integrateAccount:{}}", LoginBean.class);
        activity.mViewModel = new LoginViewModel() {
            @Override
            public LiveData<LoginBean> register(String loginName, String password, String verification) {
                return new MutableLiveData<>(registered);
            }

            @Override
            public LiveData<LoginBean> login(String loginName, String password, String registrationId) {
                return new MutableLiveData<>(reply);
            }
        };
        // Any code works here because the view model is stubbed. Both LiveData already hold
        // values, so the preferences are written by the time submit returns.
        submit(activity, "123456", "abc123", "abc123");
        assertEquals("U9", pref("userId"));
        assertEquals("C9", pref("code"));
    }

    @Test
    public void registerWithAWrongCodeShowsTheServersMessage() throws Exception {
        RegisterTwoStepActivity activity = stepTwo(R.id.login_register_bt, "13900000078").get();
        // Picks a code sure to differ from the server's: "111111" when the server's code is
        // "000000", and "000000" otherwise.
        String wrong = "000000".equals(AppTestSupport.server().verificationCode("13900000078")) ? "111111" : "000000";
        submit(activity, wrong, "abc123", "abc123");
        // The refusal comes from the server, so the toast is waited for.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", pref("token"));
    }

    @Test
    public void resetWithAWrongCodeShowsTheServersMessage() throws Exception {
        RegisterTwoStepActivity activity = stepTwo(R.id.login_forget_pwd, AppTestSupport.PARTNER_MOBILE).get();
        String wrong = "000000".equals(AppTestSupport.server().verificationCode(AppTestSupport.PARTNER_MOBILE)) ? "111111" : "000000";
        submit(activity, wrong, "654321", "654321");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetPasswordWithTheResentCodeThenLogInWithTheNewOne() throws Exception {
        RegisterTwoStepActivity activity = stepTwo(R.id.login_forget_pwd, AppTestSupport.PARTNER_MOBILE).get();
        assertEquals("重置密码", text(activity, R.id.title_text));
        String first = AppTestSupport.server().verificationCode(AppTestSupport.PARTNER_MOBILE);
        // Taps resend, then waits until the server holds a different code, so the code submitted
        // next is the resent one.
        activity.findViewById(R.id.register_second).performClick();
        AppTestSupport.waitFor(() -> !first.equals(AppTestSupport.server().verificationCode(AppTestSupport.PARTNER_MOBILE)));

        submit(activity, AppTestSupport.server().verificationCode(AppTestSupport.PARTNER_MOBILE), "654321", "654321");
        // The reset reply arrives asynchronously. peek waits on it without taking the Intent.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Opened from the Intent the reset started. The old password is now refused and the new
        // one lets the partner in.
        LoginActivity again = open(LoginActivity.class, login);
        logIn(again, AppTestSupport.PARTNER_MOBILE, AppTestSupport.PARTNER_PASSWORD);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn(again, AppTestSupport.PARTNER_MOBILE, "654321");
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals("", pref("token"));
    }
}
