/*
 * Shows the reasons for, and the progress of, a chargeback the other side started, and lets this
 * user agree or refuse. initData reads the order id and status from the intent and loads the
 * reason through the view model into a ReasonAdapter. The agree/refuse bar stays hidden unless
 * that data shows a pending partner decision. Each button calls handle, which sends the decision
 * with a loading dialog shown until the reply arrives and closes the screen on success.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.ChargebackReasonBean;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

/**
 * 处理对方发起的退单：查看退单进度，同意或不同意
 */
public class ApplayChargebackActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.chargeback_reason_rv)
    RecyclerView mRV;
    @BindView(R.id.chargeback_bt_ll)
    LinearLayout btLayout;
    @BindView(R.id.chargeback_agree)
    TextView agreeBt;
    @BindView(R.id.chargeback_refuse)
    TextView refuseBt;

    private ReasonAdapter mAdapter;
    private String orderId;
    /**
     * Compared only with "23"; a missing extra leaves it null, and the decision bar then never
     * shows.
     */
    private String orderStatu;
    private DialogManager dialogManager;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_applay_chargeback;
    }

    /**
     * Expects "orderId", "orderStatu" (the order status as text) and the three party names the
     * rows are labelled with.
     */
    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        orderId = getIntent().getStringExtra("orderId");
        orderStatu = getIntent().getStringExtra("orderStatu");
        titleText.setText(R.string.order_detail_chargeback);
        titleReturn.setOnClickListener(this);
        agreeBt.setOnClickListener(this);
        refuseBt.setOnClickListener(this);
        // Hidden until the loaded reason proves a decision is due, so a failed load leaves no
        // buttons.
        btLayout.setVisibility(View.GONE);
        // getStringExtra yields null for any absent name extra.
        mAdapter = new ReasonAdapter(R.layout.adapter_reason, this, getIntent().getStringExtra("partnerName"),
                getIntent().getStringExtra("providerName"), getIntent().getStringExtra("customerName"));
        mRV.setAdapter(mAdapter);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        // The observer is bound to this activity's lifecycle, so a reply arriving after it is
        // destroyed is not delivered.
        mViewModel.getChargebackReason(orderId).observe(this, new Observer<BaseResult<ChargebackReasonBean>>() {
            @Override
            public void onChanged(BaseResult<ChargebackReasonBean> result) {
                // A success with no aaData also falls to the else branch and toasts msg.
                if (result.state == 0 && result.aaData != null) {
                    mAdapter.add(result.aaData);
                    // The decision is offered only while the order is in chargeback (23) and the
                    // partner's ("2") approval is still pending ("0").
                    if ("23".equals(orderStatu) && result.aaData.getDetailVOList() != null) {
                        // The loop does not stop at the first match; one matching detail is
                        // enough, and further matches only set VISIBLE again.
                        for (ChargebackReasonBean.DetailVOListBean detail : result.aaData.getDetailVOList()) {
                            if ("2".equals(detail.getTargetMembType()) && "0".equals(detail.getResult())) {
                                btLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.chargeback_agree:
                handle(true);
                break;
            case R.id.chargeback_refuse:
                handle(false);
                break;
        }
    }

    /**
     * 同意/不同意退单
     */
    private void handle(boolean isYes) {
        // handle is called only from the two buttons; each call makes a new request with its own
        // observer.
        dialogManager.showLoadingDialog();
        // The order screens reload on resume, so they show the new status once this closes.
        mViewModel.cancelYesOrNo(orderId, isYes).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> result) {
                // The dialog is dismissed for both outcomes; on failure the screen stays open, so
                // the user can try again.
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    ToastUtil.showShort("处理成功");
                    finish();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }
}
