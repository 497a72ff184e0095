/*
 * Records a payment or an invoice against an order. initData reads the order id and type from the
 * intent: type "9" picks the invoice title and any other value the payment title. Tapping the
 * voucher field opens a payment dialog whose photo, video and file choices all launch the same
 * file picker. Each picked file is uploaded under the screen's type, and the server's UpFileBean
 * is kept in vouchers. Submit requires a non-empty amount and at least one voucher, then sends
 * both in a PaymentBody and, on success, posts the refresh event and closes.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.PaymentBody;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.callback.DialogUpVoucherListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.utils.FileUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传支付信息 / 上传发票: records a payment ("type" extra "10") or an invoice ("9") of the order in
 * "orderId": an amount and at least one voucher file, uploaded as soon as it is picked.
 */
public class OrderFinanceAndTicketActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.finance_amount)
    EditText amountEdit;
    @BindView(R.id.finance_voucher)
    TextView voucherText;
    @BindView(R.id.finance_file_list)
    LinearLayout fileLL;
    @BindView(R.id.finance_sub)
    TextView subText;

    private DialogManager dialogManager;
    private String orderId;
    private String type;
    /**
     * Holds the upload results in the order they arrive, and only successful uploads become
     * entries; submit hands this same list to the body as its detail list.
     */
    private List<UpFileBean> vouchers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_order_finance_and_ticket;
    }

    @Override
    protected void initData() {
        dialogManager = new DialogManager(this);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        // The comparison is written as "9".equals so that a missing type extra (null) falls
        // through to the payment title instead of throwing.
        if ("9".equals(type)) {
            titleText.setText(R.string.message_ticket);
        } else {
            titleText.setText(R.string.message_pay);
        }
        titleReturn.setOnClickListener(this);
        voucherText.setOnClickListener(this);
        subText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.finance_voucher:
                // The photo, video and file options behave the same way: each dismisses the dialog
                // and opens the one file picker. Cancel only dismisses, and choseType does
                // nothing.
                dialogManager.showPaymentDialog(new DialogUpVoucherListener() {
                    @Override
                    public void cancel() {
                        dialogManager.getPaymentDialog().dismiss();
                    }

                    @Override
                    public void intentPhoto() {
                        dialogManager.getPaymentDialog().dismiss();
                        getFile();
                    }

                    @Override
                    public void intentVideo() {
                        dialogManager.getPaymentDialog().dismiss();
                        getFile();
                    }

                    @Override
                    public void intentFile() {
                        dialogManager.getPaymentDialog().dismiss();
                        getFile();
                    }

                    @Override
                    public void choseType() {
                    }
                });
                break;
            case R.id.finance_sub:
                // Trimmed so input made only of spaces counts as empty; otherwise the text is sent
                // as typed, with no numeric parsing here.
                String amount = amountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.showShort("请输入金额");
                    break;
                }
                // Vouchers only grow through successful uploads, so this also blocks a submit when
                // every upload failed.
                if (vouchers.size() <= 0) {
                    ToastUtil.showShort("请上传凭证");
                    break;
                }
                PaymentBody paymentBody = new PaymentBody();
                paymentBody.orderId = orderId;
                paymentBody.amount = amount;
                paymentBody.type = type;
                paymentBody.detailAddParamList = vouchers;
                dialogManager.showLoadingDialog();
                mViewModel.payment(paymentBody).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        // Dismissed before branching so both success and failure close the loading
                        // dialog.
                        dialogManager.getLoadingDialog().dismiss();
                        if (result.state == 0) {
                            // The message fragments of ReceiveMessageActivity reload on "i".
                            EventBus.getDefault().post("i");
                            finish();
                        } else {
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    // 选择凭证, the result arrives in onActivityResult with request code 3000
    public void getFile() {
        FileUtil.pickFile(this, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this screen's request code starts an upload; a cancelled
        // picker changes nothing.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            upVoucher(FileUtil.getPickedFile(this, data));
        }
    }

    /**
     * 上传凭证, filed under the category of this screen.
     */
    private void upVoucher(File file) {
        dialogManager.showLoadingDialog();
        mViewModel.upFile(file.getName(), "test", "", file, type).observe(this, new Observer<BaseResult<UpFileBean>>() {
            @Override
            public void onChanged(BaseResult<UpFileBean> result) {
                dialogManager.getLoadingDialog().dismiss();
                if (result.state == 0) {
                    // Only the server's description of the upload is kept; the name displayed
                    // below comes from the local file.
                    vouchers.add(result.aaData);
                    TextView nameText = new TextView(OrderFinanceAndTicketActivity.this);
                    nameText.setText(file.getName());
                    fileLL.addView(nameText);
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }
}
