/*
 * Forwards to the order detail screen: it pulls an order id out of the content extra, starts
 * AllOrderDetailActivity with it and closes itself.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.utils.StatuBarUtil;

public class AllDetailActivity extends BaseVmActivity<OrderManagerViewModel> {

    private DialogManager dialogManager;
    String content;
    private int intentType = 0;

    private String orderId = "";

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1);
        return R.layout.activity_all_detail;
    }

    @Override
    protected void initData() {
        content = getIntent().getStringExtra("content");
        // Takes the text after the first "orderId:" marker, so "type:2 orderId:5001" gives "5001".
        // A missing marker throws ArrayIndexOutOfBoundsException, a null extra throws
        // NullPointerException, and a second marker cuts the id short.
        orderId = content.split("orderId:")[1];
        startActivity(new Intent(this,AllOrderDetailActivity.class).putExtra("orderId",orderId));
        // Finishing right away keeps this screen out of the back stack.
        finish();
    }
}
