/*
 * Drives the help centre, feedback, profile and file preview screens against the restarted test
 * server. Pickers are answered through Robolectric shadows with files written to the cache
 * directory. Stored results are read either through the app's Retrofit service or straight from
 * server.Store's private lists by reflection. Events collects EventBusInformationBean and
 * EventBusHead posts in a single ordered list, which the profile test uses to learn the uploaded
 * head URL and to check the save notice. setUp restarts the server, logs in and grants the camera
 * and storage permissions before any screen is built.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.eventbus.EventBusHead;
import com.dalsadex.okwinservice.eventbus.EventBusInformationBean;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J29 file preview, J41 profile, J45 feedback, J46 help centre, driven against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterScreensTest {

    /**
     * Both event types go into one list, so tests can check which came first.
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(EventBusInformationBean event) {
            posted.add(event);
        }

        @Subscribe
        public void on(EventBusHead event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
        AppTestSupport.loginAsPartner();
        // The permissions are granted on the application shadow, so permission checks from any of
        // the activities pass.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Writes the content as UTF-8 into the cache directory, overwriting any earlier file of the
     * same name.
     */
    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Answers the picker the screen started last with the given file. */
    private static void pick(Activity activity, File file) {
        // The preceding click must have started a picker; otherwise
        // getNextStartedActivityForResult gives null and this throws NullPointerException.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Reads the server's private list field of that name by reflection; a wrong name throws
     * NoSuchFieldException, and an index past the end throws IndexOutOfBoundsException.
     */
    private static JsonObject stored(String listName, int index) throws Exception {
        Field field = server.Store.class.getDeclaredField(listName);
        field.setAccessible(true);
        return ((List<JsonObject>) field.get(AppTestSupport.server())).get(index);
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying the list out at 1080x1920 makes it bind its view holders; a
        // position outside that area still gives null, and the itemView access then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void helpCentreListsTheQuestionsAndOpensOneArticle() throws Exception {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView common = activity.findViewById(R.id.help_center_vp).findViewById(R.id.commom_problem_rv);
        // The first tab's list holds three questions once loaded.
        AppTestSupport.waitFor(() -> common.getAdapter().getItemCount() == 3);
        assertEquals("常见问题", activity.mTab.getTabAt(0).getText().toString());
        assertEquals("账户管理", activity.mTab.getTabAt(1).getText().toString());

        row(common, 0).findViewById(R.id.adapter_problem_title).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProblemDetaiActivity.class.getName(), article.getComponent().getClassName());
        // The "url" extra carries the article text itself, not a link.
        assertEquals("在订单详情页点击“申请退单”并填写原因，其他各方同意后订单退单。", article.getStringExtra("url"));

        ProblemDetaiActivity detail = Robolectric.buildActivity(ProblemDetaiActivity.class, article).setup().get();
        // The detail screen loads that text as data into its WebView, so it shows up in
        // getLastLoadData rather than as a loaded URL.
        assertEquals(article.getStringExtra("url"), shadowOf(detail.webView).getLastLoadData().data);
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentWithItsPicture() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.subText.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // Row 0 of the image list is the add control; after one picture is picked, the test
        // expects two items.
        row(activity.imgRV, 0).findViewById(R.id.adapter_add_img).performClick();
        pick(activity, file("screen.png", "picture bytes"));
        AppTestSupport.waitFor(() -> activity.imgRV.getAdapter().getItemCount() == 2);
        activity.contentEdit.setText("订单列表加载太慢");
        activity.subText.performClick();
        AppTestSupport.waitFor(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reads the first feedback record straight from the server's "feedbacks" list, not through
        // the app.
        JsonObject feedback = stored("feedbacks", 0);
        assertEquals("订单列表加载太慢", feedback.get("feedback").getAsString());
        JsonObject picture = feedback.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("screen.png", picture.get("fileName").getAsString());
        // The picture is uploaded before the feedback is sent, so its stored URL points under the
        // server's files/ path.
        assertTrue(picture.get("fileUrl").getAsString().startsWith(AppTestSupport.server().baseUrl() + "files/"));
    }

    @Test
    public void profileSavesTheNicknameAndTheHeadPicture() throws Exception {
        // The profile screen takes the user bean from the "bean" extra, so the test fetches it
        // from the server first, as a caller would.
        UserInformationBean bean = RetrofitManager.getInstance(RetrofitApiService.class).getUserInformation().blockingFirst().aaData;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("bean", bean);
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        assertEquals(bean.getUser().getNickName(), activity.nameEdit.getText().toString());

        activity.headImg.performClick();
        // The dialog's second option starts the picker that is answered on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_two).performClick();
        pick(activity, file("head.png", "head bytes"));
        // The head picture upload posts EventBusHead; its headUrl ends with the uploaded file's
        // name.
        AppTestSupport.waitFor(() -> !events.posted.isEmpty());
        String headUrl = ((EventBusHead) events.posted.get(0)).headUrl;
        assertTrue(headUrl.endsWith("/head.png"));

        ((EditText) activity.findViewById(R.id.information_name)).setText("新昵称");
        activity.saveText.performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        // Saving posts EventBusInformationBean after the earlier head event, so it sits at index
        // 1.
        assertTrue(events.posted.get(1) instanceof EventBusInformationBean);
        // Besides the server, the new nickname is kept in local preferences.
        assertEquals("新昵称", PreferenceUtil.get("nickname", "").toString());
        UserInformationBean saved = RetrofitManager.getInstance(RetrofitApiService.class).getUserInformation().blockingFirst().aaData;
        assertEquals("新昵称", saved.getUser().getNickName());
        // The URL from the head upload is what the server stored as the user's filePath.
        assertEquals(headUrl, saved.getUser().getFilePath());
    }

    @Test
    public void previewShowsALocalFileInTheWebView() throws Exception {
        File file = file("notes.txt", "plain text");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TbsReadActivity.class).putExtra("path", file.getPath());
        TbsReadActivity activity = Robolectric.buildActivity(TbsReadActivity.class, intent).setup().get();
        FrameLayout container = activity.findViewById(R.id.tbs_read_container);
        // The title is taken from the last segment of the given path.
        assertEquals("notes.txt", activity.titleText.getText().toString());
        // A local file is shown directly: the WebView added as the container's first child loads
        // the file's URI.
        assertEquals(Uri.fromFile(file).toString(), shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void previewDownloadsAServerFileFirst() throws Exception {
        // storeFile puts the bytes on the server and returns the URL the screen downloads from.
        String url = AppTestSupport.server().storeFile("图纸-7.txt", "from the server".getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TbsReadActivity.class).putExtra("path", url);
        TbsReadActivity activity = Robolectric.buildActivity(TbsReadActivity.class, intent).setup().get();
        assertEquals("图纸-7.txt", activity.titleText.getText().toString());
        // Robolectric does not run a started service by itself: FileDownloader's, asked for by the
        // download, is run here.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, new Intent()).create().startCommand(0, 1);
        FrameLayout container = activity.findViewById(R.id.tbs_read_container);
        // FileDownloader hands its callbacks to the main thread a few milliseconds later.
        AppTestSupport.waitFor(() -> {
            // Each poll advances the main looper by 50 ms, so the delayed callbacks run and the
            // WebView can be added.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return container.getChildCount() == 1;
        });
        String shown = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
        assertNotNull(shown);
        // The loaded URL points at the downloaded copy, so its content can be compared with what
        // the server holds.
        File downloaded = new File(Uri.parse(shown).getPath());
        assertEquals("from the server", new String(java.nio.file.Files.readAllBytes(downloaded.toPath()), "UTF-8"));
    }
}
