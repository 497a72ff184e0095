/*
 * Shows the user's points total and a paged list of point records, 20 per page. refresh reloads
 * page 1, replaces the list and sets the total and allDatas from the response. Pull-up loads the
 * next page and appends it while the adapter holds fewer items than allDatas. Only refresh
 * switches the state view between content and empty.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.IntegralBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterIntegral;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我的积分：积分总数（count）和分页的积分明细（data）
 */
public class IntegralActivity extends BaseVmActivity<PersonalCenterViewModel> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.integral_count)
    TextView mCount;
    @BindView(R.id.integral_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.integral_rv)
    RecyclerView mRV;
    @BindView(R.id.integral_empty)
    EasyStateView mEmpty;
    private AdapterIntegral mAdapter;
    /**
     * The 1-based page of the last request; refresh resets it to 1 and each load-more adds one
     * before asking.
     */
    private int pageNumber = 1;
    /**
     * Total record count (dataCount) from the last refresh that returned rows; load-more appends
     * only while mAdapter.getItemCount() is below it. Example: with 45 records, after pages 1 and
     * 2 the adapter holds 40, so page 3's 5 rows are added; on a page 4 request 45 < 45 is false
     * and "no more data" is shown.
     */
    private int allDatas = 0;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_integral;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.integral_title);
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new AdapterIntegral(R.layout.adapter_integral);
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mRefresh.setOnRefreshListener(refreshLayout -> refresh());
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so the first load-more after a refresh asks for page
            // 2.
            pageNumber++;
            mViewModel.getIntegralList(pageNumber, 20).observe(this, new Observer<BaseResult<IntegralBean>>() {
                @Override
                public void onChanged(BaseResult<IntegralBean> result) {
                    // Called first so the footer stops loading whatever the response holds.
                    mRefresh.finishLoadMore();
                    if (result.state == 0 && result.aaData != null && result.aaData.data != null
                            && result.aaData.data.aaData != null && result.aaData.data.aaData.size() > 0
                            && mAdapter.getItemCount() < allDatas) {
                        mAdapter.addDatas(result.aaData.data.aaData);
                    } else {
                        Toast.makeText(IntegralActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        refresh();
    }

    private void refresh() {
        pageNumber = 1;
        mViewModel.getIntegralList(pageNumber, 20).observe(this, new Observer<BaseResult<IntegralBean>>() {
            @Override
            public void onChanged(BaseResult<IntegralBean> result) {
                mRefresh.finishRefresh();
                // Cleared in every case, so a failed or empty refresh leaves the list empty and
                // shows the empty view.
                mAdapter.clearDatas();
                mAdapter.notifyDataSetChanged();
                if (result.state == 0 && result.aaData != null) {
                    // The total is set on any successful response, even when the record list is
                    // empty.
                    mCount.setText(result.aaData.count);
                }
                if (result.state == 0 && result.aaData != null && result.aaData.data != null
                        && result.aaData.data.aaData != null && result.aaData.data.aaData.size() > 0) {
                    allDatas = result.aaData.data.dataCount;
                    mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                    mAdapter.addDatas(result.aaData.data.aaData);
                } else {
                    mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                    mEmpty.setEmptyText("", "暂无数据");
                }
            }
        });
    }
}
