/*
 * Shows an order's overall progress from an intent extra and lists its progress reports fetched by
 * order id. The percentage drives both a progress bar and a label. The list is requested once in
 * initData and handed to the adapter on success, while a failure toasts the server message.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.ProgressBean;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ProgressAdapter;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.util.List;

/**
 * 订单进度：总进度和每次上报的进度记录
 */
public class OrderProgressActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.order_progress_total)
    TextView totalText;
    @BindView(R.id.order_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.order_progress_rv)
    RecyclerView mRV;

    /**
     * Created in initData before the request is observed, so results always find an adapter.
     */
    private ProgressAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_order_progress;
    }

    /**
     * Expects "orderId" and "progress", a whole-number percentage string such as "45".
     */
    @Override
    protected void initData() {
        String orderId = getIntent().getStringExtra("orderId");
        String progress = getIntent().getStringExtra("progress");
        titleReturn.setOnClickListener(this);
        titleText.setText(R.string.order_detail_progress);
        // Without the extra, the label reads 0% and the bar keeps its layout value. With it, "45"
        // sets the bar to 45 and the label to 总进度：45%, while a string that is not an integer makes
        // Integer.valueOf throw.
        if (progress != null) {
            progressBar.setProgress(Integer.valueOf(progress));
            totalText.setText("总进度：" + progress + "%");
        } else {
            totalText.setText("总进度：0%");
        }
        mAdapter = new ProgressAdapter(R.layout.adapter_order_progress);
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mViewModel.getProgressList(orderId).observe(this, new Observer<BaseResultList<List<ProgressBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<ProgressBean>> result) {
                if (result.state == 0) {
                    // A failed request leaves the freshly created adapter without data and only
                    // shows the message.
                    mAdapter.addDatas(result.aaData);
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }
}
