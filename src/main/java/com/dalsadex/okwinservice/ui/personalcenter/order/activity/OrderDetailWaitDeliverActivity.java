/*
 * Shows the detail screen of one order and lets the user contact people about it or open related
 * screens. initData reads the "orderId" extra, wires the click listeners, the file list and the
 * label grid, then requests the order detail and three contact lists from the view model. When the
 * detail arrives, its observer stores it in bean and calls setData to fill the views. The contact
 * observers only append to ims, imsFactory and imsPeople. onClick and the pull-down gesture read
 * bean and those lists later, so they act on whatever has arrived by the time the user taps.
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
import com.dalsadex.okwinservice.ui.home.DeliverMessageActivity;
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
 * Uses the shared OrderManagerViewModel for both the detail request and the contact requests, and
 * acts as the single click listener for every tappable view.
 */
public class OrderDetailWaitDeliverActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;
    //状态
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;
    //订单号
    @BindView(R.id.order_detail_code)
    TextView orderCode;
    @BindView(R.id.progress_rl)
    RelativeLayout progressRL;
    //订单说明
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;
    @BindView(R.id.order_detail_place)
    TextView orderPalce;
    @BindView(R.id.order_detail_place_message)
    TextView sendMsg;
    //订单标题
    @BindView(R.id.order_project_name)
    TextView projectName;
    //订单文档
    @BindView(R.id.order_offer_detail)
    RecyclerView fileRV;
    //产品数量
    @BindView(R.id.order_project_number)
    TextView orderNumber;
    //交货时间
    @BindView(R.id.order_project_offer_time)
    TextView deliverTime;
    @BindView(R.id.order_project_describe)
    TextView orderDescribe;
    //预计价格
    @BindView(R.id.order_detail_testing_money)
    TextView orderMoney;
    //负责人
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
    @BindView(R.id.order_contact_ll)
    LinearLayout contactLL;
    //工厂
    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;
    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;
    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;
    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;
    @BindView(R.id.contact_platform)
    TextView contancPlatform;
    //底部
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
    /**
     * Adapter for the horizontal file list. Tapping an item opens the file's path in
     * TbsReadActivity.
     */
    private OrderDetailFileAdapter mAdapter;
    private String orderId;
    private DialogManager dialogManager;
    /**
     * Order last delivered by the detail observer. onClick and downIntent read its id from here,
     * not from orderId.
     */
    private OrderDetailBean bean;
    /**
     * Platform contacts, filled asynchronously by contatctPlatform. The two lists below are filled
     * the same way by contactFactory and contactPeople; none of them is ever cleared.
     */
    private List<IMDetailBean> ims = new ArrayList<>();
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    private List<IMDetailBean> imsPeople = new ArrayList<>();
    private LabelAdapter factoryLabelAdapter;
    /**
     * Sets the status bar colour as a side effect before handing the layout id to the base class.
     */
    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1);
        return R.layout.activity_order_detail_wait_testing;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        dialogManager = new DialogManager(this);
        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        // Puts the cancel icon above the text of orderPalce, so that view acts as the chargeback
        // button handled in onClick.
        Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
        orderPalce.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        orderPalce.setText(R.string.order_detail_bottom_apply_text);
        progressRL.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        contactFactory.setOnClickListener(this);
        contancPlatform.setOnClickListener(this);
        // Tracks the vertical finger movement between DOWN and each MOVE. An upward drag of more
        // than 300 px returns false at once, so normal scrolling is never consumed. Example: DOWN
        // at y=100 and MOVE at y=450 while scrollY is 0 gives oldY-newY = -350, so downIntent runs
        // and the event is consumed.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            float oldY = 0.0f;
            float newY = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        oldY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        newY = event.getY();
                        //在顶部下拉超过300时跳转到订单跟踪
                        if ((newY - oldY) < -300)
                            return false;
                        if (scrollView.getScrollY() == 0)
                            if (oldY - newY < -300) {
                                downIntent();
                                return true;
                            }
                        break;
                    }
                }
                return false;
            }
        });
        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean data, int position) {
                Intent intent = new Intent(OrderDetailWaitDeliverActivity.this, TbsReadActivity.class);
                intent.putExtra("path", data.getFilePath());
                startActivity(intent);
            }
        });
        fileRV.setAdapter(mAdapter);
        // Files scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fileRV.setLayoutManager(manager);
        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);
        // Labels sit in three columns, with spacing added by the item decoration.
        factoryLabelRV.setLayoutManager(new GridLayoutManager(this, 3));
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());
        // The loading dialog stays up until the detail observer dismisses it.
        dialogManager.showLoadingDialog();
        // bean must be assigned before setData runs, because setData reads the status from its
        // argument and every other field from bean.
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> data) {
                dialogManager.getLoadingDialog().dismiss();
                bean = data.aaData;
                setData(data.aaData);
            }
        });
        // The three contact requests run independently of the order detail. Their results only
        // fill lists used when a contact button is tapped.
        contatctPlatform();
        contactFactory();
        contactPeople();
    }

    /**
     * Maps the numeric order status to a label. A status not listed here leaves the label's
     * previous text unchanged.
     */
    private void setData(OrderDetailBean data) {
        switch (data.getOrderStatus()) {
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
            case 22:
                orderStatu.setText(R.string.order_detail_statu_already_chargeback);
                break;
            case 23:
                orderStatu.setText(R.string.order_detail_statu_chargebacking);
                break;
            case 24:
                orderStatu.setText(R.string.order_detail_statu_overtime);
                break;
            case 21:
                orderStatu.setText(R.string.order_detail_statu_already_cancel);
                break;
        }
        orderCode.setText(bean.getCode());
        orderExplaint.setText(R.string.order_detail_complete_text);
        projectName.setText(bean.getName());
        // addDatas appends to the adapter's existing items.
        mAdapter.addDatas(bean.getFileList());
        // Shows the quantity followed by the name of its unit.
        orderNumber.setText(bean.getQuantity()+UiniCodeUtil.getUiniCode(bean.getUnitCode()));
        // Keeps only the first ten characters, the date part of a value shaped like yyyy-MM-dd
        // HH:mm:ss. substring throws if the string is shorter than ten characters.
        deliverTime.setText(bean.getDeliveryTime().substring(0, 10));
        orderDescribe.setText(bean.getDescription());
        orderMoney.setText(bean.getTotalPrice());
        // Without customer or provider data, those sections keep the text the layout gives them.
        if (bean.getCustomerVO() != null) {
            customerName.setText(bean.getCustomerVO().getName());
            customerCode.setText(bean.getCustomerVO().getCode());
            customerSubTime.setText(bean.getCustomerVO().getCreateDate());
            customerPeople.setText(bean.getCustomerVO().getDistricName());
            customerMobile.setText(bean.getCustomerVO().getContactsMobile());
            customerAddress.setText(bean.getCustomerVO().getAddress());
        }
        if (bean.getProviderVO() != null) {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, bean.getProviderVO().getHeadPortrait(), factoryHead);
            factoryName.setText(bean.getProviderVO().getName());
            if (bean.getProviderVO().getAppraise() != null) {
                // Clearing first keeps the label grid from stacking duplicates if this runs again.
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(bean.getProviderVO().getAppraise().details);

            }
        }
        footOrderCode.setText(bean.getCode());
        footOfferTime.setText(bean.getCreateDate().substring(0, 10));
        // progress is a numeric string, and Integer.valueOf throws on anything else. Example: "35"
        // shows the progress panel and hides the explanation text. null or "0" does the reverse.
        if (bean.getProgress() != null && Integer.valueOf(bean.getProgress()) > 0) {
            orderExplaint.setVisibility(View.GONE);
            completeContainer.setVisibility(View.VISIBLE);
            completeTime.setText(bean.orderProgressVO.createDate);
            // Builds the line "cumulative completion: X%   today's completion: Y%". With history
            // 40 and today 5, it reads 40% and 5%.
            completeContemt.setText("历史累计完成量："+bean.orderProgressVO.historyAddProgress+"%   今日完成量："+bean.orderProgressVO.todayRealProgress+"%");
        } else {
            orderExplaint.setVisibility(View.VISIBLE);
            completeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stops repeated MOVE events past the threshold from launching the tracking screen more than
     * once. onResume resets it, so after coming back the user can pull again.
     */
    private boolean isIntent = false;
    @Override
    protected void onResume() {
        super.onResume();
        isIntent = false;
    }

    private void downIntent() {
        if (!isIntent){
            isIntent = true;
            Intent intent = new Intent(this, OrderTrackActivity.class);
            intent.putExtra("orderId", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * Routes each tap by view id. Every screen launched from here gets the id taken from bean.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.order_detail_title_return_img:
                finish();
                break;
            case R.id.progress_rl:
                intent = new Intent(this, DeliverMessageActivity.class);
                // Passes the whole order object, which is allowed only because OrderDetailBean is
                // Serializable or Parcelable.
                intent.putExtra("detailBean", bean);
                startActivity(intent);
                break;
            case R.id.order_detail_place:
                intent = new Intent(this, RequstChargebackActivity.class);
                intent.putExtra("orderId", bean.getId());
                startActivity(intent);
                break;
            case R.id.order_detail_place_message:
                intent = new Intent(this, ReceiveMessageActivity.class);
                intent.putExtra("orderId", bean.getId());
                startActivity(intent);
                break;
            case R.id.contact_platform:
                // The platform button always shows the chooser dialog, however many entries there
                // are. Picking one dismisses the dialog and opens a one-to-one chat with that
                // entry's account id.
                dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean data, int position) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailWaitDeliverActivity.this, data.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                    }
                });
                break;
            case R.id.order_contact_factory_ll:
                // Factory contact: with none it shows a "no manufacturer contact" toast, with
                // exactly one it chats directly, and with more it lets the user choose in a
                // dialog.
                if (imsFactory.size() == 0) {
                    ToastUtil.showShort("暂无厂家联系方式");
                    return;
                } else if (imsFactory.size() == 1) {
                    NimUIKit.startChatting(this, imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                } else {
                    dialogManager.showIMDialog(imsFactory, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean data, int position) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailWaitDeliverActivity.this, data.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.order_contact_ll:
                // Owner contact follows the same zero, one or many rule, with a "no
                // person-in-charge contact" toast.
                if (imsPeople.size() == 0) {
                    ToastUtil.showShort("暂无负责人联系方式");
                    return;
                } else if (imsPeople.size() == 1) {
                    NimUIKit.startChatting(this, imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                } else {
                    dialogManager.showIMDialog(imsPeople, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean data, int position) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailWaitDeliverActivity.this, data.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.order_detail_deliver_time_rl:
                // Sends the raw progress string along with the id, so the next screen gets the
                // same value that setData tested.
                intent = new Intent(this,OrderProgressActivity.class);
                intent.putExtra("orderId",bean.getId());
                intent.putExtra("progress",bean.getProgress());
                startActivity(intent);
                break;
        }
    }

    /**
     * The three contact methods differ only in the second argument to getIMDetail and the list
     * they fill. A null or empty result adds nothing, and each emission appends to the list.
     */
    public void contatctPlatform() {
        mViewModel.getIMDetail(false, "1", "0").observe(OrderDetailWaitDeliverActivity.this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> data) {
                if (data.aaData != null && data.aaData.size() > 0) {
                    ims.addAll(data.aaData);
                }
            }
        });
    }

    public void contactFactory() {
        mViewModel.getIMDetail(false, "3", "0").observe(OrderDetailWaitDeliverActivity.this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> data) {
                if (data.aaData != null && data.aaData.size() > 0) {
                    imsFactory.addAll(data.aaData);
                }
            }
        });
    }

    private void contactPeople() {
        mViewModel.getIMDetail(false, "2", "0").observe(OrderDetailWaitDeliverActivity.this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> data) {
                if (data.aaData != null && data.aaData.size() > 0) {
                    imsPeople.addAll(data.aaData);
                }
            }
        });
    }
}
