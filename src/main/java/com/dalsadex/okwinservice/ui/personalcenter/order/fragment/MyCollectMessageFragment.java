/*
 * Lists messages in a pull-to-refresh RecyclerView, fetched 20 per page through
 * OrderManagerViewModel.getMessageList using the orderId and type last received over EventBus. A
 * refresh loads page 1 and replaces the adapter's rows when the page has items. Load-more appends
 * later pages while the adapter holds fewer rows than that answer's dataCount. An
 * EventBusMessageBean stores a new type and orderId and reloads. A posted String "i" scrolls to
 * the top and reloads, and each onResume reloads as well.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmFragment;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusMessageBean;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ReceiveMessageAdapter;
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

public class MyCollectMessageFragment extends BaseVmFragment<OrderManagerViewModel> {
    @BindView(R.id.message_fragment_rv)
    RecyclerView mRV;
    @BindView(R.id.message_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.message_fragment_empty)
    EasyStateView mEmpty;

    DialogManager dialogManager;
    /**
     * Stays null until the first EventBusMessageBean arrives; requests made before then send a
     * null type and orderId.
     */
    private String type;
    private String orderId;

    @Override
    protected int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_message;
    }

    private int pageNumber = 0;
    private int pageSize = 20;
    private boolean isRefresh = true;

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());
        // messageAdapter is assigned here, before the listeners that use it are set, so initData
        // must run before any refresh.
        messageAdapter = new ReceiveMessageAdapter(getContext(), "2");
        mRV.setAdapter(messageAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mRV.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageNumber = 1;
                mViewModel.getMessageList(pageNumber, pageSize, orderId, type, false).observe(MyCollectMessageFragment.this, new Observer<BaseResultList<List<MessageBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<MessageBean>> listBaseResultList) {
                        // setTabKey gets the type current when the answer arrives, which can
                        // differ from the type the request was sent with.
                        messageAdapter.setTabKey(type);
                        if (listBaseResultList.state == 0) {
                            if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                                mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                                // The adapter is cleared only when the new page has items, so an
                                // empty or failed refresh leaves the old rows in the adapter
                                // behind the empty view.
                                messageAdapter.clear();
                                messageAdapter.addData(listBaseResultList.aaData);
                            } else {
                                mEmpty.setEmptyText("", "暂无数据");
                                mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                            }
                        } else {
                            mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                            // On failure the server's message is shown as well as the empty view.
                            ToastUtil.showShort(listBaseResultList.msg);
                            mEmpty.setEmptyText("", "暂无数据");
                        }
                        // The refresh header is released only after the list and empty view are
                        // updated.
                        mRefresh.finishRefresh();
                    }
                });
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Incremented before the request and rolled back on failure.
                pageNumber++;
                mViewModel.getMessageList(pageNumber, pageSize, orderId, type, false).observe(MyCollectMessageFragment.this, new Observer<BaseResultList<List<MessageBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<MessageBean>> listBaseResultList) {
                        messageAdapter.setTabKey(type);
                        if (listBaseResultList.state == 0) {
                            if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                                mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                                // Compares against this answer's own dataCount. Example with 20
                                // rows shown and dataCount 30: 20 < 30, so page 2 is added. An
                                // empty successful page keeps pageNumber advanced; only a failed
                                // answer steps it back.
                                if (messageAdapter.getItemCount() < listBaseResultList.dataCount) {
                                    messageAdapter.addData(listBaseResultList.aaData);
                                } else {
                                    ToastUtil.showShort("没有更多数据");
                                }
                            } else {
                                ToastUtil.showShort("没有更多数据");
                            }
                        } else {
                            pageNumber--;
                            ToastUtil.showShort(listBaseResultList.msg);
                            // A failed load-more switches to the empty view only when no earlier
                            // page is in the adapter.
                            if (messageAdapter.getItemCount() == 0) {
                                mEmpty.setEmptyText("", "暂无数据");
                                mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                            }
                        }
                        // The footer is released after every answer, including failures.
                        mRefresh.finishLoadMore();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads, so rows reflect any change made while the fragment was hidden.
        mRefresh.autoRefresh();
    }

    private ReceiveMessageAdapter messageAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getType(EventBusMessageBean eventBusMessageBean) {
        type = eventBusMessageBean.code;
        orderId = eventBusMessageBean.orderId;
        // mRefresh is null when the views are not bound. In that case the event only stores the
        // values, and the next onResume refresh uses them.
        if (mRefresh != null) mRefresh.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String refresh) {
        // Every String posted on EventBus reaches this subscriber; only "i" triggers the scroll to
        // position 0 and the reload.
        if (refresh.equals("i")) {
            mRV.scrollToPosition(0);
            mRefresh.autoRefresh();
        }
    }
}
