package com.dalsadex.okwinservice.ui.personalcenter.finance;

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
 * 财务管理：金额统计和按订单名称、编号筛选的分页流水，两者用同一组筛选条件
 */
public class FinanceManagerActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.finance_tab)
    TabLayout mTab;
    @BindView(R.id.finance_total)
    TextView mTotal;
    @BindView(R.id.finance_happened)
    TextView mHappened;
    @BindView(R.id.finance_not_yet)
    TextView mNotYet;
    @BindView(R.id.finance_name_et)
    EditText mNameEt;
    @BindView(R.id.finance_code_et)
    EditText mCodeEt;
    @BindView(R.id.finance_search)
    TextView mSearch;
    @BindView(R.id.finance_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.finance_rv)
    RecyclerView mRV;
    @BindView(R.id.finance_empty)
    EasyStateView mEmpty;
    private AdapterFinance mAdapter;
    //false 未收付完，true 已收付完
    private boolean isPay = false;
    private String name, code;
    private List<String> orderStatus = new ArrayList<>();
    private int pageNumber = 1;
    private int allDatas = 0;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_finance_manager;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.finance_title);
        titleReturn.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mAdapter = new AdapterFinance(R.layout.adapter_finance);
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mTab.addTab(mTab.newTab().setText(R.string.finance_tab_open));
        mTab.addTab(mTab.newTab().setText(R.string.finance_tab_done));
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
            mViewModel.getFinanceList(isPay, pageNumber, 20, name, code, null, null, orderStatus, null).observe(this, new Observer<BaseResultList<List<FinanceListeBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<FinanceListeBean>> listBaseResultList) {
                    mRefresh.finishLoadMore();
                    if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0 && mAdapter.getItemCount() < allDatas) {
                        mAdapter.addDatas(listBaseResultList.aaData);
                    } else {
                        Toast.makeText(FinanceManagerActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        refresh();
    }

    /**
     * 统计和第一页流水
     */
    private void refresh() {
        pageNumber = 1;
        mViewModel.getFinanceDetail(isPay, name, code, null, null, orderStatus, null).observe(this, new Observer<FinanceBean>() {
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
        mViewModel.getFinanceList(isPay, pageNumber, 20, name, code, null, null, orderStatus, null).observe(this, new Observer<BaseResultList<List<FinanceListeBean>>>() {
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
            case R.id.finance_search://按名称、编号筛选
                name = mNameEt.getText().toString();
                code = mCodeEt.getText().toString();
                refresh();
                break;
            default:
        }
    }
}
