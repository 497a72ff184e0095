/*
 * Shows the order messages this user sent as a paged list with pull-to-refresh, loading each page
 * from the view model's getMessageList using the order id and type last received over EventBus. A
 * refresh requests page 1 and replaces the adapter contents. A load-more requests the next page
 * and appends it while the adapter still holds fewer items than the server's dataCount. The
 * fragment registers with EventBus when its layout id is requested. getType, onResume and a "i"
 * string event each start a refresh, and the state view switches between the list and an empty
 * message.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.fragment;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发出的消息界面
 */
public class MySendMessageFragment extends BaseVmFragment<OrderManagerViewModel> {
    @BindView(R.id.message_fragment_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.message_fragment_empty)
    EasyStateView mEmpty;
    @BindView(R.id.message_fragment_rv)
    RecyclerView mRV;
    private ReceiveMessageAdapter messageAdapter;
    private String type;
    private String orderId;
    /**
     * Never sent as 0: refresh sets it to 1 before the first request, and load-more increments
     * from the last page that loaded.
     */
    private int pageNumber = 0;
    private int pageSize = 20;
    DialogManager dialogManager;
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        // EventBus throws if the same subscriber registers twice, so the isRegistered check lets
        // this method run more than once without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(getContext());
        messageAdapter = new ReceiveMessageAdapter(getContext(), "1");
        mRV.setAdapter(messageAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mRV.addItemDecoration(new LinearDecoration(getContext(), R.drawable.linear_decoration_ten_shape));
        // A refresh always restarts at page 1, whatever page load-more had reached.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            pageNumber = 1;
            mViewModel.getMessageList(pageNumber, pageSize, orderId, type, true).observe(this, new Observer<BaseResultList<List<MessageBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<MessageBean>> listBaseResultList) {
                    // The adapter gets the current type on every response, so a type changed by
                    // getType applies to the rows bound from this result.
                    messageAdapter.setTabKey(type);
                    // A state of 0 means the request succeeded; any other value shows the server's
                    // msg and the empty view.
                    if (listBaseResultList.state == 0) {
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                            // Clearing before adding makes a refresh replace the list instead of
                            // appending to it.
                            messageAdapter.clear();
                            messageAdapter.addData(listBaseResultList.aaData);
                        } else {
                            mEmpty.setEmptyText("", "暂无数据");
                            mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                        }
                    } else {
                        mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                        ToastUtil.showShort(listBaseResultList.msg);
                        mEmpty.setEmptyText("", "暂无数据");
                    }
                    // finishRefresh is called on every branch so the refresh indicator stops even
                    // when the request fails.
                    mRefresh.finishRefresh();
                }
            });
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            pageNumber++;
            mViewModel.getMessageList(pageNumber, pageSize, orderId, type, true).observe(this, new Observer<BaseResultList<List<MessageBean>>>() {
                @Override
                public void onChanged(BaseResultList<List<MessageBean>> listBaseResultList) {
                    messageAdapter.setTabKey(type);
                    if (listBaseResultList.state == 0) {
                        if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                            mEmpty.showViewState(EasyStateView.VIEW_CONTENT);
                            // Example with dataCount 45 and pageSize 20: after pages 1 and 2 the
                            // adapter holds 40, which is below 45, so page 3 is appended to reach
                            // 45. At the next load-more 45 is not below 45, so only the toast
                            // shows.
                            if (messageAdapter.getItemCount() < listBaseResultList.dataCount) {
                                messageAdapter.addData(listBaseResultList.aaData);
                            } else {
                                ToastUtil.showShort("没有更多数据");
                            }

                        } else {
                            ToastUtil.showShort("没有更多数据");
                        }
                    } else {
                        // The failed page is asked for again by the next load-more; the pages
                        // already shown stay.
                        pageNumber--;
                        ToastUtil.showShort(listBaseResultList.msg);
                        // The empty view appears only when nothing has loaded at all, so a failed
                        // later page does not hide rows already shown.
                        if (messageAdapter.getItemCount() == 0) {
                            mEmpty.setEmptyText("", "暂无数据");
                            mEmpty.showViewState(EasyStateView.VIEW_EMPTY);
                        }
                    }
                    // finishLoadMore runs on every branch to stop the load-more indicator.
                    mRefresh.finishLoadMore();
                }
            });

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the list is fresh after returning from another
        // screen.
        mRefresh.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getType(EventBusMessageBean event) {
        // These values filter every later request, so they must be set before the refresh that
        // this method starts.
        this.type = event.code;
        this.orderId = event.orderId;
        // mRefresh is null before the views are bound and after unbind clears it, so an event
        // arriving then only stores the values.
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String refresh) {
        // Only the string "i" reacts here; the list scrolls to the top first so the reloaded page
        // 1 is visible.
        if (refresh.equals("i")) {
            mRV.scrollToPosition(0);
            mRefresh.autoRefresh();
        }
    }
}
