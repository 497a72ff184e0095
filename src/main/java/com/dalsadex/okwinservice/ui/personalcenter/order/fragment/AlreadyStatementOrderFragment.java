/*
 * Shows a paged list of orders filtered by status 8. The list is reloaded from the first page on
 * pull-to-refresh, on each resume, after a successful accept or cancel, and on an EventBus refresh
 * event with position 6; load-more appends pages of 20. OrderManagerViewModel returns LiveData
 * that is observed with this fragment as lifecycle owner. The total stored by the refresh observer
 * in allDatas limits what the load-more observer appends. Adapter callbacks for row clicks and
 * buttons either start another screen with order fields as extras or run a view model request
 * behind a loading dialog.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both listener interfaces the adapter needs, so each row tap and each row button is
 * handled by one of the methods below.
 */
public class AlreadyStatementOrderFragment extends BaseVmFragment<OrderManagerViewModel> implements OrderListButtonListener<OrderListBean>, AdapterItemClickListener<OrderListBean> {
    @BindView(R.id.all_order_fragment_rv)
    RecyclerView mReclerView;
    @BindView(R.id.all_order_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_order_fragment_empty)
    EasyStateView mEmptyView;
    private AllOrderFragmentAdapter mAdapter;
    private DialogManager dialogManager;
    /**
     * Page last asked for. It is 0 until the first refresh sets it to 1, and it grows by one on
     * each load-more.
     */
    private int pageNumber = 0;
    private boolean isRefresh = true;
    /**
     * Server total from the latest refresh answer, and 0 before any answer arrives. It is the
     * ceiling load-more checks before appending.
     */
    private int allDatas = 0;
    private List<Integer> orderStatus = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The isRegistered check is needed because EventBus refuses a second registration of the
        // same object, so repeat calls are no-ops.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());
        orderStatus.add(8);
        // This fragment fills both listener parameters, so every event from a row comes back to
        // this class.
        mAdapter = new AllOrderFragmentAdapter(getContext(), this, this);
        mReclerView.setAdapter(mAdapter);
        mReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReclerView.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, discarding any page count reached through
                // load-more.
                pageNumber = 1;
                isRefresh = true;
                // Requests page 1 with 20 rows per page and status filter 8.
                mViewModel.getOrderList(pageNumber, 20, new Integer[]{8}).observe(AlreadyStatementOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> list) {
                        mRefresh.finishRefresh();
                        // Assigned before the state is checked, so an unsuccessful answer also
                        // overwrites the total with its own count.
                        allDatas = list.dataCount;
                        // Cleared on every answer, so a refresh replaces the list rather than
                        // appending to it, and an empty or failed one leaves no old rows.
                        mAdapter.clear();
                        // Success is state 0. A failure and an empty success both lead to the same
                        // empty view.
                        if (list.state == 0) {
                            if (list.aaData != null && list.aaData.size() > 0) {
                                mEmptyView.showViewState(EasyStateView.VIEW_CONTENT);
                                mAdapter.addDatas(list.aaData);
                            } else {
                                mEmptyView.showViewState(EasyStateView.VIEW_EMPTY);
                                mEmptyView.setEmptyText("", "暂无数据");
                            }
                        } else {
                            mEmptyView.showViewState(EasyStateView.VIEW_EMPTY);
                            mEmptyView.setEmptyText("", "暂无数据");
                        }
                    }
                });
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back if the page fails or comes back
                // empty.
                pageNumber++;
                isRefresh = false;
                // Page size and status filter match the refresh request, so the pages line up with
                // the total it reported.
                mViewModel.getOrderList(pageNumber, 20, new Integer[]{8}).observe(AlreadyStatementOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> list) {
                        mRefresh.finishLoadMore();
                        if (list.aaData != null && list.aaData.size() > 0) {
                            // The row count is checked before the new page is added. With a total
                            // of 30: page 2 is appended at 20 rows, giving 30. A later page that
                            // still returns data is not added, because 30 is not below 30.
                            if (mAdapter.getItemCount() < allDatas)
                                mAdapter.addDatas(list.aaData);
                            else
                                Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // Rolling back means the next load-more asks for this same page again.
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
        // Triggers the refresh listener, so the list is rebuilt from page 1 whenever the fragment
        // resumes.
        mRefresh.autoRefresh();
    }

    @Override
    public void itemClickListener(OrderListBean orderListBean, int position) {
        startActivity(new Intent(getActivity(), AllOrderDetailActivity.class).putExtra("orderId", orderListBean.id));
    }

    @Override
    public void receiving(OrderListBean orderListBean, int position) {
        // The observer dismisses the dialog in both outcomes. On success the list reloads;
        // otherwise the server's message is shown.
        dialogManager.showLoadingDialog();
        mViewModel.receiving(orderListBean.id).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> result) {
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    ToastUtil.showShort("接单成功");
                    mRefresh.autoRefresh();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void lookProgress(OrderListBean orderListBean, int position) {
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("orderId", orderListBean.id);
        intent.putExtra("progress", orderListBean.progress);
        startActivity(intent);
    }

    @Override
    public void cancelAndHandle(OrderListBean orderListBean, int position) {
        // The cancel request goes out when there is no retreat record, or when the record has isMy
        // set. Otherwise the chargeback screen is opened with the order's details.
        if (orderListBean.orderRetreatPageVO == null || orderListBean.orderRetreatPageVO.isMy) {
            dialogManager.showLoadingDialog();
            mViewModel.cancelChargeback(orderListBean.id).observe(this, new Observer<BaseResult<String>>() {
                @Override
                public void onChanged(BaseResult<String> result) {
                    dialogManager.getLoadingDialog().dismiss();
                    // The list reloads only on success; otherwise the server message is shown.
                    if (result.state == 0) {
                        mRefresh.autoRefresh();
                    } else {
                        ToastUtil.showShort(result.msg);
                    }
                }
            });
        } else {
            Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
            intent.putExtra("orderId", orderListBean.id);
            // The status is sent as a String built by concatenation, so the target screen must
            // read it as a String.
            intent.putExtra("orderStatu", "" + orderListBean.orderStatus);
            intent.putExtra("partnerName", orderListBean.partnerName);
            intent.putExtra("providerName", orderListBean.providerName);
            intent.putExtra("customerName", orderListBean.customerName);
            startActivity(intent);
        }

    }

    @Override
    public void sendMsg(OrderListBean orderListBean, int position) {
        Intent intent = new Intent(getActivity(), ReceiveMessageActivity.class);
        intent.putExtra("orderId", orderListBean.id);
        startActivity(intent);
    }

    @Override
    public void alradyChargeback(OrderListBean orderListBean, int position) {
        // Uses the same keys and values as the second branch of cancelAndHandle.
        Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
        intent.putExtra("orderId", orderListBean.id);
        intent.putExtra("orderStatu", "" + orderListBean.orderStatus);
        intent.putExtra("partnerName", orderListBean.partnerName);
        intent.putExtra("providerName", orderListBean.providerName);
        intent.putExtra("customerName", orderListBean.customerName);
        startActivity(intent);
    }

    @Override
    public void seeDeliver(OrderListBean orderListBean, int position) {
        Intent intent = new Intent(getActivity(), DeliverMessageActivity.class);
        // The bean itself is put into the intent, which putExtra allows only because OrderListBean
        // is Serializable or Parcelable.
        intent.putExtra("bean", orderListBean);
        startActivity(intent);
    }

    @Override
    public void seeFile(OrderListBean.FileDetailListBean fileDetailListBean, int position) {
        Intent intent = new Intent(getActivity(), TbsReadActivity.class);
        // Only the file entry's URL is sent, under the key path.
        intent.putExtra("path", fileDetailListBean.fileUrl);
        startActivity(intent);
    }

    /**
     * Handled on the main thread, so the refresh layout can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusRefresh refresh) {
        // Only position 6 reloads this list; other positions are ignored here.
        if (refresh.position == 6) {
            mRefresh.autoRefresh();
        }
    }
}
