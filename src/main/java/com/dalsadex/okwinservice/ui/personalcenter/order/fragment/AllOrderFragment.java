/*
 * Shows a paged order list limited to a fixed set of status codes, with pull-to-refresh and
 * load-more driven by SmartRefreshLayout and 20 orders per request through
 * OrderManagerViewModel.getOrderList. Refresh reloads page 1 and records the server's total count,
 * and load-more uses that total to decide whether to append. Every resume, every successful row
 * action and every EventBus refresh event for position 0 calls autoRefresh, which runs the refresh
 * listener again. AllOrderFragmentAdapter calls back into the fragment for row clicks and row
 * buttons, which either call the view model or open another screen with the order's id.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import android.content.Intent;
import android.text.TextUtils;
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
import com.dalsadex.okwinservice.utils.FormatUtil;
import com.dalsadex.okwinservice.utils.LinearDecoration;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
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

public class AllOrderFragment extends BaseVmFragment<OrderManagerViewModel> implements OrderListButtonListener<OrderListBean>, AdapterItemClickListener<OrderListBean> {
    @BindView(R.id.all_order_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_order_fragment_empty)
    EasyStateView mEmptyView;
    @BindView(R.id.all_order_fragment_rv)
    RecyclerView mReclerView;
    private AllOrderFragmentAdapter mAdapter;
    /**
     * Current page; it starts at 0 but each refresh sets it to 1 before requesting.
     */
    private int pageNumber = 0;
    private boolean isRefresh = true;
    /**
     * Total order count reported by the last refresh; load-more stops appending once the adapter
     * holds this many.
     */
    private int allDatas = 0;
    /**
     * Status codes sent as the filter on every page request, filled once in initData.
     */
    private List<Integer> orderStatus = new ArrayList<>();
    private DialogManager dialogManager;

    /**
     * EventBus registration happens here, guarded so that a repeated call does not register twice,
     * which EventBus would reject with an exception.
     */
    @Override
    protected int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());

        orderStatus.add(3);
        orderStatus.add(4);
        orderStatus.add(5);
        orderStatus.add(6);
        orderStatus.add(7);
        orderStatus.add(8);
        orderStatus.add(21);
        orderStatus.add(22);
        orderStatus.add(23);

        // The fragment is passed as both the button listener and the item-click listener.
        mAdapter = new AllOrderFragmentAdapter(getContext(), this, this);
        mReclerView.setAdapter(mAdapter);
        mReclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReclerView.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, whatever page load-more has reached.
                pageNumber = 1;
                isRefresh = true;
                mViewModel.getOrderList(pageNumber, 20, orderStatus.toArray(new Integer[0])).observe(AllOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> result) {
                        mRefresh.finishRefresh();
                        // The total is taken before the state check, so a failed result also sets
                        // it.
                        allDatas = result.dataCount;
                        // Every answer drops the old rows, so an empty or failed result leaves none
                        // behind the empty state.
                        mAdapter.clear();
                        // State 0 means success; an empty page and a failure both end in the same
                        // empty view.
                        if (result.state == 0) {
                            if (result.aaData != null && result.aaData.size() > 0) {
                                mEmptyView.showViewState(EasyStateView.VIEW_CONTENT);
                                mAdapter.addDatas(result.aaData);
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. After a refresh of page 1, the first
                // load-more asks for page 2. A failed or empty page steps it back, to be asked
                // again.
                pageNumber = pageNumber + 1;
                isRefresh = false;
                mViewModel.getOrderList(pageNumber, 20, orderStatus.toArray(new Integer[0])).observe(AllOrderFragment.this, new Observer<BaseResultList<List<OrderListBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<OrderListBean>> result) {
                        mRefresh.finishLoadMore();
                        if (result.aaData != null && result.aaData.size() > 0) {
                            // With a total of 45, pages 1 to 3 bring 20, 20 and 5 rows, and the
                            // third page is appended because 40 is less than 45. Any later
                            // non-empty page finds 45 rows already and is dropped with the toast.
                            if (mAdapter.getItemCount() < allDatas) {
                                mAdapter.addDatas(result.aaData);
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
        // Reloading on every resume keeps the list current after returning from the detail,
        // progress or chargeback screens.
        mRefresh.autoRefresh();
    }


    @Override
    public void itemClickListener(OrderListBean listBean, int position) {
        // Opens the detail screen with only the order id; the detail screen has to load the rest
        // itself.
        startActivity(new Intent(getActivity(), AllOrderDetailActivity.class)
                .putExtra("orderId", listBean.id)
        );
    }

    @Override
    public void receiving(OrderListBean bean, int position) {
        // The loading dialog covers the accept request and is dismissed whatever the outcome. On
        // success the list reloads, and on failure the server message is shown.
        dialogManager.showLoadingDialog();
        mViewModel.receiving(bean.id).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> stringBaseResult) {
                dialogManager.getLoadingDialog().dismiss();
                if (stringBaseResult.state == 0) {
                    mRefresh.autoRefresh();
                    ToastUtil.showShort("接单成功");
                } else {
                    ToastUtil.showShort(stringBaseResult.msg);
                }
            }
        });
    }

    @Override
    public void lookProgress(OrderListBean bean, int position) {
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("orderId", bean.id);
        intent.putExtra("progress", bean.progress);
        startActivity(intent);
    }

    @Override
    public void cancelAndHandle(OrderListBean bean, int position) {
        // With no retreat record, or one flagged as the user's own, the button cancels the
        // chargeback directly. Otherwise it opens the chargeback screen with the same extras as
        // alradyChargeback.
        if (bean.orderRetreatPageVO == null || bean.orderRetreatPageVO.isMy) {
            dialogManager.showLoadingDialog();
            mViewModel.cancelChargeback(bean.id).observe(this, new Observer<BaseResult<String>>() {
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
            Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
            intent.putExtra("orderId", bean.id);
            // The status is sent as a string extra under the key "orderStatu".
            intent.putExtra("orderStatu", bean.orderStatus + "");
            intent.putExtra("partnerName", bean.partnerName);
            intent.putExtra("providerName", bean.providerName);
            intent.putExtra("customerName", bean.customerName);
            startActivity(intent);
        }
    }

    /**
     * sendMsg sets this flag and nothing ever clears it, so after one permitted call every later
     * call opens the message screen without depending on the check.
     */
    private boolean isIntentMessage = false;

    @Override
    public void sendMsg(OrderListBean bean, int position) {
        // Checks preference keys project_manage_1 through project_manage_11; any non-empty value
        // grants access.
        for (int i = 1; i < 12; i++) {
            String manageButton = PreferenceUtil.get("project_manage_" + i, "").toString();
            if (manageButton != null && !TextUtils.isEmpty(manageButton)) {
                isIntentMessage = true;
            }
        }
        if (isIntentMessage) {
            Intent intent = new Intent(getActivity(), ReceiveMessageActivity.class);
            intent.putExtra("orderId", bean.id);
            startActivity(intent);
        } else {
            ToastUtil.showShort("暂无操作权限");
        }
    }

    @Override
    public void alradyChargeback(OrderListBean bean, int position) {
        Intent intent = new Intent(getActivity(), ApplayChargebackActivity.class);
        intent.putExtra("orderId", bean.id);
        intent.putExtra("orderStatu", bean.orderStatus + "");
        intent.putExtra("partnerName", bean.partnerName);
        intent.putExtra("providerName", bean.providerName);
        intent.putExtra("customerName", bean.customerName);
        startActivity(intent);
    }

    @Override
    public void seeDeliver(OrderListBean bean, int position) {
        Intent intent = new Intent(getActivity(), DeliverMessageActivity.class);
        // The whole order bean is passed as an extra, not just its id.
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    public void seeFile(OrderListBean.FileDetailListBean bean, int position) {
        // FormatUtil.isLook decides whether the file URL can be opened in the reader screen; if
        // not, a toast is shown instead.
        if (FormatUtil.isLook(bean.fileUrl)) {
            Intent intent = new Intent(getActivity(), TbsReadActivity.class);
            intent.putExtra("path", bean.fileUrl);
            startActivity(intent);
        } else {
            ToastUtil.showShort(getResources().getString(R.string.no_chichi));
        }
    }


    /**
     * Delivered on the main thread, so autoRefresh can touch the views; events with any position
     * other than 0 are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusRefresh refresh) {
        if (refresh.position == 0) {
            mRefresh.autoRefresh();
        }
    }
}
