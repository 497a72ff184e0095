/*
 * Robolectric tests that drive the partner application from the first form screen, through the
 * work-entry screen, to the second picture step, and then read back what the server stored for the
 * member. The helpers fill fields by setting their text, pick an area by tapping the wheel picker,
 * and answer the album picker with a file written to the cache directory. They also measure and
 * lay out a RecyclerView so its rows exist before a test taps them. Each test gets a restarted
 * server before and after it. The member comes either from a freshly registered account or from
 * the seeded partner's login. Server replies arrive asynchronously, so every check that depends on
 * one polls through AppTestSupport.waitFor.
 */
package com.dalsadex.okwinservice.ui.login;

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
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.CodeBody;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.RegisterBody;
import com.dalsadex.okwinservice.bean.SignBean;
import com.dalsadex.okwinservice.bean.SignBody;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.adapter.SignAdapter;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterActivity;
import com.dalsadex.okwinservice.utils.AesUtils;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hkwl.wheelview.view.WheelView;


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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J9 apply to sign as partner (SignActivity, WorkActivity, SignTwoActivity), the permission and area picker stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {

    /**
     * Clears the event bus and stops, then restarts, the server, so each test starts from the
     * server's seeded data rather than from what an earlier test sent.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetEventBus();
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        // the applications sent here change the seeded partner's status
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    /**
     * Sets the text directly, with no key events, so any watcher on the field sees a single
     * change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent, so its
     * first requests are already sent when this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Granting both permissions up front lets the picture dialog go straight to the camera or
     * album instead of starting a permission request.
     */
    private static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A new account, registered and logged in as RegisterTwoStepActivity leaves it. */
    private static void newAccount(String mobile) {
        // Asks for a code first so the server has one to hand back through verificationCode, then
        // registers with the password encrypted and trimmed. It stores the returned token and the
        // session user's type code under "token" and "code". The first test later passes that code
        // to saved() as the member id.
        RetrofitApiService api = RetrofitManager.getInstance(RetrofitApiService.class);
        CodeBody code = new CodeBody();
        code.loginName = mobile;
        api.getCode(code).blockingFirst();
        RegisterBody body = new RegisterBody();
        body.loginName = mobile;
        body.password = AesUtils.encrypt(AppTestSupport.PARTNER_PASSWORD.getBytes()).trim();
        body.verification = AppTestSupport.server().verificationCode(mobile);
        LoginBean bean = api.register(body).blockingFirst();
        PreferenceUtil.put("token", bean.getToken());
        PreferenceUtil.put("code", bean.getSessionUser().getTypeCode());
    }

    /**
     * Searches only the most recently shown dialog, so it has to be called right after the tap
     * that opens the dialog.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * RecyclerView creates view holders only during layout, so it is measured 1080 wide and at
     * most 1920 high, then laid out at its measured height. A position that does not fit in that
     * height has no holder, and findViewHolderForAdapterPosition then returns null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the wheel the given number of rows below its middle, as a finger would. */
    private static void tapRowsBelow(WheelView wheel, int rows) {
        // Treats a fifth of the wheel's height as one row. For example, a 500-pixel wheel with
        // rows = 1 gives y = 250 + 100 = 350. Down and up share the same time and point, so the
        // wheel sees a tap rather than a drag.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Walks the tree depth first and stops at a matching view, so views of the same type nested
     * inside a match are not collected.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Country dialog, then the options picker: province and district one row down from the first. */
    private static void pickArea(SignActivity activity) {
        // Opens the country dialog and confirms it, which leaves the options picker as the latest
        // dialog.
        activity.findViewById(R.id.personal_address).performClick();
        dialogView(R.id.dialog_country_yes).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the picker's wheels are laid out. tapRowsBelow computes
        // its y from the wheel height, which is zero before layout.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        // Wheels 0 and 2 are moved one row each and wheel 1 is left at its first row. The first
        // test expects this to give 中国/广东省/深圳市/宝安区.
        tapRowsBelow((WheelView) wheels.get(0), 1);
        tapRowsBelow((WheelView) wheels.get(2), 1);
        List<View> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // Clicks every visible text reading 确定, which is how the picker's confirm button is found
        // without an id.
        for (View text : texts) {
            if ("确定".contentEquals(((TextView) text).getText())) {
                text.performClick();
            }
        }
    }

    /** Taps the picture view, chooses the album in the dialog and answers the album with a file. */
    private static void pickPicture(Activity activity, View picture, String name) throws Exception {
        // The dialog's second option opens the album through startActivityForResult.
        picture.performClick();
        dialogView(R.id.dialog_service_two).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric also records a for-result start in the plain started-activity list, so that
        // entry is drained here. Later getNextStartedActivity calls then see only the screens
        // opened afterwards.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Writes a small real file so the returned Uri points to readable content for the upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The latest dialog after the result is the loading dialog shown for the upload, and its
        // closing marks the server's reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !loading.isShowing()); // the upload's reply
    }

    /** The application the server keeps for a member. */
    private static SignBean.PartnerBean saved(String memberId) {
        // Asks the server with type "2" for the member's saved application and returns only the
        // partner part of the reply.
        return RetrofitManager.getInstance(RetrofitApiService.class).getSignContent("2", memberId).blockingFirst().aaData.partner;
    }

    /** Each saved file's type, with the keys of the scope entries: "1 8 62, ..." */
    private static String fileTypes(SignBean.PartnerBean partner) {
        // Joins the file types in saved order, each followed by a space. Types 6 and 7 also append
        // their msgOne. For example, a type-6 file whose msgOne is "2," adds "62, ".
        StringBuilder types = new StringBuilder();
        for (SignBean.FilesBean file : partner.files) {
            types.append(file.fileType).append("6".equals(file.fileType) || "7".equals(file.fileType) ? file.msgOne : "").append(' ');
        }
        return types.toString();
    }

    @Test
    public void newAccountFillsTheFormAddsAWorkEntrySendsTheApplicationAndLogsInOnceApproved() throws Exception {
        // The account is new, so its form starts empty and every field is filled by hand below.
        grantCameraAndStorage();
        newAccount("13900000055");
        SignActivity sign = open(SignActivity.class, new Intent());
        RecyclerView business = sign.findViewById(R.id.sign_yw_rv);
        RecyclerView process = sign.findViewById(R.id.sign_gy_rv);
        // Both scope lists load from the server. Their counts (5 business rows, 4 process rows)
        // show the replies have arrived before rows are tapped.
        AppTestSupport.waitFor(() -> business.getAdapter().getItemCount() == 5 && process.getAdapter().getItemCount() == 4);
        // With an empty form, the name check is the first to fail.
        sign.findViewById(R.id.sign_next).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        type(sign, R.id.personal_name_et, "李新");
        type(sign, R.id.personal_mobile, "13900000055");
        // Typed with a leading zero. The body checked below carries experience as "3".
        type(sign, R.id.sign_jy, "03");
        type(sign, R.id.personal_address_detail_et, "科技园 8 号");
        type(sign, R.id.person_discribe, "五金项目跟单");
        pickArea(sign);
        assertEquals("中国/广东省/深圳市/宝安区", text(sign, R.id.personal_address));
        ((RadioButton) sign.findViewById(R.id.sign_yes)).setChecked(true);
        sign.findViewById(R.id.sign_suppiler_rl).performClick();
        row((RecyclerView) dialogView(R.id.dialog_suppiler_rv), 1).findViewById(R.id.dialog_adapter_suppiler_text).performClick();
        assertEquals("华南五金冲压厂", text(sign, R.id.sign_suppiler_text));
        // Checks the second business-scope row and the third process-scope row, which saved()
        // later reports among the scope files.
        row(business, 1).findViewById(R.id.adapter_home_type_item).performClick();
        row(process, 2).findViewById(R.id.adapter_home_type_item).performClick();
        pickPicture(sign, sign.findViewById(R.id.personal_card_one), "id-front.png");

        // Work entries are added on their own screen. Saving with no company is refused first, and
        // saving with company and position finishes the screen and adds one row to the form's
        // list.
        sign.findViewById(R.id.sign_position_ll).performClick();
        WorkActivity work = open(WorkActivity.class, shadowOf(sign).getNextStartedActivity());
        work.findViewById(R.id.work_title_save).performClick();
        assertEquals("请输入公司", ShadowToast.getTextOfLatestToast());
        type(work, R.id.work_business, "华南五金冲压厂");
        type(work, R.id.work_position, "跟单员");
        work.findViewById(R.id.work_title_save).performClick();
        assertTrue(work.isFinishing());
        assertEquals(1, ((RecyclerView) sign.findViewById(R.id.sign_position_rv)).getAdapter().getItemCount());

        // Next starts the second step with the whole form passed as a serializable SignBody under
        // "body".
        sign.findViewById(R.id.sign_next).performClick();
        Intent next = shadowOf(sign).getNextStartedActivity();
        SignBody body = (SignBody) next.getSerializableExtra("body");
        // The district code follows from the district picked in pickArea, and the provider id
        // follows from the supplier row chosen.
        assertEquals("440306", body.districCode);
        assertEquals("F002", body.providerId);
        assertEquals("3", body.experience);
        assertEquals("华南五金冲压厂", body.onceOffice);

        SignTwoActivity two = open(SignTwoActivity.class, next);
        // Sending from the second step is asynchronous, so the test waits for the next started
        // screen, which is home.
        pickPicture(two, two.findViewById(R.id.sign_two_img), "main.png");
        two.findViewById(R.id.sign_next).performClick();
        AppTestSupport.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        Intent home = shadowOf(two).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        SignBean.PartnerBean saved = saved(PreferenceUtil.get("code", "").toString());
        assertEquals("李新", saved.name);
        // The id-card front is stored first and the main picture, type 5, last. The two scope
        // entries carry the keys of the rows checked above.
        assertEquals("1 8 62, 73, 5 ", fileTypes(saved));
        assertTrue(saved.files.get(0).fileUrl.endsWith("/id-front.png"));

        // Home has to load the member levels before its title opens the personal centre.
        HomeActivity homeActivity = open(HomeActivity.class, home);
        AppTestSupport.waitFor(() -> MyApplication.getLevelColumn() != null);
        homeActivity.findViewById(R.id.home_title_layout).performClick();
        PersonalCenterActivity centre = open(PersonalCenterActivity.class, shadowOf(homeActivity).getNextStartedActivity());
        TextView status = centre.findViewById(R.id.person_center_sign_statu);
        // Until the platform reviews it, the centre shows the application as being signed. Tapping
        // the status passes statu "1" to the next screen.
        AppTestSupport.waitFor(() -> status.getText().toString().equals(centre.getString(R.string.person_center_signing)));
        centre.findViewById(R.id.person_center_sign_layout).performClick();
        assertEquals("1", shadowOf(centre).getNextStartedActivity().getStringExtra("statu"));

        // approved by the platform, the account is a partner's and logs in here
        AppTestSupport.server().reviewSignUp("13900000055", true, "");
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginJobsTest.logIn(login, "13900000055", AppTestSupport.PARTNER_PASSWORD);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedApplicationFillsTheFormAndIsSentAgainWithoutItsMainPicture() throws Exception {
        // The seeded partner already has a saved application, so the form opens filled in from the
        // server.
        AppTestSupport.loginAsPartner();
        SignActivity sign = open(SignActivity.class, new Intent());
        RecyclerView works = sign.findViewById(R.id.sign_position_rv);
        // Waiting for one work row and four process rows shows the saved application and the scope
        // list have both loaded.
        AppTestSupport.waitFor(() -> works.getAdapter().getItemCount() == 1
                && ((RecyclerView) sign.findViewById(R.id.sign_gy_rv)).getAdapter().getItemCount() == 4);
        assertEquals("张合伙", text(sign, R.id.personal_name_et));
        assertEquals("中国/广东省/深圳市/南山区", text(sign, R.id.personal_address));
        assertEquals("鑫达精密模具厂", text(sign, R.id.sign_suppiler_text));

        sign.findViewById(R.id.sign_next).performClick();
        Intent next = shadowOf(sign).getNextStartedActivity();
        SignBody body = (SignBody) next.getSerializableExtra("body");
        // The saved area, supplier and company come through to the body unchanged.
        assertEquals("440305", body.districCode);
        assertEquals("F001", body.providerId);
        assertEquals("深圳智造科技有限公司", body.onceOffice);

        SignTwoActivity two = open(SignTwoActivity.class, next);
        // The delete mark shows because the saved application has a main picture. Removing it
        // means the resend has no type-5 file.
        assertEquals(View.VISIBLE, two.findViewById(R.id.del_img).getVisibility());
        two.findViewById(R.id.del_img).performClick();
        two.findViewById(R.id.sign_next).performClick();
        AppTestSupport.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);

        // No type 5 remains, and the saved scope entries are sent again as they were.
        assertEquals("1 2 8 61, 73, ", fileTypes(saved("P001")));

        // a work row tapped and confirmed is gone, and the form needs one again
        row(works, 0).performClick();
        dialogView(R.id.dialog_del_file).performClick();
        sign.findViewById(R.id.sign_next).performClick();
        // The other fields still pass, so the empty work list is the check that fails.
        assertEquals("请输入工作经验", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondStepShowsARefusalAndSendsOnlyTheNewMainPicture() throws Exception {
        grantCameraAndStorage();
        AppTestSupport.loginAsPartner();
        // Builds the second step's body by hand with one main-picture file already stored on the
        // server, which skips the first screen.
        SignBody body = new SignBody();
        body.id = "P001";
        body.type = "2";
        body.files = new ArrayList<>();
        SignBody.FileParam main = new SignBody.FileParam();
        main.fileType = "5";
        main.fileUrl = AppTestSupport.server().storeFile("old-main.png", new byte[]{1});
        body.files.add(main);
        // sent without a name, the application is refused
        SignTwoActivity refused = open(SignTwoActivity.class, new Intent().putExtra("body", body));
        refused.findViewById(R.id.sign_next).performClick();
        // The refusal is a server reply, so the test waits for its toast and then checks that no
        // screen was started.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请填写名称和联系电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());

        body.name = "张合伙";
        body.contactsMobile = AppTestSupport.PARTNER_MOBILE;
        // A fresh second step is opened with the body now holding the name and contact mobile.
        SignTwoActivity two = open(SignTwoActivity.class, new Intent().putExtra("body", body));
        pickPicture(two, two.findViewById(R.id.sign_two_img), "new-main.png");
        two.findViewById(R.id.sign_next).performClick();
        AppTestSupport.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        SignBean.PartnerBean saved = saved("P001");
        // Only the newly picked main picture is stored; the old main picture file is not sent
        // along with it.
        assertEquals("5 ", fileTypes(saved));
        assertTrue(saved.files.get(0).fileUrl.endsWith("/new-main.png"));
    }

    @Test
    public void savedApplicationAsksAgainForAnOversizedExperienceAndSendsNoSupplierOnNo() throws Exception {
        AppTestSupport.loginAsPartner();
        SignActivity sign = open(SignActivity.class, new Intent());
        AppTestSupport.waitFor(() -> ((RecyclerView) sign.findViewById(R.id.sign_position_rv)).getAdapter().getItemCount() == 1
                && ((RecyclerView) sign.findViewById(R.id.sign_gy_rv)).getAdapter().getItemCount() == 4);
        // An 11-digit experience is rejected with the industry-experience message, while "5"
        // passes.
        type(sign, R.id.sign_jy, "12345678901");
        sign.findViewById(R.id.sign_next).performClick();
        assertEquals("请输入行业经验", ShadowToast.getTextOfLatestToast());

        type(sign, R.id.sign_jy, "5");
        ((RadioButton) sign.findViewById(R.id.sign_no)).setChecked(true);
        sign.findViewById(R.id.sign_next).performClick();
        assertNull(((SignBody) shadowOf(sign).getNextStartedActivity().getSerializableExtra("body")).providerId);
    }

    @Test
    public void formOpenedWhileTheServerIsDownStaysUpAndSaysSo() throws Exception {
        AppTestSupport.loginAsPartner();
        // The server is stopped before the form opens, so every request the form makes fails.
        AppTestSupport.server().stop();
        try {
            // withoutCrash lets the test check that the failures leave the activity running. The
            // finally block brings the server back even if an assertion fails.
            AppTestSupport.withoutCrash(() -> {
                SignActivity sign = open(SignActivity.class, new Intent());
                // business scope, process scope, suppliers and areas each answer with a toast
                AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() >= 4);
                assertFalse(sign.isFinishing());
                return null;
            });
        } finally {
            AppTestSupport.restartServer();
        }
    }

    @Test
    public void aScopeBoxScrolledOntoAnUnchosenRowShowsItUnchecked() {
        // Records the keys the adapter reports: the first listener method adds a key and the
        // second removes it.
        List<String> chosen = new ArrayList<>();
        SignAdapter adapter = new SignAdapter(R.layout.adapter_sign, RuntimeEnvironment.getApplication(), new AdapterItemDoubleClickListener<OneColumnBean>() {
            @Override
            public void oneClickListener(OneColumnBean data, int position) {
                chosen.add(data.dataKey);
            }

            @Override
            public void twoClickListener(OneColumnBean data, int position) {
                chosen.remove(data.dataKey);
            }
        });
        adapter.addDatas(new Gson().fromJson("[{dataKey:'1',dataValue:'注塑加工'},{dataKey:'2',dataValue:'五金冲压'}]",
                new TypeToken<List<OneColumnBean>>() { }.getType()));
        // Marks the row with key "1" as chosen before any row is bound.
        adapter.setSelect(new String[]{"1"});
        // One holder is created with a plain FrameLayout as parent and then bound to both rows in
        // turn, just as a list reuses a holder that scrolls off screen.
        BaseHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1); // the same box, recycled for the second row
        assertFalse(((CheckBox) holder.getView(R.id.adapter_home_type_item)).isChecked());
        // Only the first listener method adds keys, so "1" was reported exactly once and nothing
        // was reported for "2".
        assertEquals("[1]", chosen.toString());
    }

    /** Taps the head picture, chooses the camera, and answers the permission request it makes. */
    private static void cameraAnswered(SignActivity sign, int... results) {
        // The camera option starts a permission request for result. It is answered with the
        // platform's request-permissions extras: names in the order camera, storage, and results
        // matched to them by position.
        sign.findViewById(R.id.personal_head_img).performClick();
        dialogView(R.id.dialog_service_one).performClick();
        Intent request = shadowOf(sign).getNextStartedActivityForResult().intent;
        shadowOf(sign).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void pictureAsksForCameraAndStorageAndOpensTheCameraOnlyWhenBothAreGranted() throws Exception {
        AppTestSupport.loginAsPartner();
        SignActivity sign = open(SignActivity.class, new Intent());
        // A single denied permission is enough to keep the camera closed and show the permission
        // toast.
        cameraAnswered(sign, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sign).getNextStartedActivityForResult());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-start guard
        cameraAnswered(sign, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // With both permissions granted, the camera is started for result with the image-capture
        // action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(sign).getNextStartedActivityForResult().intent.getAction());
    }
}
