/*
 * Shows the delivery messages of one order in a list and opens ReceiveMessageActivity when a row
 * is double-clicked. initData first works out the order id from the launching Intent. It then sets
 * up the title bar and the adapter, and observes OrderManagerViewModel.getDeliverMessage for that
 * id. The resolved orderId field is shared with the double-click handler, so whatever initData
 * leaves in it is what the next screen receives.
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
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.DeliverMessageBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.constract.MessageType;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.adapter.DeliverMessageAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.activity.ReceiveMessageActivity;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

import java.util.List;

/**
 * 寄件项目
 */
public class DeliverMessageActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener, AdapterItemDoubleClickListener<DeliverMessageBean> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.deliver_rv)
    RecyclerView mDeliverRV;
    private DeliverMessageAdapter mAdapter;
    private OrderListBean orderBean;
    private OrderDetailBean detailBean;
    /**
     * Fallback order id, used only when the Intent carries neither a "bean" nor a "detailBean"
     * extra.
     */
    String orderId = "1334327278901751810";

    @Override
    protected int getLayoutId() {
        // The status bar colour is applied here, as a side effect of supplying the layout id.
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_deliver_message;
    }

    @Override
    protected void initData() {
        orderBean = (OrderListBean) getIntent().getSerializableExtra("bean");
        detailBean = (OrderDetailBean) getIntent().getSerializableExtra("detailBean");
        //标题-返回
        titleReturn.setOnClickListener(this);
        titleText.setText(R.string.deliver_title_text);
        mAdapter = new DeliverMessageAdapter(this, R.layout.adapter_deliver_message, this);
        mDeliverRV.setAdapter(mAdapter);
        mDeliverRV.setLayoutManager(new LinearLayoutManager(this));
        if (orderBean != null) {
            orderId = orderBean.id;
        }
        // This check runs after the orderBean check, so when both extras are present the id from
        // detailBean wins.
        if (detailBean != null) {
            orderId = detailBean.getId();
        }
        // Each emission hands result.aaData straight to the adapter's addDatas, so the rows come
        // from whatever list the request produced.
        mViewModel.getDeliverMessage(orderId).observe(this, new Observer<BaseResult<List<DeliverMessageBean>>>() {
            @Override
            public void onChanged(BaseResult<List<DeliverMessageBean>> result) {
                mAdapter.addDatas(result.aaData);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }

    /**
     * Single clicks on a row do nothing; only a double click leads anywhere.
     */
    @Override
    public void oneClickListener(DeliverMessageBean bean, int position) {

    }

    @Override
    public void twoClickListener(DeliverMessageBean bean, int position) {
        // The clicked bean and position are not used: every row opens the same screen for the same
        // orderId, tagged with MessageType.DELIVER_TYPE.
        Intent intent = new Intent(DeliverMessageActivity.this, ReceiveMessageActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", MessageType.DELIVER_TYPE);
        startActivity(intent);
    }
}
