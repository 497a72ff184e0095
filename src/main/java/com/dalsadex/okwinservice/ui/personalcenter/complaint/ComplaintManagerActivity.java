/*
 * Lists complaints twenty per page, filtered by a status tab, with pull-to-refresh and load-more.
 * refresh resets to page 1, records the server's total count in allDatas and replaces the adapter
 * contents; load-more asks for the next page and appends only while the adapter holds fewer items
 * than that total. Tabs map by index into the status list, and a tap opens the detail screen with
 * the tapped bean. onResume reloads page 1 so handled complaints show their new status.
 */
package com.dalsadex.okwinservice.ui.personalcenter.complaint;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterComplaint;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉管理：按状态分页查看投诉，点击进入投诉详情
 */
public class ComplaintManagerActivity extends BaseVmActivity<PersonalCenterViewModel> implements AdapterItemClickListener<ComplaintListBean> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.complaint_tab)
    TabLayout mTab;
    @BindView(R.id.complaint_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.complaint_rv)
    RecyclerView mRV;
    @BindView(R.id.complaint_empty)
    EasyStateView mEmpty;
    private AdapterComplaint mAdapter;
    //"全部"为 null，不传状态
    private List<String> status = new ArrayList<>();
    /**
     * Current filter; it starts null, so the first loads cover all statuses.
     */
    private String statu;
    /**
     * Page last requested; load-more increments it before asking.
     */
    private int pageNumber = 1;
    /**
     * Total number of matching items from the last first-page answer; load-more compares the
     * adapter count against it.
     */
    private int allDatas = 0;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_complaint_manager;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.complaint_title);
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself is the item listener, so row taps land in itemClickListener below.
        mAdapter = new AdapterComplaint(R.layout.adapter_complaint, this);
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        //状态标签：全部 + 字典 COMPLAINT_STATUS（首页加载）
        status.add(null);
        mTab.addTab(mTab.newTab().setText("全部"));
        if (MyApplication.getComplaintStatu() != null) {
            for (OneColumnBean column : MyApplication.getComplaintStatu()) {
                status.add(column.dataKey);
                mTab.addTab(mTab.newTab().setText(column.dataValue));
            }
        }
        // Attached after all tabs exist, so TabLayout's automatic selection of the first tab does
        // not trigger a load; the first load comes from onResume.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                statu = status.get(tab.getPosition());
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRefresh.setOnRefreshListener(refreshLayout -> refresh());
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with allDatas 45 and 20 rows shown, pages 2 and 3 bring the count to 40 and
            // then 45; a fourth attempt still raises pageNumber to 4 but finds the count not below
            // 45 and shows the no-more toast.
            pageNumber++;
            mViewModel.getComplaintList(pageNumber, 20, statu).observe(this, new Observer<BaseResultList<List<ComplaintListBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<ComplaintListBean>> listBaseResultList) {
                    mRefresh.finishLoadMore();
                    if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0 && mAdapter.getItemCount() < allDatas) {
                        mAdapter.addDatas(listBaseResultList.aaData);
                    } else {
                        Toast.makeText(ComplaintManagerActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
    }

    /**
     * 从详情处理完返回时重新加载第一页
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        pageNumber = 1;
        mViewModel.getComplaintList(pageNumber, 20, statu).observe(this, new Observer<BaseResultList<List<ComplaintListBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<ComplaintListBean>> listBaseResultList) {
                mRefresh.finishRefresh();
                allDatas = listBaseResultList.dataCount;
                // The list is emptied for every answer, success or failure, so a failed reload
                // shows the empty state rather than the old rows.
                mAdapter.clearDatas();
                mAdapter.notifyDataSetChanged();
                if (listBaseResultList.state == 0 && listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                    mAdapter.addDatas(listBaseResultList.aaData);
                } else {
                    mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                    mEmpty.setEmptyText("", "暂无数据");
                }
            }
        });
    }

    @Override
    public void itemClickListener(ComplaintListBean bean, int position) {
        Intent intent = new Intent(this, ComplaintDetailActivity.class);
        // Passed whole as a Serializable extra; the detail screen reads it under the same "bean"
        // key.
        intent.putExtra("bean", bean);
        startActivity(intent);
    }
}
