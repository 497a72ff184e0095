package com.dalsadex.okwinservice.ui.personalcenter.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
 * 发票管理：金额统计和按订单名称、编号筛选的分页明细，两者用同一组筛选条件
 */
public class TicketingManagerActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ticket_tab)
    TabLayout mTab;
    @BindView(R.id.ticket_total)
    TextView mTotal;
    @BindView(R.id.ticket_happened)
    TextView mHappened;
    @BindView(R.id.ticket_not_yet)
    TextView mNotYet;
    @BindView(R.id.ticket_name_et)
    EditText mNameEt;
    @BindView(R.id.ticket_code_et)
    EditText mCodeEt;
    @BindView(R.id.ticket_search)
    TextView mSearch;
    @BindView(R.id.ticket_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.ticket_rv)
    RecyclerView mRV;
    @BindView(R.id.ticket_empty)
    EasyStateView mEmpty;
    private AdapterFinance mAdapter;
    //false 未开完票，true 已开完票
    private boolean isPay = false;
    private String name, code;
    private List<String> orderStatus = new ArrayList<>();
    private int pageNumber = 1;
    private int allDatas = 0;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_ticketing_manager;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.ticket_title);
        titleReturn.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mAdapter = new AdapterFinance(R.layout.adapter_ticket);
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mTab.addTab(mTab.newTab().setText(R.string.ticket_tab_open));
        mTab.addTab(mTab.newTab().setText(R.string.ticket_tab_done));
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
            pageNumber++;
            mViewModel.getTicketList(isPay, pageNumber, 20, name, code, null, null, orderStatus, null).observe(this, new Observer<BaseResultList<List<FinanceListeBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<FinanceListeBean>> listBaseResultList) {
                    mRefresh.finishLoadMore();
                    if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0 && mAdapter.getItemCount() < allDatas) {
                        mAdapter.addDatas(listBaseResultList.aaData);
                    } else {
                        Toast.makeText(TicketingManagerActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        refresh();
    }

    /**
     * 统计和第一页明细
     */
    private void refresh() {
        pageNumber = 1;
        mViewModel.getTicketDetail(isPay, name, code, null, null, orderStatus, null).observe(this, new Observer<FinanceBean>() {
            @Override
            public void onChanged(FinanceBean financeBean) {
                if (financeBean.state == 0) {
                    mTotal.setText(financeBean.totalAmount);
                    mHappened.setText(financeBean.happenedAmount);
                    mNotYet.setText(financeBean.notYetAmount);
                } else {
                    ToastUtil.showShort(financeBean.msg);
                }
            }
        });
        mViewModel.getTicketList(isPay, pageNumber, 20, name, code, null, null, orderStatus, null).observe(this, new Observer<BaseResultList<List<FinanceListeBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<FinanceListeBean>> listBaseResultList) {
                mRefresh.finishRefresh();
                allDatas = listBaseResultList.dataCount;
                mAdapter.clearDatas();
                mAdapter.notifyDataSetChanged();
                if (listBaseResultList.state == 0 && listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    mEmpty.showViewState(0);
                    mAdapter.addDatas(listBaseResultList.aaData);
                } else {
                    mEmpty.showViewState(-4);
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
            case R.id.ticket_search://按名称、编号筛选
                name = mNameEt.getText().toString();
                code = mCodeEt.getText().toString();
                refresh();
                break;
            default:
        }
    }
}
