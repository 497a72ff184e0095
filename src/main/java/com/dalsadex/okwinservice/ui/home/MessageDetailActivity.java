/*
 * Shows one type of message in a paged list with pull-to-refresh and load-more, each page
 * requested from HomeViewModel.getIMList twenty at a time for the stored user id. loadFirstPage
 * resets pageNumber, replaces the adapter's rows and records the server's dataCount in allDatas.
 * Load-more advances pageNumber and appends rows only while the adapter holds fewer items than
 * that count. initData sets up the title, adapter and listeners before the first load, and issues
 * the mark-as-read request right after it.
 */
package com.dalsadex.okwinservice.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.IMMessageBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.adapter.MessageDetailAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.AllDetailActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消息列表：一种类型（"1" 系统消息，"2" 业务消息）的全部消息，打开即全部标记为已读
 */
public class MessageDetailActivity extends BaseVmActivity<HomeViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.message_detail_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.message_detail_rv)
    RecyclerView mRV;

    private MessageDetailAdapter mAdapter;
    /**
     * Taken from the launching intent: "1" picks the system title and anything else the business
     * title, but only "2" makes rows open an order.
     */
    private String type;
    /**
     * Read once in initData from preferences with an empty default, and passed unchanged to every
     * list and mark-read call.
     */
    private String userId;
    /**
     * Page index that starts at 1; loadFirstPage resets it, and each load-more increments it
     * before its request, so the first load-more asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Total from the last first-page response. It stays 0 until that response arrives, so a
     * load-more before then always shows the no-more toast.
     */
    private int allDatas = 0;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        userId = PreferenceUtil.get("userId", "").toString();
        titleReturn.setOnClickListener(this);
        if ("1".equals(type)) {
            titleText.setText(R.string.message_system);
        } else {
            titleText.setText(R.string.message_business);
        }
        // The anonymous subclass keeps the base row binding through super.logicHandle and only
        // adds the tap handler.
        mAdapter = new MessageDetailAdapter(R.layout.adapter_message_detail) {
            @Override
            protected void logicHandle(BaseHolder holder, int position) {
                super.logicHandle(holder, position);
                // Taken at bind time; when the row is rebound, a new listener for the new message
                // replaces this one.
                IMMessageBean message = mDatas.get(position);
                // A business message names its order as "...orderId:<id>"; AllDetailActivity opens
                // that order.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null content is checked before contains, so rows without text simply
                        // ignore the tap.
                        if ("2".equals(type) && message.msgContent != null && message.msgContent.contains("orderId:")) {
                            startActivity(new Intent(MessageDetailActivity.this, AllDetailActivity.class)
                                    .putExtra("content", message.msgContent));
                        }
                    }
                });
            }
        };
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh takes the same path as the first load, so it also resets pageNumber and
        // allDatas.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; only loadFirstPage sets it back to 1.
                pageNumber = pageNumber + 1;
                // Same page size of 20 as loadFirstPage, so page N here continues where page N-1
                // ended.
                mViewModel.getIMList(pageNumber, 20, type, userId).observe(MessageDetailActivity.this, new Observer<BaseResultList<List<IMMessageBean>>>() {
                    @Override
                    public void onChanged(BaseResultList<List<IMMessageBean>> result) {
                        // The load-more spinner stops first, so it ends on every response,
                        // including empty ones.
                        mRefresh.finishLoadMore();
                        // Checks the count before adding: with allDatas 45 and 40 rows shown, a
                        // page of 5 is appended; the next call finds 45 not below 45 and shows the
                        // toast.
                        if (result.aaData != null && result.aaData.size() > 0 && mAdapter.getItemCount() < allDatas) {
                            mAdapter.addDatas(result.aaData);
                        } else {
                            ToastUtil.showShort("没有更多数据");
                        }
                    }
                });
            }
        });
        loadFirstPage();

        // Opening the list reads every message of this type; MessageActivity re-counts on resume.
        mViewModel.markAllAsRead(userId, type).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> result) {

            }
        });
    }

    /**
     * Reloads page 1 and replaces the list; used for the first load and for every pull-to-refresh.
     */
    private void loadFirstPage() {
        pageNumber = 1;
        mViewModel.getIMList(pageNumber, 20, type, userId).observe(this, new Observer<BaseResultList<List<IMMessageBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMMessageBean>> result) {
                // The refresh spinner stops on every response, whether it succeeded or not.
                mRefresh.finishRefresh();
                // Stored before state is checked, so a failed response still sets the load-more
                // limit.
                allDatas = result.dataCount;
                if (result.state == 0) {
                    // Clearing before adding replaces the rows, so a refresh never duplicates
                    // them, and notifyDataSetChanged redraws the whole list.
                    mAdapter.clearDatas();
                    mAdapter.addDatas(result.aaData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On a non-zero state the old rows stay on screen and the server's msg is
                    // shown.
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled here; other ids fall through.
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }
}
