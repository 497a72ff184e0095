/*
 * Shows one order's details and sends the user on to related screens and chats. initData wires the
 * listeners and lists, then starts the detail request and three contact lookups at the same time.
 * The detail result is stored in bean and drawn by setData. Until it arrives, bean is null, and
 * onClick and downIntent check it before reading an id. The contact results fill ims, imsFactory
 * and imsPeople, which the contact taps read later, so a tap that comes before a result sees an
 * empty list.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.LabelAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.OrderDetailFileAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.other.TbsReadActivity;
import com.dalsadex.okwinservice.utils.GridItemDecorationTwo;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.utils.UiniCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Its ViewModel, OrderManagerViewModel, is reached through mViewModel. The activity also acts as
 * the single click listener for every view registered in initData.
 */
public class OrderDetailWaitTestingActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener{

    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;

    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;

    @BindView(R.id.order_detail_code)
    TextView orderCode;

    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;

    @BindView(R.id.order_detail_place)
    TextView orderPalce;

    @BindView(R.id.order_detail_place_message)
    TextView sendMsg;

    @BindView(R.id.order_project_name)
    TextView projectName;

    @BindView(R.id.order_offer_detail)
    RecyclerView fileRV;

    @BindView(R.id.order_project_number)
    TextView orderNumber;

    @BindView(R.id.order_project_offer_time)
    TextView deliverTime;

    @BindView(R.id.order_project_describe)
    TextView orderDescribe;

    @BindView(R.id.order_detail_testing_money)
    TextView orderMoney;

    @BindView(R.id.order_customer_name)
    TextView customerName;

    @BindView(R.id.order_customer_code)
    TextView customerCode;

    @BindView(R.id.order_sub_time)
    TextView customerSubTime;

    @BindView(R.id.order_customer_people)
    TextView customerPeople;

    @BindView(R.id.order_customer_mobile)
    TextView customerMobile;

    @BindView(R.id.order_customer_address)
    TextView customerAddress;

    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;

    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;

    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;

    @BindView(R.id.order_detail_order_code)
    TextView footOrderCode;

    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;

    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;


    @BindView(R.id.order_detail_deliver_time_rl)
    RelativeLayout completeContainer;

    @BindView(R.id.order_detail_complete_text)
    TextView completeContemt;

    @BindView(R.id.order_detail_complete_time)
    TextView completeTime;

    @BindView(R.id.progress_rl)
    RelativeLayout progressRL;

    @BindView(R.id.order_contact_ll)
    LinearLayout contactLL;

    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;

    @BindView(R.id.contact_platform)
    TextView contancPlatform;

    //平台联系方式
    private List<IMDetailBean> ims = new ArrayList<>();
    //厂家联系方式
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    //负责人联系方式
    private List<IMDetailBean> imsPeople = new ArrayList<>();

    /**
     * Read once from the "orderId" extra and used only for the detail request. Later screens
     * receive bean.getId() instead.
     */
    private String orderId;

    //文件adapter
    private OrderDetailFileAdapter mAdapter;

    /**
     * Holds the provider's appraise details once setData has run.
     */
    private LabelAdapter factoryLabelAdapter;

    /**
     * Owns both the loading dialog and the contact picker dialog. It is created before any request
     * starts, because the loading dialog is shown as soon as initData reaches the end.
     */
    private DialogManager dialogManager;

    /**
     * Assigned by the detail observer just before setData, which reads most fields from it.
     */
    private OrderDetailBean bean;

