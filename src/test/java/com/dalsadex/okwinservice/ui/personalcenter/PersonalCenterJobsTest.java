/*
 * Robolectric tests for the personal centre and the screens it opens: the member summary and sign
 * status, the hotline and online service, the deposit information dialog, the menu entries,
 * profile editing and the download centre. setUp gives each test a restarted server and a
 * logged-in seeded partner, and stores the member levels in MyApplication where the centre reads
 * them. The centre sends several requests whose replies come back in any order, so open() waits
 * for the member bean and a closed loading dialog, and tapUntil taps again until the dialog shows
 * the expected text. Download tests write files straight into FileUtil.getPath() and set their
 * modification times.
 */
package com.dalsadex.okwinservice.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.login.RegisterSuccessActivity;
import com.dalsadex.okwinservice.ui.personalcenter.complaint.ComplaintManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.finance.FinanceManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.DownloadCenterActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.FeedbackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.HelpCenterActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.InformationActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.IntegralActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.TbsReadActivity;
import com.dalsadex.okwinservice.ui.personalcenter.setup.SetUpActivity;
import com.dalsadex.okwinservice.ui.personalcenter.ticket.TicketingManagerActivity;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;


/** J36 profile summary, J37 customer service, J38 deposit info, the menu, J44 downloads, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {

    @Before
    public void setUp() throws Exception {
        // The server is restarted before logging in, because the login request needs it running.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        AppTestSupport.resetEventBus();
        // Home loads the member levels before it offers the personal centre (HomeActivity.initData).
        MyApplication.setLevelColumn(RetrofitManager.getInstance(RetrofitApiService.class).getColumn("MEMBER_LEVEL").blockingFirst().aaData);
    }

    /**
     * Returns once the member bean is set and the latest dialog, the loading dialog, has closed.
     * It therefore depends on the centre showing that dialog when it opens.
     */
    private static PersonalCenterActivity open() throws Exception {
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppTestSupport.waitFor(() -> activity.bean != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * Lays the list out at exactly 1080 by 1920 so holders exist for every row that fits in that
     * height. Rows beyond it have no holder.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the row until its dialog shows the awaited text: the screen's replies arrive in any order. */
    private static Dialog tapUntil(View row, int id, String awaited) throws Exception {
        // Every poll taps the row again, so several dialogs can open. The latest one is returned
        // once its text matches.
        AppTestSupport.waitFor(() -> {
            row.performClick();
            return awaited.equals(text(ShadowDialog.getLatestDialog(), id));
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void summaryShowsTheMemberAndOpensItsSignStatus() throws Exception {
        PersonalCenterActivity activity = open();
        // The nickname and level come from the member bean, and the level name comes from the
        // member levels loaded in setUp.
        assertEquals("张合伙", activity.mNickName.getText().toString());
        assertEquals("银牌合伙人", activity.mLevel.getText().toString());
        assertEquals("已签约", activity.signStatu.getText().toString());
        // Opening the centre also stores the user id and nickname in preferences.
        assertEquals(activity.bean.getUser().getUserId(), PreferenceUtil.get("userId", ""));
        assertEquals("张合伙", PreferenceUtil.get("nickname", ""));
        activity.signLayout.performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), status.getComponent().getClassName());
        // A signed member passes statu "2" and an empty opinion to the status screen.
        assertEquals("2", status.getStringExtra("statu"));
        assertEquals("", status.getStringExtra("opinion"));

        // Refusing the application with a reason on the server and reopening the centre changes
        // the status, and the status screen shows the reason after a fixed prefix.
        AppTestSupport.server().reviewSignUp(AppTestSupport.PARTNER_MOBILE, false, "营业执照不清晰");
        activity = open();
        assertEquals("已驳回", activity.signStatu.getText().toString());
        activity.signLayout.performClick();
        status = shadowOf(activity).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(RegisterSuccessActivity.class, status).setup().get();
        assertEquals("驳回原因：营业执照不清晰", ((TextView) shown.findViewById(R.id.register_two_content)).getText().toString());
    }

    @Test
    public void centreOpensWithoutTheLevelsOrTheServer() throws Exception {
        // Home's level request failed: the member shows without a level
        MyApplication.setLevelColumn(null);
        AppTestSupport.withoutCrash(() -> {
            // With no levels stored the centre still fills in the member.
            assertEquals("张合伙", open().mNickName.getText().toString());
            AppTestSupport.server().stop();
            // A second centre opened after the server stops sends requests that all fail.
            Robolectric.buildActivity(PersonalCenterActivity.class).setup();
            // every request fails at once: half a second after the first failure all their replies are in
            long settled = System.currentTimeMillis() + 500;
            AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && System.currentTimeMillis() > settled);
            return null;
        });
        // The last failure leaves the network-failure message as the latest toast.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotlineIsCalledOnceCallPhoneIsGranted() throws Exception {
        PersonalCenterActivity activity = open();
        // Waits until the service dialog shows the hotline number as its first option.
        Dialog dialog = tapUntil(activity.mServiceLayout, R.id.dialog_service_one, "400-800-8888");

        // Asked and refused: no call.
        dialog.findViewById(R.id.dialog_service_one).performClick();
        assertFalse(dialog.isShowing());
        Intent ask = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the permission is granted, the same tap starts a call to the hotline number as a
        // tel: Uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.mServiceLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_one).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-800-8888"), call.getData());
    }

    @Test
    public void onlineServiceChatsWithAPlatformAccount() throws Exception {
        PersonalCenterActivity activity = open();
        // Fetches the same platform account list the dialog shows, so the expected name and chat
        // account come from the server rather than from the test.
        IMDetailBean platform = RetrofitManager.getInstance(RetrofitApiService.class).getIM(false, "1", "0").blockingFirst().aaData.get(0);
        // Taps until the online-service dialog's list has loaded at least one account, because the
        // list fills from a server reply.
        AppTestSupport.waitFor(() -> {
            activity.mServiceLayout.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_two).performClick();
            return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_uini_rv)).getAdapter().getItemCount() > 0;
        });
        Dialog im = ShadowDialog.getLatestDialog();
        RecyclerView rv = im.findViewById(R.id.dialog_uini_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        TextView name = row(rv, 0).findViewById(R.id.adapter_home_uinit_text);
        assertEquals(platform.name, name.getText().toString());
        // Tapping the account's name closes the dialog and opens a one-to-one chat with that
        // account's chat id. Chat login uses the id stored in preferences.
        name.performClick();
        assertFalse(im.isShowing());
        assertEquals(platform.userDTO.userIntegrateAccountEntity.yunxinAccId, NimUIKit.lastChatAccount);
        assertEquals(SessionTypeEnum.P2P, NimUIKit.lastChatSessionType);
        assertEquals(PreferenceUtil.get("yunxinAccId", ""), NimUIKit.loginInfo.getAccount());
    }

    @Test
    public void depositInformationShowsTheFourConfiguredTexts() throws Exception {
        PersonalCenterActivity activity = open();
        // The fourth text is the one awaited, because all four texts arrive in the same reply and
        // the other three are read from the same dialog.
        Dialog sofa = tapUntil(activity.mSecurityLayout, R.id.dialog_four, "平台 7x24 小时客服");
        assertEquals("新用户首单免服务费", text(sofa, R.id.dialog_one));
        assertEquals("邀请好友得积分", text(sofa, R.id.dialog_two));
        assertEquals("金牌合伙人专享订单", text(sofa, R.id.dialog_three));
        // Tapping the dialog's layout closes it.
        sofa.findViewById(R.id.dialog_sofa_ll).performClick();
        assertFalse(sofa.isShowing());
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        PersonalCenterActivity activity = open();
        // Pairs each menu view with the screen it should start. Each screen is also set up so it
        // is checked to open with the intent it was given.
        Object[][] entries = {{activity.mFinanceLayout, FinanceManagerActivity.class}, {activity.mTicketLayout, TicketingManagerActivity.class},
                {activity.mIntegralRL, IntegralActivity.class}, {activity.mComplaintLayout, ComplaintManagerActivity.class},
                {activity.mFeedbackLayout, FeedbackActivity.class}, {activity.helpLayout, HelpCenterActivity.class},
                {activity.mSetUpLayout, SetUpActivity.class}, {activity.downLayout, DownloadCenterActivity.class},
                {activity.mPersonInformation, InformationActivity.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) entry[1], intent).setup().get();
            // The information screen starts with the member's current nickname.
            if (screen instanceof InformationActivity) {
                assertEquals("张合伙", ((EditText) screen.findViewById(R.id.information_name)).getText().toString());
            }
        }
        // The order entry opens the order screen at tab position 0.
        activity.mOrderLayout.performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("position", -1));
    }

    @Test
    public void profileChangesMadeInInformationShowOnReturn() throws Exception {
        PersonalCenterActivity activity = open();
        activity.mPersonInformation.performClick();
        // The information screen keeps running on top of the centre, so the centre's own views can
        // be checked while it is still open.
        ActivityController<InformationActivity> information = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        InformationActivity screen = information.get();
        // The head picture comes from the album, which is the dialog's second option, answered
        // with a file written to the cache.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.information_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_two).performClick();
        File picture = file(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The new head reaches the centre while the information screen is still open. The check
        // reads the file the centre's Glide request loads.
        AppTestSupport.waitFor(() -> String.valueOf(glideModel(activity.mHeadImg)).endsWith("/me.png"));

        ((EditText) screen.findViewById(R.id.information_name)).setText("小张");
        // Saving finishes the information screen, and the centre then shows the new nickname.
        screen.findViewById(R.id.information_save).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("小张", activity.mNickName.getText().toString());
    }

    /** What the head's Glide request loads. */
    private static Object glideModel(View view) throws Exception {
        // Glide stores its request under this tag when it loads into the view. The request's
        // private model field holds what is being loaded, for example a value ending in "/me.png".
        // If there is no request yet, this returns null.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static File file(File dir, String name) throws Exception {
        // The file's content is its own name in UTF-8, so no file is empty.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    private static boolean shows(View view, String text) {
        // A text counts only if it is shown, meaning it and all its parents are visible, and its
        // text matches exactly. Group views are searched child by child, depth first.
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static View fileLine(DownloadCenterActivity activity, int group, int line) {
        RecyclerView rv = activity.findViewById(R.id.down_file_rv);
        // Returns a single file line: group picks the list row, a day, and line picks the child
        // inside that row.
        return ((ViewGroup) row(rv, group).findViewById(R.id.adapter_down_file_ll)).getChildAt(line);
    }

    @Test
    public void downloadsAreGroupedByDayOpenedAndDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(FileUtil.getPath());
        File report = file(dir, "report.pdf"), photo = file(dir, "photo.png"), old = file(dir, "old.txt");
        // report and photo are one minute apart and old is much earlier, so the centre shows two
        // day groups, with two lines in the group at position 0.
        report.setLastModified(1700000000000L);
        photo.setLastModified(1700000000000L + 60000);
        old.setLastModified(1600000000000L);

        DownloadCenterActivity activity = Robolectric.buildActivity(DownloadCenterActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.down_file_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) row(rv, 0).findViewById(R.id.adapter_down_file_ll)).getChildCount());

        View reportLine = null, photoLine = null;
        // The lines are matched by name, so the test does not rely on their order within the day.
        for (int i = 0; i < 2; i++) {
            View line = fileLine(activity, 0, i);
            String name = ((TextView) line.findViewById(R.id.adapter_down_file_name)).getText().toString();
            if (name.equals("report.pdf")) reportLine = line; else photoLine = line;
        }
        // A pdf opens one preview screen with the file's path.
        reportLine.findViewById(R.id.adapter_down_file_name).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(TbsReadActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(report.getPath(), preview.getStringExtra("path"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A png cannot be previewed, so it shows a toast and starts nothing.
        photoLine.findViewById(R.id.adapter_down_file_name).performClick();
        assertEquals("暂不支持该类型文件预览", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Deleting removes the file from disk and its line from the group.
        photoLine.findViewById(R.id.adapter_down_file_del).performClick();
        assertFalse(photo.exists());
        assertEquals(1, ((ViewGroup) row(rv, 0).findViewById(R.id.adapter_down_file_ll)).getChildCount());
    }

    @Test
    public void aDownloadCentreLeftEarlierOpensNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file(new File(FileUtil.getPath()), "report.pdf");
        // A first centre is created and destroyed before the second one opens over the same
        // folder.
        Robolectric.buildActivity(DownloadCenterActivity.class).setup().pause().stop().destroy();
        DownloadCenterActivity activity = Robolectric.buildActivity(DownloadCenterActivity.class).setup().get();
        // A single tap starts exactly one preview, so the destroyed centre does not also react to
        // it.
        fileLine(activity, 0, 0).findViewById(R.id.adapter_down_file_name).performClick();
        assertEquals(TbsReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyDownloadFolderSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no files in the folder, the list has no rows and the empty view's 暂无数据 text is
        // visible.
        DownloadCenterActivity activity = Robolectric.buildActivity(DownloadCenterActivity.class).setup().get();
        assertTrue(shows(activity.findViewById(R.id.down_file_empty), "暂无数据"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.down_file_rv)).getAdapter().getItemCount());
    }
}
