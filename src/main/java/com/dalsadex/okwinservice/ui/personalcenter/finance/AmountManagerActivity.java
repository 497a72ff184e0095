/*
 * Base screen that holds the filter state (tab, name, code, order statuses) and the paging; a
 * subclass passes resource ids to the constructor and implements getDetail and getList against its
 * own requests. refresh fetches the totals and page 1 together and replaces the list contents,
 * while load-more appends later pages as long as the adapter count is below the server total. Tab
 * changes and the search button both change the filters and call refresh, which also runs once at
 * the end of initData.
 */
package com.dalsadex.okwinservice.ui.personalcenter.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterFinance;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务管理、发票管理共用：金额统计和按订单名称、编号筛选的分页列表，两者用同一组筛选条件。
 * 子类给出各自的文字、列表项布局和取统计、取一页列表的两个接口
 */
public abstract class AmountManagerActivity<VM extends PersonalCenterViewModel> extends BaseVmActivity<VM> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.amount_tab)
    TabLayout mTab;
    @BindView(R.id.amount_total)
    TextView mTotal;
    @BindView(R.id.amount_total_label)
    TextView mTotalLabel;
    @BindView(R.id.amount_happened)
    TextView mHappened;
    @BindView(R.id.amount_happened_label)
    TextView mHappenedLabel;
    @BindView(R.id.amount_not_yet)
    TextView mNotYet;
    @BindView(R.id.amount_not_yet_label)
    TextView mNotYetLabel;
    @BindView(R.id.amount_name_et)
    EditText mNameEt;
    @BindView(R.id.amount_code_et)
    EditText mCodeEt;
    @BindView(R.id.amount_search)
    TextView mSearch;
    @BindView(R.id.amount_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.amount_rv)
    RecyclerView mRV;
    @BindView(R.id.amount_empty)
    EasyStateView mEmpty;
    private AdapterFinance mAdapter;
    //标题、两个页签、三个金额名称的文字和列表项布局，各页面不同
    private final int titleRes, tabOpenRes, tabDoneRes, totalRes, happenedRes, notYetRes, itemLayout;
    //false 未收付完（未开完票），true 已收付完（已开完票）
    private boolean isPay = false;
    /**
     * Null until the first search, so the first loads send null for both; after a search they hold
     * the typed text, which may be empty.
     */
    private String name, code;
    /**
     * Created empty here and passed to every getDetail and getList call.
     */
    private List<String> orderStatus = new ArrayList<>();
    /**
     * Reset to 1 by refresh and raised by one for each load-more.
     */
    private int pageNumber = 1;
    /**
     * Total from the latest page-1 answer; load-more uses it as its limit.
     */
    private int allDatas = 0;
    /**
     * Kept so the next refresh can detach their observers.
     */
    private LiveData<FinanceBean> detail;
    private LiveData<BaseResultList<List<FinanceListeBean>>> firstPage;

    /**
     * Resource ids for the title, the open and done tab labels, the three amount labels, and the
     * row layout given to AdapterFinance.
     */
    protected AmountManagerActivity(int titleRes, int tabOpenRes, int tabDoneRes, int totalRes, int happenedRes, int notYetRes, int itemLayout) {
        this.titleRes = titleRes;
        this.tabOpenRes = tabOpenRes;
        this.tabDoneRes = tabDoneRes;
        this.totalRes = totalRes;
        this.happenedRes = happenedRes;
        this.notYetRes = notYetRes;
        this.itemLayout = itemLayout;
    }

    /**
     * 金额统计
     */
    protected abstract LiveData<FinanceBean> getDetail(boolean isPay, String name, String code, List<String> orderStatus);

    /**
     * 一页列表
     */
    protected abstract LiveData<BaseResultList<List<FinanceListeBean>>> getList(boolean isPay, int pageNumber, int pageSize, String name, String code, List<String> orderStatus);

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_amount_manager;
    }

    @Override
    protected void initData() {
        titleText.setText(titleRes);
        mTotalLabel.setText(totalRes);
        mHappenedLabel.setText(happenedRes);
        mNotYetLabel.setText(notYetRes);
        titleReturn.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mAdapter = new AdapterFinance(itemLayout);
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        // Tab 0 is the open state and tab 1 the done state; the listener maps position 1 to isPay
        // true and any other position to false.
        mTab.addTab(mTab.newTab().setText(tabOpenRes));
        mTab.addTab(mTab.newTab().setText(tabDoneRes));
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isPay = tab.getPosition() == 1;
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
            // The page goes up before the request even when it returns nothing; for example, with
            // allDatas 30 and pages of 20 and 10 loaded, a third attempt asks for page 3 and finds
            // the count 30 not below 30.
            pageNumber++;
            // Load-more calls getList directly and does not store its LiveData in firstPage, so
            // the observer removal in refresh does not cover these requests.
            getList(isPay, pageNumber, 20, name, code, orderStatus).observe(this, new Observer<BaseResultList<List<FinanceListeBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<FinanceListeBean>> listBaseResultList) {
                    mRefresh.finishLoadMore();
                    if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0 && mAdapter.getItemCount() < allDatas) {
                        mAdapter.addDatas(listBaseResultList.aaData);
                    } else {
                        Toast.makeText(AmountManagerActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        // First load; TabLayout selected tab 0 before the listener was attached, so without this
        // call the screen would start with no data.
        refresh();
    }

    /**
     * 统计和第一页列表
     */
    private void refresh() {
        pageNumber = 1;
        // An answer to an earlier filter that arrives late must not overwrite this one.
        if (detail != null) {
            detail.removeObservers(this);
            firstPage.removeObservers(this);
        }
        // Both requests use the same snapshot of the filters, taken at this moment.
        detail = getDetail(isPay, name, code, orderStatus);
        firstPage = getList(isPay, pageNumber, 20, name, code, orderStatus);
        detail.observe(this, new Observer<FinanceBean>() {
            @Override
            public void onChanged(FinanceBean financeBean) {
                // A failed totals answer keeps the previous amounts on screen and only shows the
                // message.
                if (financeBean.state == 0) {
                    mTotal.setText(financeBean.totalAmount);
                    mHappened.setText(financeBean.happenedAmount);
                    mNotYet.setText(financeBean.notYetAmount);
                } else {
                    ToastUtil.showShort(financeBean.msg);
                }
            }
        });
        firstPage.observe(this, new Observer<BaseResultList<List<FinanceListeBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<FinanceListeBean>> listBaseResultList) {
                mRefresh.finishRefresh();
                // Recorded from every page-1 answer, before the state check.
                allDatas = listBaseResultList.dataCount;
                // Rows are cleared for any answer, so a failure shows the empty state instead of
                // rows from an older filter.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.amount_search://按名称、编号筛选
                // Once a search is made, empty fields are sent as empty strings, not null.
                name = mNameEt.getText().toString();
                code = mCodeEt.getText().toString();
                // The selected tab is kept; a search reloads both the totals and page 1 under the
                // current isPay.
                refresh();
                break;
            default:
        }
    }
}