    /**
     * Set by downIntent and cleared in onResume, so the pull gesture can open the tracking screen
     * again after the user comes back to this screen.
     */
    private boolean isIntent = false;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1);
        return R.layout.activity_order_detail_wait_testing;
    }

    @Override
    protected void initData() {
        // Null if the extra is missing, and passed as is to the detail request.
        orderId = getIntent().getStringExtra("orderId");

        dialogManager = new DialogManager(this);

        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        // Turns the shared bottom view into the chargeback entry: an icon drawn above its text,
        // the apply label as its text, and the progress row hidden.
        Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
        orderPalce.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        orderPalce.setText(R.string.order_detail_bottom_apply_text);
        progressRL.setVisibility(View.GONE);

        sendMsg.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        contactFactory.setOnClickListener(this);
        contancPlatform.setOnClickListener(this);

        // DOWN records where the touch started. On MOVE, a drag up of more than 300 px is passed
        // on to normal scrolling. A drag down of more than 300 px while scrollY is 0 calls
        // downIntent and consumes the event. Example: down at y=100 and move to y=450 at the top
        // gives oldY - newY = -350, so the tracking screen opens. Moving to y=350 instead gives
        // -250, and the view scrolls as usual.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            float oldY = 0;
            float newY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        oldY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        newY = event.getY();
                        if ((newY - oldY) < -300) {
                            return false;
                        }else {
                            // A downward pull only counts when the content is already scrolled to
                            // its very top.
                            if (scrollView.getScrollY() == 0) {
                                if ((oldY - newY) < -300) {
                                    //向下
                                    downIntent();
                                    return true;
                                }else {
                                    return false;
                                }
                            }else {
                                return false;
                            }
                        }
                    }
                }
                return false;
            }
        });

        // Tapping a file opens the reader screen, passing that file's path in the "path" extra.
        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean fileListBean, int position) {
                //文件预览
                Intent intent = new Intent(OrderDetailWaitTestingActivity.this, TbsReadActivity.class);
                intent.putExtra("path",fileListBean.getFilePath());
                startActivity(intent);
            }
        });
        fileRV.setAdapter(mAdapter);

        // Files are laid out in a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        fileRV.setLayoutManager(manager);
        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);

        // Labels are arranged in three columns, with 2dp gaps across and 10dp gaps down set by the
        // decoration.
        factoryLabelRV.setLayoutManager(new GridLayoutManager(this, 3));
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());

        // The contact lookups are started alongside the detail request and do not touch the
        // loading dialog.
        dialogManager.showLoadingDialog();
        loadData();
        contatctPlatform();
        contactFactory();
        contactPeople();
    }

    public void loadData(){
        // The field bean is set before setData runs, and setData reads this.bean for everything
        // except the status. A result without data leaves the screen unfilled.
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> beanBaseResult) {
                // The dialog is dismissed before the data check, so a result without data still
                // clears it.
                if (dialogManager.getLoadingDialog() != null) {
                    dialogManager.getLoadingDialog().dismiss();
                }
                if (beanBaseResult.aaData == null) {
                    return;
                }
                bean = beanBaseResult.aaData;
                setData(beanBaseResult.aaData);
            }
        });
    }

    private void setData(OrderDetailBean bean){
        // The status comes from the passed result. A code not listed below leaves the status text
        // unchanged.
        switch (bean.getOrderStatus()){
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
        }
        // Reading this.bean here relies on the observer having assigned it before calling setData.
        orderCode.setText(this.bean.getCode());
        // Sets the explanation text; its visibility is decided by the progress check at the end of
        // this method.
        orderExplaint.setText(R.string.order_detail_complete_text);
        projectName.setText(this.bean.getName());
        mAdapter.addDatas(this.bean.getFileList());
        // Shows the quantity followed by the unit text looked up from the unit code. For example,
        // quantity 5 shows "5" followed by that text.
        orderNumber.setText(this.bean.getQuantity() + UiniCodeUtil.getUiniCode(this.bean.getUnitCode()));
        // Keeps only the first ten characters. The delivery time must be non-null and at least ten
        // characters long, or substring throws.
        deliverTime.setText(this.bean.getDeliveryTime().substring(0,10));
        orderDescribe.setText(this.bean.getDescription());
        orderMoney.setText(this.bean.getTotalPrice());
        // The customer block is filled only when customer data is present. Otherwise those views
        // keep their layout text.
        if (this.bean.getCustomerVO() != null) {
            customerName.setText(this.bean.getCustomerVO().getName());
            customerCode.setText(this.bean.getCustomerVO().getCode());
            customerSubTime.setText(this.bean.getCustomerVO().getCreateDate());
            customerPeople.setText(this.bean.getCustomerVO().getDistricName());
            customerMobile.setText(this.bean.getCustomerVO().getContactsMobile());
            customerAddress.setText(this.bean.getCustomerVO().getAddress());
        }

        if (this.bean.getProviderVO() != null) {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this,this.bean.getProviderVO().getHeadPortrait(),factoryHead);
            factoryName.setText(this.bean.getProviderVO().getName());
            if (this.bean.getProviderVO().getAppraise() != null) {
                // The grid is cleared first, so it shows only this result's labels.
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(this.bean.getProviderVO().getAppraise().details);
            }
        }

        footOrderCode.setText(this.bean.getCode());
        // Has the same ten-character requirement as the delivery time above.
        footOfferTime.setText(this.bean.getCreateDate().substring(0,10));

        // The progress field is a numeric string, and Integer.valueOf throws on anything else.
        // Above zero, the progress row replaces the explanation and is filled from
        // orderProgressVO, which must then be non-null. For example, "35" shows the row and "0"
        // shows the explanation.
        if (this.bean.getProgress() != null && Integer.valueOf(this.bean.getProgress()) > 0) {
            orderExplaint.setVisibility(View.GONE);
            completeContainer.setVisibility(View.VISIBLE);
            completeTime.setText(this.bean.orderProgressVO.createDate);
            // Shows the cumulative and today's percentages. For example, 60 and 5 give
            // "历史累计完成量：60%   今日完成量：5%".
            completeContemt.setText("历史累计完成量：" + this.bean.orderProgressVO.historyAddProgress + "%   今日完成量：" + this.bean.orderProgressVO.todayRealProgress + "%");
        }else {
            orderExplaint.setVisibility(View.VISIBLE);
            completeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isIntent = false;
    }

    private void downIntent(){
        // A single drag delivers many MOVE events past the threshold, and this check starts only
        // one activity per resume, and none before bean has loaded.
        if (!isIntent && bean != null) {
            isIntent = true;
            // The tracking screen receives the order id under "orderId".
            Intent intent = new Intent(OrderDetailWaitTestingActivity.this, OrderTrackActivity.class);
            intent.putExtra("orderId", bean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Every navigation branch reads bean.getId(), which exists only after the detail request
        // has returned.
        // Until then (or when it failed) only closing and the contacts, which do not read it, answer.
        if (bean == null && v.getId() != R.id.order_detail_title_return_img && v.getId() != R.id.contact_platform
                && v.getId() != R.id.order_contact_ll && v.getId() != R.id.order_contact_factory_ll) {
            return;
        }
        switch (v.getId()){
            case R.id.order_detail_title_return_img:
                finish();
                break;
            case R.id.order_detail_deliver_time_rl:
                //进度详情
                Intent completeIntent = new Intent(OrderDetailWaitTestingActivity.this, OrderProgressActivity.class);
                // Passes the progress screen the order id together with the raw progress string.
                completeIntent.putExtra("orderId",bean.getId());
                completeIntent.putExtra("progress", bean.getProgress());
                startActivity(completeIntent);
                break;
            case R.id.order_detail_place:
                //退单
                Intent refundIntent = new Intent(OrderDetailWaitTestingActivity.this, RequstChargebackActivity.class);
                refundIntent.putExtra("orderId",bean.getId());
                startActivity(refundIntent);
                break;
            case R.id.order_detail_place_message:
                // Opens the message screen for this order, keyed by its id.
                Intent receiveIntent = new Intent(OrderDetailWaitTestingActivity.this, ReceiveMessageActivity.class);
                receiveIntent.putExtra("orderId",bean.getId());
                startActivity(receiveIntent);
                break;
            case R.id.order_contact_ll:
                //负责人联系方式
                if (imsPeople.size() == 0) {
                    ToastUtil.showShort("暂无负责人联系方式");
                }else if (imsPeople.size() == 1){
                    //一条数据，直接聊天
                    NimUIKit.startChatting(OrderDetailWaitTestingActivity.this, imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                }else {
                    // The picker is closed before the chat with the chosen entry starts.
                    dialogManager.showIMDialog(imsPeople, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean imDetailBean, int position) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailWaitTestingActivity.this, imDetailBean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.order_contact_factory_ll:
                //厂家联系方式
                if (imsFactory.size() == 0) {
                    ToastUtil.showShort("暂无厂家联系方式");
                }else if (imsFactory.size() == 1){
                    //一条数据，直接聊天
                    NimUIKit.startChatting(OrderDetailWaitTestingActivity.this, imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                }else {
                    dialogManager.showIMDialog(imsFactory, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean imDetailBean, int position) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailWaitTestingActivity.this, imDetailBean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.contact_platform:
                // Platform contacts always go through the picker, with no size check, even when
                // the list holds zero or one entry.
                dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean imDetailBean, int position) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailWaitTestingActivity.this, imDetailBean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                    }
                });
                break;
            default:
                break;
        }
    }

    public void contatctPlatform(){
        // The three lookups differ only in their second argument, "1", "3" or "4", and each
        // appends to its own list. A null or empty result leaves that list as it was.
        mViewModel.getIMDetail(false, "1", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> baseResultList) {
                if (baseResultList.aaData != null && baseResultList.aaData.size() > 0) {
                    ims.addAll(baseResultList.aaData);
                }
            }
        });
    }

    public void contactFactory(){
        // Fills imsFactory, which the manufacturer contact tap reads.
        mViewModel.getIMDetail(false, "3", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> baseResultList) {
                if (baseResultList.aaData != null && baseResultList.aaData.size() > 0) {
                    imsFactory.addAll(baseResultList.aaData);
                }
            }
        });
    }

    private void contactPeople(){
        // Fills imsPeople, which the person-in-charge contact tap reads.
        mViewModel.getIMDetail(false, "4", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> baseResultList) {
                if (baseResultList.aaData != null && baseResultList.aaData.size() > 0) {
                    imsPeople.addAll(baseResultList.aaData);
                }
            }
        });
    }
}
