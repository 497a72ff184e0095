/*
 * Shows the orders fetched with status code 4 in a pull-to-refresh list, 20 per page, and turns
 * each row's click and buttons into screen launches or server calls. A refresh asks for page 1 and
 * replaces the adapter's rows. A load-more asks for the next page and appends it while the adapter
 * holds fewer rows than the total the last refresh reported. pageNumber and allDatas are shared by
 * both listeners, so load-more relies on a refresh having run first. onResume, a successful
 * receive or cancel, and an EventBus event with position 2 all reload through autoRefresh.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmFragment;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.OrderListButtonListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusRefresh;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.home.DeliverMessageActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.AllOrderDetailActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.OrderProgressActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.ReceiveMessageActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.AllOrderFragmentAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ApplayChargebackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.TbsReadActivity;
import com.dalsadex.okwinservice.utils.LinearDecoration;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.view.EasyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter is given this fragment as both row-click listener and button listener, so every row
 * action ends up in one of the methods below.
 */
public class ReceiveOrderFragment extends BaseVmFragment<OrderManagerViewModel> implements OrderListButtonListener<OrderListBean>, AdapterItemClickListener<OrderListBean> {

    @BindView(R.id.all_order_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_order_fragment_empty)
    EasyStateView mEmptyView;
    @BindView(R.id.all_order_fragment_rv)
    RecyclerView mReclerView;
    /**
     * Created in initData; the list and paging listeners all write into this one adapter.
     */
    private AllOrderFragmentAdapter mAdapter;
    /**
     * Created in initData; receiving and cancelAndHandle show and dismiss its loading dialog
     * around each server call.
     */
    private DialogManager dialogManager;
    //数据页数
    private int pageNumber = 0;
    //刷新或加载
    private boolean isRefresh = true;
    //所有数据个数
    private int allDatas = 0;

    Integer[] orderStatus = {3};

    @Override
    protected int getLayoutId() {
        // getLayoutId is where the fragment subscribes to EventBus. The isRegistered check matters
        // because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initData() {
        // This must run before any row button is pressed, because receiving and cancelAndHandle
        // use dialogManager without a null check.
        dialogManager = new DialogManager(getContext());
        mAdapter = new AllOrderFragmentAdapter(getContext(), this, this);
        mReclerView.setAdapter(mAdapter);
        mReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReclerView.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh restarts paging at page 1, whatever page load-more had reached.
                pageNumber = 1;
                isRefresh = true;
                // Each refresh observes a fresh request with the fragment as lifecycle owner, so
                // the callback runs on the main thread and only while the fragment's lifecycle is
                // active.
                mViewModel.getOrderList(pageNumber, 20, new Integer[]{3}).observe(ReceiveOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                        // The header animation is stopped before the result is checked, so it also
                        // ends when the request failed.
                        mRefresh.finishRefresh();
                        // The total is taken from every answer, before the state check. It is the
                        // ceiling that load-more compares the adapter's row count against.
                        allDatas = listBaseResultList.dataCount;
                        // The adapter is cleared on every answer, so a failed or empty refresh
                        // leaves no old rows in it.
                        mAdapter.clear();
                        if (listBaseResultList.state == 0) {
                            // Rows are shown only when state is 0 and the list is non-empty; a
                            // failure or an empty list falls through to the empty view below.
                            if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                                mEmptyView.showViewState(EasyStateView.VIEW_CONTENT);
                                mAdapter.addDatas(listBaseResultList.aaData);
                                return;
                            }
                        }
                        mEmptyView.showViewState(EasyStateView.VIEW_EMPTY);
                        mEmptyView.setEmptyText("", "暂无数据");
                    }
                });
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances on every load-more and steps back when the page fails
                // or comes back empty. A refresh resets it.
                pageNumber++;
                isRefresh = false;
                mViewModel.getOrderList(pageNumber, 20, new Integer[]{3}).observe(ReceiveOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                        mRefresh.finishLoadMore();
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            if (mAdapter.getItemCount() < allDatas) {
                                mAdapter.addDatas(listBaseResultList.aaData);
                            } else {
                                Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            pageNumber--;
                            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        mRefresh.autoRefresh();
    }


    @Override
    public void itemClickListener(OrderListBean item, int pos) {
        startActivity(new Intent(getActivity(), AllOrderDetailActivity.class)
                .putExtra("orderId", item.id));
    }

    @Override
    public void receiving(OrderListBean item, int pos) {
        dialogManager.showLoadingDialog();
        mViewModel.receiving(item.id).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> stringBaseResult) {
                dialogManager.getLoadingDialog().dismiss();
                if (stringBaseResult.state == 0) {
                    ToastUtil.showShort("接单成功");
                    mRefresh.autoRefresh();
                } else {
                    ToastUtil.showShort(stringBaseResult.msg);
                }
            }
        });
    }

    @Override
    public void lookProgress(OrderListBean item, int pos) {
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("orderId", item.id);
        intent.putExtra("progress", item.progress);
        startActivity(intent);
    }

    @Override
    public void cancelAndHandle(OrderListBean item, int pos) {
        if (item.orderRetreatPageVO == null || item.orderRetreatPageVO.isMy) {
            dialogManager.showLoadingDialog();
            mViewModel.cancelChargeback(item.id).observe(this, new Observer<BaseResult<String>>() {
                @Override
                public void onChanged(BaseResult<String> stringBaseResult) {
                    dialogManager.getLoadingDialog().dismiss();
                    // The list reloads only on success; otherwise the server message is shown.
                    if (stringBaseResult.state == 0) {
                        mRefresh.autoRefresh();
                    } else {
                        ToastUtil.showShort(stringBaseResult.msg);
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), ApplayChargebackActivity.class)
                    .putExtra("orderId", item.id)
                    .putExtra("orderStatu", item.orderStatus + "")
                    .putExtra("partnerName", item.partnerName)
                    .putExtra("providerName", item.providerName)
                    .putExtra("customerName", item.customerName));
        }

    }

    @Override
    public void sendMsg(OrderListBean item, int pos) {
        Intent intent = new Intent(getActivity(), ReceiveMessageActivity.class);
        intent.putExtra("orderId", item.id);
        startActivity(intent);
    }

    /**
     * 已充退
     */
    @Override
    public void alradyChargeback(OrderListBean item, int pos) {
        startActivity(new Intent(getActivity(), ApplayChargebackActivity.class)
                .putExtra("orderId", item.id)
                .putExtra("orderStatu", item.orderStatus + "")
                .putExtra("partnerName", item.partnerName)
                .putExtra("providerName", item.providerName)
                .putExtra("customerName", item.customerName));
    }

    @Override
    public void seeDeliver(OrderListBean item, int pos) {
        Intent intent = new Intent(getActivity(), DeliverMessageActivity.class);
        intent.putExtra("bean", item);
        startActivity(intent);
    }

    @Override
    public void seeFile(OrderListBean.FileDetailListBean item, int pos) {
        //查看文件
        Intent intent = new Intent(getActivity(), TbsReadActivity.class);
        intent.putExtra("path", item.fileUrl);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusRefresh refresh) {
        if (refresh.position == 1) {
            mRefresh.autoRefresh();
        }
    }

}
