/*
 * Tests the settings screen's notification switches and its password change. setUp logs in and
 * builds SetUpActivity before each test, and tearDown restarts the server afterwards, so a changed
 * password or a toggled switch does not carry over into later tests. Both tests confirm the effect
 * by querying the server through the app's Retrofit service, not by looking at the screen's state.
 */
package com.dalsadex.okwinservice.ui.personalcenter.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.LoginBody;
import com.dalsadex.okwinservice.bean.SwitchBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterSwitch;
import com.dalsadex.okwinservice.utils.AesUtils;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J47: the notification switches and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    private SetUpActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
        // The activity is built after login, so its first switch request runs as the partner.
        activity = Robolectric.buildActivity(SetUpActivity.class, new Intent(MyApplication.context, SetUpActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        // Restarting after the test undoes the password and switch changes the test made on the
        // server.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    /**
     * Fetches the switches of type "2" for the userId stored in preferences and returns the value
     * stored for the named field; throws AssertionError when no switch has that field.
     */
    private static boolean stored(String field) {
        for (SwitchBean bean : RetrofitManager.getInstance(RetrofitApiService.class)
                .getSwitchStatu(PreferenceUtil.get("userId", "").toString(), "2").blockingFirst().aaData) {
            if (bean.field.equals(field)) {
                return bean.value;
            }
        }
        throw new AssertionError("no switch " + field);
    }

    @Test
    public void aToggledSwitchIsStored() throws Exception {
        AdapterSwitch adapter = (AdapterSwitch) activity.mSwitchRV.getAdapter();
        AppTestSupport.waitFor(() -> adapter.getItemCount() > 0);
        SwitchBean first = adapter.mDatas.get(0);
        // The server value before the click; the switch on screen must start from it.
        boolean before = stored(first.field);

        // Measuring and laying out the list binds row 0's view holder, which would otherwise be
        // null.
        activity.mSwitchRV.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mSwitchRV.layout(0, 0, 1080, 1920);
        Switch toggle = activity.mSwitchRV.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_switch_value);
        assertEquals(first.label, ((TextView) activity.mSwitchRV.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.adapter_switch_label)).getText().toString());
        assertEquals(before, toggle.isChecked());
        toggle.performClick();
        // One click must store the opposite value; this polls the server until it changes.
        AppTestSupport.waitFor(() -> stored(first.field) != before);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        activity.oldPwdEt.setText("wrong");
        activity.newPwdEt.setText("654321");
        activity.pwdBt.performClick();
        // A wrong old password is refused; the new password stays in newPwdEt for the retry on the
        // next click.
        AppTestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        activity.oldPwdEt.setText(AppTestSupport.PARTNER_PASSWORD);
        activity.pwdBt.performClick();
        AppTestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A state of 0 is the success the test expects; the old password must now give a nonzero
        // state.
        assertEquals(0, login("654321"));
        assertTrue(login(AppTestSupport.PARTNER_PASSWORD) != 0);
    }

    /**
     * Logs in straight through the API with the partner's mobile number and the given password,
     * AES-encrypted and trimmed, with area code "86", and returns the response state.
     */
    private static int login(String password) {
        LoginBody body = new LoginBody();
        body.loginName = AppTestSupport.PARTNER_MOBILE;
        body.password = AesUtils.encrypt(password.getBytes()).trim();
        body.mobileAreaCode = "86";
        return RetrofitManager.getInstance(RetrofitApiService.class).login(null, body).blockingFirst().getState();
    }
}
