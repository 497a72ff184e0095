/*
 * Shows a paged, pull-to-refresh list of the orders the server returns for status 7, and reacts to
 * each row's buttons. Both the pull-to-refresh gesture and mRefresh.autoRefresh() reload page 1.
 * The load-more gesture appends later pages of 20. pageNumber and allDatas carry paging state from
 * one request to the next. autoRefresh runs on every resume, after a successful receive or
 * chargeback cancel, and on an EventBusRefresh whose position is 5. The row buttons either open
 * another activity with the order's fields as extras, or call the view model behind a loading
 * dialog and then reload.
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

public class WaitStatementOrderFragment extends BaseVmFragment<OrderManagerViewModel> implements OrderListButtonListener<OrderListBean>, AdapterItemClickListener<OrderListBean> {

    @BindView(R.id.all_order_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_order_fragment_empty)
    EasyStateView mEmptyView;
    @BindView(R.id.all_order_fragment_rv)
    RecyclerView mReclerView;
    private AllOrderFragmentAdapter mAdapter;
    /**
     * Set to 1 by every refresh and advanced by every load-more, so the first load-more after a
     * refresh asks for page 2.
     */
    private int pageNumber = 0;
    private boolean isRefresh = true;
    /**
     * Total row count from the last refresh's dataCount; load-more compares the adapter's item
     * count against it before appending a page.
     */
    private int allDatas = 0;
    private DialogManager dialogManager;
    private List<Integer> orderStatus = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The isRegistered check stops a second call from registering this fragment again, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return R.layout.fragment_all_order;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());
        orderStatus.add(7);
        // The fragment is passed twice, once as the row-button listener and once as the row-click
        // listener, so every callback below lands here.
        mAdapter = new AllOrderFragmentAdapter(getContext(), this,this);
        mReclerView.setAdapter(mAdapter);
        mReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReclerView.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 with 20 rows of status 7, whatever page
                // load-more had reached.
                pageNumber = 1;
                isRefresh = true;
                mViewModel.getOrderListByStatus(pageNumber, 20, 7).observe(WaitStatementOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                        // The spinner is stopped before the result is checked, so it also ends on
                        // an empty or failed response.
                        mRefresh.finishRefresh();
                        allDatas = listBaseResultList.dataCount;
                        // Clearing first makes a refresh replace the rows instead of appending a
                        // second copy of page 1, and leaves none after an empty or failed one.
                        mAdapter.clear();
                        // Content is shown only when state is 0 and the page has rows; a nonzero
                        // state and an empty page both fall back to the same empty view.
                        if (listBaseResultList.state == 0) {
                            if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                                mEmptyView.showViewState(EasyStateView.VIEW_CONTENT);
                                mAdapter.addDatas(listBaseResultList.aaData);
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
                // The page number is advanced before the request and is rolled back if the page
                // fails or comes back empty.
                pageNumber++;
                isRefresh = false;
                mViewModel.getOrderListByStatus(pageNumber, 20, 7).observe(WaitStatementOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                        // As with refresh, the footer is finished first so it stops on every
                        // outcome.
                        mRefresh.finishLoadMore();
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            // The check is made before appending, so a whole page goes in while
                            // the count is below the total; with allDatas 45, counts go 20, 40,
                            // then page 3 brings 45 and any further page only shows the toast. In
                            // that toast branch pageNumber keeps its advanced value.
                            if (mAdapter.getItemCount() < allDatas)
                                mAdapter.addDatas(listBaseResultList.aaData);
                            else
                                Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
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
        // Reloads page 1 every time the fragment comes back to the foreground, for example after
        // returning from an order's detail or progress screen.
        mRefresh.autoRefresh();
    }

    @Override
    public void itemClickListener(OrderListBean data, int position) {
        // The detail screen is given only the order id, under the key "orderId".
        startActivity(new Intent(getActivity(), AllOrderDetailActivity.class).
                putExtra("orderId", data.id));
    }

    @Override
    public void receiving(OrderListBean data, int position) {
        // The dialog is dismissed in the observer on success and on failure alike; a success also
        // reloads the list so the received order's row reflects its new state.
        dialogManager.showLoadingDialog();
        mViewModel.receiving(data.id).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> stringBaseResult) {
                dialogManager.getLoadingDialog().dismiss();
                if (stringBaseResult.state == 0){
                    ToastUtil.showShort("接单成功");
                    mRefresh.autoRefresh();
                }else {
                    ToastUtil.showShort(stringBaseResult.msg);
                }
            }
        });
    }

    @Override
    public void lookProgress(OrderListBean data, int position) {
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("orderId", data.id);
        // The progress screen gets the order's progress value as well as its id.
        intent.putExtra("progress",data.progress);
        startActivity(intent);
    }

    @Override
    public void cancelAndHandle(OrderListBean data, int position) {
        //判断订单是否属于本人
        if (data.orderRetreatPageVO == null || data.orderRetreatPageVO.isMy){
            dialogManager.showLoadingDialog();
            mViewModel.cancelChargeback(data.id).observe(this, new Observer<BaseResult<String>>() {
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
        }else {
            Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
            intent.putExtra("orderId", data.id);
            // The status is sent as a String built by concatenation, under the key "orderStatu".
            intent.putExtra("orderStatu",""+data.orderStatus);
            intent.putExtra("partnerName",data.partnerName);
            intent.putExtra("providerName",data.providerName);
            intent.putExtra("customerName",data.customerName);
            startActivity(intent);
        }
    }

    @Override
    public void sendMsg(OrderListBean data, int position) {
        Intent intent = new Intent(getActivity(), ReceiveMessageActivity.class);
        intent.putExtra("orderId", data.id);
        startActivity(intent);
    }

    @Override
    public void alradyChargeback(OrderListBean data, int position) {
        // Opens the same screen with the same five extras as the non-owner branch of
        // cancelAndHandle.
        Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
        intent.putExtra("orderId", data.id);
        intent.putExtra("orderStatu",""+data.orderStatus);
        intent.putExtra("partnerName",data.partnerName);
        intent.putExtra("providerName",data.providerName);
        intent.putExtra("customerName",data.customerName);
        startActivity(intent);
    }

    @Override
    public void seeDeliver(OrderListBean data, int position) {
        //物流信息
        Intent intent = new Intent(getActivity(), DeliverMessageActivity.class);
        // The whole bean is passed as one extra, which compiles only because OrderListBean is
        // Serializable or Parcelable.
        intent.putExtra("bean",data);
        startActivity(intent);
    }

    @Override
    public void seeFile(OrderListBean.FileDetailListBean data, int position) {
        Intent intent = new Intent(getActivity(), TbsReadActivity.class);
        // The file's URL is handed over under "path", the same key DownloadCenterActivity uses for
        // local file paths.
        intent.putExtra("path", data.fileUrl);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusRefresh eventBusRefresh) {
        // ThreadMode.MAIN delivers the event on the main thread, so the UI call is allowed; events
        // with any other position are ignored.
        if (eventBusRefresh.position == 5) {//刷新
            mRefresh.autoRefresh();
        }
    }
}
