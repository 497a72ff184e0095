/*
 * Exercises the complaint list and detail screens under Robolectric against the server that
 * AppTestSupport runs. setUp logs in as a partner and fills MyApplication's complaint status
 * dictionary, which the list's tabs need. The tests then drive ComplaintManagerActivity's tabs and
 * rows, open ComplaintDetailActivity with the very intent the list started, and confirm results by
 * reading the complaint back through RetrofitApiService. tearDown stops and restarts the server so
 * that a complaint handled in one test does not change the counts the next test waits for.
 */
package com.dalsadex.okwinservice.ui.personalcenter.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.AppTestSupport;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterComplaint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J43: complaints by status, one complaint, and handling it. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loginAsPartner();
        // HomeActivity loads the status tabs' dictionary before the personal centre can be opened.
        MyApplication.setComplaintStatu(RetrofitManager.getInstance(RetrofitApiService.class)
                .getColumn("COMPLAINT_STATUS").blockingFirst().aaData);
    }

    @After
    public void tearDown() {
        // The handling test moves a complaint from status "1" to "2"; without this restart a later
        // test would find one pending row fewer.
        AppTestSupport.server().stop();
        AppTestSupport.restartServer();
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so its view holders get bound; the
     * holder is dereferenced directly, so the position must fall within what fits on that screen.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void statusTabsFilterTheList() throws Exception {
        ComplaintManagerActivity activity = Robolectric.buildActivity(ComplaintManagerActivity.class,
                new Intent(MyApplication.context, ComplaintManagerActivity.class)).setup().get();
        // The first tab waits for both seeded complaints, with no status filter.
        AppTestSupport.waitFor(() -> activity.mRV.getAdapter().getItemCount() == 2);
        // The tab count comes from the status dictionary set in setUp; three tabs are expected.
        assertEquals(3, activity.mTab.getTabCount());

        activity.mTab.getTabAt(2).select(); // 已处理
        AppTestSupport.waitFor(() -> activity.mRV.getAdapter().getItemCount() == 1);
        assertEquals("2", ((AdapterComplaint) activity.mRV.getAdapter()).mDatas.get(0).getStatus());
    }

    @Test
    public void handlingAComplaintStoresTheOpinion() throws Exception {
        ComplaintManagerActivity list = Robolectric.buildActivity(ComplaintManagerActivity.class,
                new Intent(MyApplication.context, ComplaintManagerActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> list.mRV.getAdapter().getItemCount() == 2);
        // Tab 1 leaves the single complaint in status "1", the one that can still be handled.
        list.mTab.getTabAt(1).select(); // 待处理
        AppTestSupport.waitFor(() -> list.mRV.getAdapter().getItemCount() == 1);
        // A row click starts the detail screen with the complaint as the serializable "bean"
        // extra, read back from the recorded intent.
        row(list.mRV, 0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        ComplaintListBean bean = (ComplaintListBean) started.getSerializableExtra("bean");
        assertEquals("1", bean.getStatus());

        // Built from the recorded intent, so the detail screen receives exactly the bean the list
        // passed.
        ActivityController<ComplaintDetailActivity> controller = Robolectric.buildActivity(ComplaintDetailActivity.class, started).setup();
        ComplaintDetailActivity detail = controller.get();
        assertEquals(bean.getContent(), detail.mContent.getText().toString());
        detail.mOpinionEt.setText("已回访客户，加快回复。");
        detail.mHandleBt.performClick();
        // Handling finishes the screen once the request is done, so waiting on isFinishing ensures
        // the server holds the change before it is read back.
        AppTestSupport.waitFor(detail::isFinishing);

        // Checked on the server itself rather than on screen: status becomes "2" and the typed
        // opinion is stored.
        BaseResult<ComplaintListBean> stored = RetrofitManager.getInstance(RetrofitApiService.class)
                .getComplaintDetail(bean.getId()).blockingFirst();
        assertEquals("2", stored.aaData.getStatus());
        assertEquals("已回访客户，加快回复。", stored.aaData.getHandlingOpinions());

        // Opened again, the handled complaint shows its opinion and no form.
        ComplaintDetailActivity again = Robolectric.buildActivity(ComplaintDetailActivity.class, started).setup().get();
        // The reused intent still carries the bean in status "1", so the opinion becoming visible
        // shows that the screen loads the complaint's current state instead of trusting the extra.
        AppTestSupport.waitFor(() -> again.mOpinion.getVisibility() == View.VISIBLE);
        assertEquals("已回访客户，加快回复。", again.mOpinion.getText().toString());
        assertEquals(View.GONE, again.mHandleBt.getVisibility());
    }

    @Test
    public void detailFromHomeWithNoComplaintCloses() {
        // HomeActivity's handle button puts its complaint, still null when there is none.
        Intent intent = new Intent(MyApplication.context, ComplaintDetailActivity.class).putExtra("bean", (ComplaintListBean) null);
        // A null "bean" extra makes the screen finish during setup, before any user step.
        assertTrue(Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get().isFinishing());
    }
}
