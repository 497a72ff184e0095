/*
 * Shows the detail of one order, named by the "orderId" intent extra, and lets the user accept it,
 * leave a message, open its files or pull down to open its tracking screen. Each onResume clears
 * the pull guard and calls loadData. loadData shows a loading dialog and asks
 * OrderManagerViewModel for the detail; when a result carries data, it stores that in bean and
 * redraws the screen through setData. Clicks and the pull gesture read bean, so they act only
 * after a detail has arrived. Accepting the order reloads the detail when it succeeds.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.LabelAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.OrderDetailFileAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.other.TbsReadActivity;
import com.dalsadex.okwinservice.utils.GridItemDecorationTwo;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.utils.UiniCodeUtil;

public class OrderDetailWaitReceiveActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;        //订单状态
    @BindView(R.id.order_detail_code)
    TextView orderCode;         //订单编号
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;     //订单抬头详细描述
    @BindView(R.id.order_detail_place)
    TextView orderPalce;        //接单
    @BindView(R.id.order_detail_place_message)
    TextView sendMsg;           //留言

    @BindView(R.id.order_project_name)
    TextView projectName;       //项目名称
    @BindView(R.id.order_offer_detail)
    RecyclerView fileRV;        //查看文件列表

    @BindView(R.id.order_project_number)
    TextView orderNumber;       //订单数量测试件数
    @BindView(R.id.order_project_offer_time)
    TextView deliverTime;       //交付时间
    @BindView(R.id.order_project_describe)
    TextView orderDescribe;     //订单描述
    @BindView(R.id.order_detail_testing_money)
    TextView orderMoney;        //订单总额

    @BindView(R.id.order_customer_name)
    TextView customerName;      //客户名称
    @BindView(R.id.order_customer_code)
    TextView customerCode;      //客户代号
    @BindView(R.id.order_sub_time)
    TextView customerSubTime;    //订单提交时间
    @BindView(R.id.order_customer_people)
    TextView customerPeople;     //客户对接人员
    @BindView(R.id.order_customer_mobile)
    TextView customerMobile;     //电话
    @BindView(R.id.order_customer_address)
    TextView customerAddress;    //公司地址
    @BindView(R.id.order_contact_ll)
    LinearLayout contactLL;

    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;
    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;
    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;
    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;

    @BindView(R.id.order_detail_order_code)
    TextView footOrderCode;        //订单编号
    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;        //报价时间

    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;



    /**
     * Holds the order's files; setData replaces its items on every load.
     */
    private OrderDetailFileAdapter mAdapter;
    /**
     * Created in initData. Each request shows its loading dialog and dismisses it in its result
     * observer.
     */
    private DialogManager dialogManager;
    /**
     * Read from the "orderId" extra and passed to getOrderDetail; it is null if the extra is
     * absent.
     */
    private String orderId;
    private LabelAdapter factoryLabelAdapter;
    /**
     * Last detail that came with data, set only by loadData's observer. It stays null until then,
     * which the click guard and downIntent check.
     */
    private OrderDetailBean bean;
    /**
     * Set once the pull gesture opens the tracking screen, so later MOVE events of the same drag
     * start nothing more. onResume clears it when the user comes back.
     */
    private boolean isIntent = false;

    @Override
    protected int getLayoutId() {
        // Colors the status bar as a side effect each time the layout id is requested.
        StatuBarUtil.initStatusBar(this,R.color.color_FFF1F1F1);
        return R.layout.activity_order_detail_wait_receive;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        dialogManager = new DialogManager(this);

        // Only the return arrow, accept and message views get this listener; both contact layouts
        // are hidden just below.
        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        sendMsg.setOnClickListener(this);

        contactLL.setVisibility(View.GONE);
        contactFactory.setVisibility(View.GONE);


        // Pull-down gesture, measured in pixels from the ACTION_DOWN point. Example: down at y=100
        // and a move to y=450 give oldY - newY = -350, which is below -300. At scroll position 0,
        // downIntent runs and the event is consumed.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            float oldY = 0, newY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = event.getY();
                        // A drag of more than 300 upward is left to the scroll view, which scrolls
                        // the content.
                        if (newY - oldY < -300) {
                            //向上推
                            return false;
                        }
                        //在顶部向下拉时打开订单跟踪
                        if (scrollView.getScrollY() == 0 && oldY - newY < -300) {
                            downIntent();
                            return true;
                        }
                        break;
                }
                // Returning false for every other event lets NestedScrollView scroll as usual.
                return false;
            }
        });


        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean bean, int i) {
                // A tapped file opens in TbsReadActivity, with its file path under the "path"
                // extra.
                Intent intent = new Intent(OrderDetailWaitReceiveActivity.this,TbsReadActivity.class);
                intent.putExtra("path",bean.getFilePath());
                startActivity(intent);
            }
        });
        fileRV.setAdapter(mAdapter);
        // Files sit in one row that scrolls sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fileRV.setLayoutManager(manager);


        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);
        // Labels are laid out three per row, with gaps taken from dp_2 and dp_10 and drawn in
        // color_tm.
        factoryLabelRV.setLayoutManager(new GridLayoutManager(this, 3));
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());

    }

    /**
     * Called from onResume and after a successful accept, so the screen is refetched each time it
     * returns to the foreground.
     */
    public void loadData() {
        dialogManager.showLoadingDialog();

        // Each result dismisses the loading dialog; one with data redraws every field from it.
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> result) {
                // Dismissed before the data check, so a failed or empty result still removes the
                // dialog.
                dialogManager.getLoadingDialog().dismiss();
                // this.bean must be assigned before setData runs. setData reads only the status
                // from its parameter and everything else from the field. A result without data
                // keeps the previous detail on screen.
                if (result.aaData == null) {
                    return;
                }
                bean = result.aaData;
                setData(result.aaData);
            }
        });
    }


    private void setData(OrderDetailBean bean) {
        // Status codes 1 to 8 and 21 to 24 each pick a label. Any other code leaves the text from
        // the previous load.
        switch (bean.getOrderStatus()) {
            case 1:
                orderStatu.setText(R.string.order_detail_statu_offer);
                break;
            case 2:
                orderStatu.setText(R.string.order_detail_statu_place);
                break;
            case 3:
                orderStatu.setText(R.string.order_detail_statu_recieve);
                break;
            case 4:
                orderStatu.setText(R.string.order_detail_statu_test);
                break;
            case 5:
                orderStatu.setText(R.string.order_detail_statu_delivert);
                break;
            case 6:
                orderStatu.setText(R.string.order_detail_statu_sf);
                break;
            case 7:
                orderStatu.setText(R.string.order_detail_statu_wait_statement);
                break;
            case 8:
                orderStatu.setText(R.string.order_detail_statu_statement);
                break;
            case 21:
                orderStatu.setText(R.string.order_detail_statu_already_cancel);
                break;
            case 22:
                orderStatu.setText(R.string.order_detail_statu_already_chargeback);
                break;
            case 23:
                orderStatu.setText(R.string.order_detail_statu_chargebacking);
                break;
            case 24:
                orderStatu.setText(R.string.order_detail_statu_overtime);
                break;
            default:
                break;
        }
        orderCode.setText(this.bean.getCode());

        // Receive state "1" or "2" shows the accept button with its matching explanation, and "3"
        // hides it. Null or any other value changes neither the button nor the text.
        if(this.bean.getReceiveState() != null && this.bean.getReceiveState().equals("1")){
            orderPalce.setVisibility(View.VISIBLE);
            orderExplaint.setText(R.string.order_wait_explaint_one);
        }else if(this.bean.getReceiveState() != null && this.bean.getReceiveState().equals("2")){
            orderPalce.setVisibility(View.VISIBLE);
            orderExplaint.setText(R.string.order_wait_explaint_two);
        }else if(this.bean.getReceiveState() != null && this.bean.getReceiveState().equals("3")){
            orderPalce.setVisibility(View.GONE);
            orderExplaint.setText(R.string.order_wait_explaint_three);
            // Only state "3" sets a text color; the other branches leave whatever color the view
            // already has.
            orderExplaint.setTextColor(ContextCompat.getColor(this,R.color.color_FFEE1D23));
        }



        projectName.setText(this.bean.getName());
        // Replaced, not appended, so a reload does not list the files twice.
        mAdapter.clearDatas();
        mAdapter.addDatas(this.bean.getFileList());


        // Quantity followed by the text UiniCodeUtil returns for the unit code; for example,
        // quantity 5 becomes "5" plus that text.
        orderNumber.setText(this.bean.getQuantity() + UiniCodeUtil.getUiniCode(this.bean.getUnitCode()));
        // Keeps the first ten characters, so deliveryTime must be non-null and at least ten long;
        // otherwise substring throws.
        deliverTime.setText(this.bean.getDeliveryTime().substring(0, 10));
        orderDescribe.setText(this.bean.getDescription());
        orderMoney.setText(this.bean.getTotalPrice());


        // The customer and provider blocks are filled only when present; otherwise they keep what
        // an earlier load put there.
        if (this.bean.getCustomerVO() != null) {
            customerName.setText(this.bean.getCustomerVO().getName());
            customerCode.setText(this.bean.getCustomerVO().getCode());
            customerSubTime.setText(this.bean.getCustomerVO().getCreateDate());
            customerPeople.setText(this.bean.getCustomerVO().getDistricName());

            customerMobile.setText(this.bean.getCustomerVO().getContactsMobile());
            customerAddress.setText(this.bean.getCustomerVO().getAddress());

        }
        if (this.bean.getProviderVO() != null) {
            // The provider's head portrait is loaded into factoryHead as a circular image.
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this,this.bean.getProviderVO().getHeadPortrait(),factoryHead);
            factoryName.setText(this.bean.getProviderVO().getName());
            // Labels are replaced only when an appraise object exists; without one, earlier labels
            // stay.
            if(this.bean.getProviderVO().getAppraise() != null){
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(this.bean.getProviderVO().getAppraise().details);
            }
        }


        footOrderCode.setText(this.bean.getCode());
        // Same ten-character cut as the delivery time, so createDate must also be at least ten
        // characters long.
        footOfferTime.setText(this.bean.getCreateDate().substring(0, 10));    //报价时间


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the guard so that, after coming back from the tracking screen, a new pull can
        // open it again.
        isIntent = false;
        loadData();
    }


    private void downIntent(){
        // Does nothing before a detail has loaded, or while a launch from the current drag is
        // pending.
        if(!isIntent && bean != null){
            isIntent = true;
            Intent intent = new Intent(this,OrderTrackActivity.class);
            // Passes the id of the loaded detail, not the orderId extra.
            intent.putExtra("orderId",bean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Until a detail has loaded (or when it failed) bean is null: only closing and the
        // contacts, which do not read it, answer.
        if (bean == null && v.getId() != R.id.order_detail_title_return_img && v.getId() != R.id.contact_platform
                && v.getId() != R.id.order_contact_ll && v.getId() != R.id.order_contact_factory_ll) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_detail_title_return_img:         //关闭
                finish();
                break;
            case R.id.order_detail_place:                    //接单
                // Accepting sends the loaded order's id to the view model's receiving call.
                dialogManager.showLoadingDialog();
                mViewModel.receiving(bean.getId()).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        dialogManager.getLoadingDialog().dismiss();
                        // State 0 counts as success; any other state shows the server's msg.
                        if (result.state == 0){
                            ToastUtil.showShort("接单成功");
                            loadData();
                            // Hidden at once, while the reload's setData later sets visibility
                            // again from receiveState.
                            orderPalce.setVisibility(View.GONE);

                        }else {
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
                break;
            case R.id.order_detail_place_message:            //留言
                // Opens ReceiveMessageActivity for this order, passing its id under "orderId".
                Intent intent = new Intent(this,ReceiveMessageActivity.class);
                intent.putExtra("orderId",bean.getId());
                startActivity(intent);
                break;
            default:
                break;
        }


    }
}
