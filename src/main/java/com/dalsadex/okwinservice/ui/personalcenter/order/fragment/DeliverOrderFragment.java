/*
 * Shows orders of status 5 in a pull-to-refresh list, fetched 20 per page through
 * OrderManagerViewModel.getOrderList, and switches an EasyStateView between the list and an empty
 * message. A refresh restarts at page 1 and replaces the adapter contents. Load-more appends the
 * next page while the adapter holds fewer items than the dataCount saved by the last refresh. Row
 * buttons in AllOrderFragmentAdapter call back into this fragment: most callbacks open another
 * screen with the order's data, while accept and cancel go through the view model and reload the
 * list on success. Each onResume, and each EventBusRefresh with position 3, also triggers a
 * reload.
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

public class DeliverOrderFragment extends BaseVmFragment<OrderManagerViewModel> implements OrderListButtonListener<OrderListBean>, AdapterItemClickListener<OrderListBean> {
    @BindView(R.id.all_order_fragment_rv)
    RecyclerView mReclerView;
    @BindView(R.id.all_order_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_order_fragment_empty)
    EasyStateView mEmptyView;

    private DialogManager dialogManager;
    /**
     * Every refresh sets this to 1 before its request, so load-more asks for page 2 onward once a
     * refresh has run.
     */
    private int pageNumber = 0;
    private boolean isRefresh = true;
    /**
     * Total item count from the latest refresh answer; load-more compares the adapter size against
     * it.
     */
    private int allDatas = 0;
    private List<Integer> orderStatus = new ArrayList<>();//需要显示的订单状态

    @Override
    protected int getLayoutId() {
        // The isRegistered guard prevents a second registration if the layout id is asked for
        // again. Registration is what delivers EventBusRefresh posts to refresh().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_all_order;
    }

    private AllOrderFragmentAdapter mAdapter;

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());
        orderStatus.add(5);
        // The fragment passes itself as both listeners, so row clicks and row buttons arrive in
        // the methods below.
        mAdapter = new AllOrderFragmentAdapter(getContext(), this, this);
        mReclerView.setAdapter(mAdapter);
        mReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReclerView.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                isRefresh = true;
                // Each refresh observes a new LiveData from the view model, scoped to this
                // fragment's lifecycle. Status 5 is sent as a one-element array.
                mViewModel.getOrderList(pageNumber, 20, new Integer[]{5}).observe(DeliverOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                        // finishRefresh runs before the result is checked, so the header stops
                        // spinning on success and failure alike.
                        mRefresh.finishRefresh();
                        // dataCount is stored even when state is not 0, so a failed refresh also
                        // sets the limit that load-more checks.
                        allDatas = listBaseResultList.dataCount;
                        // Every answer drops the old items, so an empty or failed result leaves
                        // none behind the empty view.
                        mAdapter.clear();
                        if (listBaseResultList.state == 0) {
                            if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                                // A non-empty page fills the list; an empty or failed result
                                // switches to the empty view.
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
                // Incremented before the request, and rolled back when the load fails or comes back
                // empty, so the same page is asked again.
                pageNumber++;
                isRefresh = false;
                mViewModel.getOrderList(pageNumber, 20, new Integer[]{5}).observe(DeliverOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> listBaseResultList) {
                        // The footer is released first, whatever the answer holds.
                        mRefresh.finishLoadMore();
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            // The size is checked before adding, so a page goes in whole even if
                            // it passes allDatas. Example with dataCount 45: the adapter grows 20
                            // → 40 → 45. Once the adapter reaches allDatas, later non-empty pages
                            // are dropped, and pageNumber stays advanced for them.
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
        // The list reloads on every resume, so coming back from any screen opened below shows
        // fresh data.
        mRefresh.autoRefresh();
    }

    @Override
    public void itemClickListener(OrderListBean data, int position) {
        // Only the order id is passed, under the key orderId.
        startActivity(new Intent(getActivity(), AllOrderDetailActivity.class).putExtra("orderId", data.id));
    }

    //接单
    @Override
    public void receiving(OrderListBean data, int position) {
        dialogManager.showLoadingDialog();
        mViewModel.receiving(data.id).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> stringBaseResult) {
                // The loading dialog closes before the state is checked, so it is dismissed on
                // failure too.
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

    //查看进度
    @Override
    public void lookProgress(OrderListBean data, int position) {
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("orderId", data.id);
        intent.putExtra("progress", data.progress);
        startActivity(intent);
    }

    //撤销
    @Override
    public void cancelAndHandle(OrderListBean data, int position) {
        // If the order has a retreat record whose isMy is false, the chargeback screen opens with
        // the same extras as alradyChargeback. With no record, or with isMy true, the chargeback
        // is cancelled directly through the view model.
        if (data.orderRetreatPageVO != null && !data.orderRetreatPageVO.isMy) {
            Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
            intent.putExtra("orderId", data.id);
            // orderStatus is turned into text here, so the receiving screen gets it as a String
            // extra.
            intent.putExtra("orderStatu", "" + data.orderStatus);
            intent.putExtra("partnerName", data.partnerName);
            intent.putExtra("providerName", data.providerName);
            intent.putExtra("customerName", data.customerName);
            startActivity(intent);
        } else {
            dialogManager.showLoadingDialog();
            mViewModel.cancelChargeback(data.id).observe(this, new Observer<BaseResult<String>>() {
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
        }
    }

    //发送消息
    @Override
    public void sendMsg(OrderListBean data, int position) {
        Intent intent = new Intent(getActivity(), ReceiveMessageActivity.class);
        intent.putExtra("orderId", data.id);
        startActivity(intent);
    }

    //申请退单或处理
    @Override
    public void alradyChargeback(OrderListBean data, int position) {
        Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
        intent.putExtra("orderId", data.id);
        intent.putExtra("orderStatu", "" + data.orderStatus);
        intent.putExtra("partnerName", data.partnerName);
        intent.putExtra("providerName", data.providerName);
        intent.putExtra("customerName", data.customerName);
        startActivity(intent);
    }

    //查看详细配送信息
    @Override
    public void seeDeliver(OrderListBean data, int position) {
        Intent intent = new Intent(getActivity(), DeliverMessageActivity.class);
        // The whole bean travels as one extra, which compiles only because OrderListBean is
        // Serializable or Parcelable.
        intent.putExtra("bean", data);
        startActivity(intent);
    }

    //查看文件
    @Override
    public void seeFile(OrderListBean.FileDetailListBean data, int position) {
        Intent intent = new Intent(getActivity(), TbsReadActivity.class);
        // Only the file's URL is handed on, under the key path.
        intent.putExtra("path", data.fileUrl);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusRefresh eventBusRefresh) {
        // EventBusRefresh events carrying any other position are ignored by this list.
        if (eventBusRefresh.position == 3) {
            mRefresh.autoRefresh();
        }
    }
}
