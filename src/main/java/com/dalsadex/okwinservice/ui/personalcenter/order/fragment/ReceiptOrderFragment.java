/*
 * Lists orders with status 6 in pages of 20 with pull-to-refresh and load-more, and routes each
 * adapter button to a view-model call or another screen. A refresh replaces the adapter contents
 * and stores the server's dataCount in allDatas. Load-more compares the adapter's item count
 * against allDatas to decide whether to append a page. Accepting an order and cancelling a
 * chargeback run under a loading dialog and refresh the list on success. The fragment registers
 * with EventBus when its layout id is requested, and both onResume and an EventBusRefresh with
 * position 4 start a refresh.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment passes itself to the adapter as both the button listener and the item-click
 * listener, so every row action lands in the methods below.
 */
public class ReceiptOrderFragment extends BaseVmFragment<OrderManagerViewModel> implements OrderListButtonListener<OrderListBean>, AdapterItemClickListener<OrderListBean> {
    @BindView(R.id.all_order_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_order_fragment_empty)
    EasyStateView mEmptyView;
    @BindView(R.id.all_order_fragment_rv)
    RecyclerView mReclerView;
    /**
     * Starts at 0, but a refresh sets it to 1 before the first request.
     */
    private int pageNumber = 0;
    private DialogManager dialogManager;
    private boolean isRefresh = true;
    /**
     * Total order count from the most recent refresh response; load-more uses it as the upper
     * bound for appending.
     */
    private int allDatas = 0;
    private AllOrderFragmentAdapter mAdapter;
    private List<Integer> orderStatus = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // EventBus throws on a second registration of the same subscriber, so the check allows
        // this method to run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());
        orderStatus.add(6);
        mAdapter = new AllOrderFragmentAdapter(getContext(), this, this);
        mReclerView.setAdapter(mAdapter);
        mReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReclerView.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));
        mRefresh.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            isRefresh = true;
            // The request always asks for status 6 with a fixed page size of 20.
            mViewModel.getOrderList(pageNumber, 20, new Integer[]{6}).observe(this, new Observer<BaseResultList<List<OrderListBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                    mRefresh.finishRefresh();
                    // allDatas is taken from the response before state is checked, so a failed
                    // refresh also overwrites it.
                    allDatas = listBaseResultList.dataCount;
                    // The adapter is cleared before the state check, so a failed refresh leaves
                    // the list empty with the empty view shown.
                    mAdapter.clear();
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
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNumber++;
            isRefresh = false;
            mViewModel.getOrderList(pageNumber, 20, new Integer[]{6}).observe(this, new Observer<BaseResultList<List<OrderListBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                    mRefresh.finishLoadMore();
                    // Load-more does not check state; any non-empty page is appended while the
                    // adapter count is still below allDatas. With allDatas 30, page 1 gives 20
                    // rows, which is below 30, so page 2 is appended to reach 30. Any further
                    // non-empty page only shows the toast.
                    if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                        if (mAdapter.getItemCount() < allDatas) {
                            mAdapter.addDatas(listBaseResultList.aaData);
                        } else {
                            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An empty or null page rolls pageNumber back, so the next load-more asks
                        // for the same page again.
                        pageNumber--;
                        Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so changes made in the detail or chargeback screens appear
        // on return.
        mRefresh.autoRefresh();
    }

    @Override
    public void itemClickListener(OrderListBean item, int position) {
        // Opens the order detail screen, passing the order id as "orderId".
        startActivity(new Intent(getActivity(), AllOrderDetailActivity.class).putExtra("orderId", item.id));
    }

    @Override
    public void receiving(OrderListBean item, int position) {
        // The loading dialog is dismissed in the observer on both success and failure.
        dialogManager.showLoadingDialog();
        mViewModel.receiving(item.id).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> baseResult) {
                dialogManager.getLoadingDialog().dismiss();
                if (baseResult.state == 0) {
                    ToastUtil.showShort("接单成功");
                    // After a successful accept the list reloads from page 1, so the order's new
                    // status is shown.
                    mRefresh.autoRefresh();
                } else {
                    ToastUtil.showShort(baseResult.msg);
                }
            }
        });
    }

    @Override
    public void lookProgress(OrderListBean item, int position) {
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("orderId", item.id);
        intent.putExtra("progress", item.progress);
        startActivity(intent);
    }

    @Override
    public void cancelAndHandle(OrderListBean item, int position) {
        // An order with no orderRetreatPageVO, or one whose isMy is true, has its chargeback
        // cancelled directly through the view model. Any other order opens
        // ApplayChargebackActivity with the order's details instead.
        if(item.orderRetreatPageVO==null||item.orderRetreatPageVO.isMy){
            dialogManager.showLoadingDialog();
            mViewModel.cancelChargeback(item.id).observe(this, new Observer<BaseResult<String>>() {
                @Override
                public void onChanged(BaseResult<String> baseResult) {
                    dialogManager.getLoadingDialog().dismiss();
                    // The list reloads only on success; otherwise the server message is shown.
                    if (baseResult.state == 0) {
                        mRefresh.autoRefresh();
                    } else {
                        ToastUtil.showShort(baseResult.msg);
                    }
                }
            });
        }else {
            Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
            intent.putExtra("orderId", item.id);
            // orderStatus is sent as a string under the key "orderStatu"; the receiving screen
            // must read it with that key and type.
            intent.putExtra("orderStatu", "" + item.orderStatus);
            intent.putExtra("partnerName", item.partnerName);
            intent.putExtra("providerName", item.providerName);
            intent.putExtra("customerName", item.customerName);
            startActivity(intent);
        }
    }

    @Override
    public void sendMsg(OrderListBean item, int position) {
        Intent intent = new Intent(getActivity(), ReceiveMessageActivity.class);
        intent.putExtra("orderId", item.id);
        startActivity(intent);
    }


    @Override
    public void alradyChargeback(OrderListBean item, int position) {
        // Opens the same screen with the same extras as the non-cancel branch of cancelAndHandle.
        Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
        intent.putExtra("orderId", item.id);
        intent.putExtra("orderStatu", "" + item.orderStatus);
        intent.putExtra("partnerName", item.partnerName);
        intent.putExtra("providerName", item.providerName);
        intent.putExtra("customerName", item.customerName);
        startActivity(intent);
    }

    @Override
    public void seeDeliver(OrderListBean item, int position) {
        Intent intent = new Intent(getActivity(), DeliverMessageActivity.class);
        // The whole bean goes into the Intent, so OrderListBean must be Serializable or Parcelable
        // for this putExtra overload to compile.
        intent.putExtra("bean", item);
        startActivity(intent);
    }

    @Override
    public void seeFile(OrderListBean.FileDetailListBean item, int position) {
        Intent intent = new Intent(getActivity(), TbsReadActivity.class);
        // The file's URL is passed under the key "path".
        intent.putExtra("path", item.fileUrl);
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusRefresh refresh) {
        // Only refresh events with position 4 reload this list; events with other positions are
        // ignored here.
        if (refresh.position == 4) {
            mRefresh.autoRefresh();
        }
    }
}
