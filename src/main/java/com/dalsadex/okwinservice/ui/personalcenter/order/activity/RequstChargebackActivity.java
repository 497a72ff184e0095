/*
 * Submits a chargeback request with a typed reason for the order passed in the intent's "orderId".
 * The reason must be non-blank after trimming. The request runs behind the loading dialog: success
 * toasts and closes the screen, while failure toasts the server message and keeps the screen open
 * so the reason can be sent again.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

/**
 * 申请退单
 */
public class RequstChargebackActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.chargeback_reason_et)
    EditText reasonEt;
    @BindView(R.id.chargeback_submit)
    TextView submitBt;

    /**
     * Read once in initData; a missing extra leaves it null, and it is sent as it is.
     */
    private String orderId;
    private DialogManager dialogManager;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_requst_chargeback;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        orderId = getIntent().getStringExtra("orderId");
        titleText.setText(R.string.order_detail_bottom_apply_text);
        titleReturn.setOnClickListener(this);
        submitBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.chargeback_submit:
                String reason = reasonEt.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showShort("请输入退单原因");
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
                dialogManager.showLoadingDialog();
                // The order screen reloads on resume, so it shows the chargeback once this closes.
                mViewModel.requestChargeback(orderId, reason).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        // Dismissed before the state check so the dialog closes whatever the
                        // outcome.
                        dialogManager.getLoadingDialog().dismiss();
                        if (result.state == 0) {
                            ToastUtil.showShort("申请成功");
                            finish();
                        } else {
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
                break;
        }
    }
}
