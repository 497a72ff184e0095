/*
 * Shows the details of an order that has been charged back and links to the screens and chats
 * around it. The activity reads an order id from its intent and asks the view model for the
 * order's details and for three separate contact lists. The detail result fills the views through
 * setData and is also kept in a field. The click handlers, and a downward pull at the top of the
 * page, later read that field to pass the order id on. The contact lists fill in the background
 * and are read only when the user taps one of the contact buttons.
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
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ApplayChargebackActivity;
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
 * Order detail screen for the charged-back state, driven by OrderManagerViewModel. It answers its
 * own clicks through the View.OnClickListener it implements.
 */
public class OrderDetailAlreadyChargebackActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;
    @BindView(R.id.order_detail_place)
    TextView orderPalce;
    @BindView(R.id.progress_rl)
    RelativeLayout progressRL;
    @BindView(R.id.order_detail_place_message)
    TextView sendMsg;
    @BindView(R.id.order_detail_deliver_time_rl)
    RelativeLayout completeContainer;
    @BindView(R.id.order_detail_complete_time)
    TextView completeTime;//完成时间
    @BindView(R.id.order_detail_complete_text)
    TextView completeContemt;//完成内容
    @BindView(R.id.order_contact_ll)
    LinearLayout contactLL;//联系工地负责人
    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;//联系厂家
    @BindView(R.id.contact_platform)
    TextView contancPlatform;//联系平台
    @BindView(R.id.order_detail_project_see)
    TextView backText;
    //订单头部
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;//订单状态
    @BindView(R.id.order_detail_code)
    TextView orderCode;//订单编号
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;//订单状态说明 | 最新进度
    //项目
    @BindView(R.id.order_project_name)
    TextView projectName;//项目名称
    @BindView(R.id.order_offer_detail)
    RecyclerView fileRV;//图纸信息
    @BindView(R.id.order_project_number)
    TextView orderNumber;//数量
    @BindView(R.id.order_project_offer_time)
    TextView deliverTime;//交货时间
    @BindView(R.id.order_project_describe)
    TextView orderDescribe;//交货描述
    @BindView(R.id.order_detail_testing_money)
    TextView orderMoney;//订单金额
    @BindView(R.id.order_customer_name)
    TextView customerName;//客户名称
    @BindView(R.id.order_customer_code)
    TextView customerCode;//客户编号
    @BindView(R.id.order_sub_time)
    TextView customerSubTime;//提交时间
    @BindView(R.id.order_customer_people)
    TextView customerPeople;
    @BindView(R.id.order_customer_mobile)
    TextView customerMobile;//工地负责人手机
    @BindView(R.id.order_customer_address)
    TextView customerAddress;//工地地址
    //厂家评价
    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;//厂家头像
    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;//厂家名称
    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;
    /**
     * Holds the provider's appraisal labels, shown three per row in factoryLabelRV.
     */
    private LabelAdapter factoryLabelAdapter;
    @BindView(R.id.order_detail_order_code)
    TextView footOrderCode;//底部订单编号
    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;//报价时间
    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;
    @BindView(R.id.order_detail_deliver_inspection_content)
    TextView reasonContent;//退单原因
    @BindView(R.id.order_detail_inspection_text)
    TextView backReason;

    /**
     * Created in initData and used for the loading dialog and the contact picker dialog.
     */
    private DialogManager dialogManager;

    /**
     * The order to load, read from the "orderId" intent extra.
     */
    private String orderId;

    /**
     * Set only when the order detail result arrives. Every navigation handler reads its id from
     * here, so they depend on that result having come back.
     */
    private OrderDetailBean bean;

    /**
     * Guards downIntent so one pull gesture opens the track screen only once. onResume clears it
     * so the pull works again after the user comes back.
     */
    private boolean isIntent = false;

    /**
     * Lists the order's drawing files in a horizontal row, and opens a file in TbsReadActivity
     * when it is tapped.
     */
    private OrderDetailFileAdapter mAdapter;

    /**
     * Contact lists for the platform, the factory and the site person, filled by the three contact
     * loaders. The onClick contact cases read from them.
     */
    private List<IMDetailBean> ims = new ArrayList<>();
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    private List<IMDetailBean> imsPeople = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Sets the status bar colour before handing back the layout this screen inflates.
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1);
        return R.layout.activity_order_detail_wait_testing;
    }

    @Override
    protected void initData() {
        // A missing extra leaves orderId null, and that null is passed to the detail request
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        dialogManager = new DialogManager(this);

        // All clickable views share this activity as their listener, and onClick tells them apart
        // by view id.
        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        // Puts the cancel icon above the text and sets the apply text. The view is then hidden at
        // once, so its order_detail_place branch in onClick runs only if something makes it
        // visible again.
        Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
        orderPalce.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        orderPalce.setText(R.string.order_detail_bottom_apply_text);
        orderPalce.setVisibility(View.GONE);
        progressRL.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        contactFactory.setOnClickListener(this);
        contancPlatform.setOnClickListener(this);

        // Turns a long downward drag at the top of the page into a jump to the order track screen.
        // Other drags are left to the scroll view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            float oldY = 0;
            float newY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // oldY is kept from ACTION_DOWN, and each ACTION_MOVE compares it with the current
                // y. ACTION_MOVE has no break, but as the last case it falls through to return
                // false.
                switch (event.getAction()) {//捕捉手指触屏动作
                    //手指按下屏幕时刻
                    case MotionEvent.ACTION_DOWN:
                        oldY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = event.getY();
                        // A finger moved more than 300 pixels upward returns false at once, so the
                        // scroll view scrolls normally. For example, down at 500 and now at 150
                        // gives -350.
                        if ((newY - oldY) < -300f) {
                            return false;
                        }
                        // Fires only when the page is already at its top and the finger has moved
                        // more than 300 pixels down. For example, down at 100 and now at 450 gives
                        // 100 - 450 = -350, below -300, so downIntent runs and the event is
                        // consumed.
                        if (scrollView.getScrollY() == 0 && (oldY - newY) < -300f) {
                            downIntent();
                            return true;
                        }
                }
                return false;
            }
        });

        // Tapping a file passes its path to TbsReadActivity under the "path" extra.
        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean bean, int i) {
                Intent intent = new Intent(OrderDetailAlreadyChargebackActivity.this, TbsReadActivity.class);
                intent.putExtra("path", bean.getFilePath());
                startActivity(intent);
            }
        });
        fileRV.setAdapter(mAdapter);
        // Files scroll sideways and are shown in their normal order.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        fileRV.setLayoutManager(manager);


        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);
        // Three labels per row, with the grid spacing set by the decoration below.
        factoryLabelRV.setLayoutManager(new GridLayoutManager(this, 3));
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());
        // The loading dialog stays up until the first detail result reaches the observer below.
        dialogManager.showLoadingDialog();
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> result) {
                dialogManager.getLoadingDialog().dismiss();
                // bean is stored before setData runs, because setData reads this.bean and its
                // argument is the same object.
                bean = result.aaData;
                setData(result.aaData);
            }
        });
        // The three contact lists are requested at once, alongside the detail request. None of
        // them waits for the order detail to arrive.
        contatctPlatform();
        contactFactory();
        contactPeople();
    }

    /**
     * Fills every section of the page from one detail result. The reason label and the header text
     * are fixed for the charged-back state, and the status text follows the order's status code.
     */
    private void setData(OrderDetailBean bean) {
        backReason.setText(R.string.charge_back_reson);
        // The retreat reason appears only when the result carries a retreat record; otherwise the
        // reason view keeps its layout text.
        if (this.bean.orderRetreatPageVO != null) {
            reasonContent.setText(this.bean.orderRetreatPageVO.retreatReason);
        }
        backText.setText(R.string.order_detail_statu_already_chargeback);
        // Maps each known status code to its label. A code not listed here leaves orderStatu with
        // whatever text it had before.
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
        }
        orderCode.setText(this.bean.getCode());
        orderExplaint.setText(R.string.order_detail_complete_text);
        projectName.setText(this.bean.getName());
        // Appends the file list to the adapter; it does not clear the adapter first.
        mAdapter.addDatas(this.bean.getFileList());
        // Quantity and unit code are joined without a space. The unit code is turned into its
        // display text by UiniCodeUtil.
        orderNumber.setText(this.bean.getQuantity() + UiniCodeUtil.getUiniCode(this.bean.getUnitCode()));
        // Keeps only the first ten characters, such as the date part of a "yyyy-MM-dd HH:mm:ss"
        // string.
        deliverTime.setText(this.bean.getDeliveryTime().substring(0, 10));
        orderDescribe.setText(this.bean.getDescription());
        orderMoney.setText(this.bean.getTotalPrice());
        // The customer fields are filled only when a customer record is present; otherwise they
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
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, this.bean.getProviderVO().getHeadPortrait(), factoryHead);
            factoryName.setText(this.bean.getProviderVO().getName());
            // The labels are cleared before they are added, so each new detail result replaces the
            // old labels rather than adding to them.
            if (this.bean.getProviderVO().getAppraise() != null) {
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(this.bean.getProviderVO().getAppraise().details);
            }
        }
        footOrderCode.setText(this.bean.getCode());
        // Same ten-character cut as the delivery time, applied here to the order's creation date.
        footOfferTime.setText(this.bean.getCreateDate().substring(0, 10));

        // The progress string is parsed as an integer. A value above zero, such as "35", shows the
        // completion row in place of the status explanation, while "0" or a null progress keeps
        // the explanation.
        if (this.bean.getProgress() != null && Integer.valueOf(this.bean.getProgress()) > 0) {
            orderExplaint.setVisibility(View.GONE);
            completeContainer.setVisibility(View.VISIBLE);
            completeTime.setText(this.bean.orderProgressVO.createDate);
            // For example, a history of 40 and a today of 5 gives "历史累计完成量：40%   今日完成量：5%".
            completeContemt.setText("历史累计完成量：" + this.bean.orderProgressVO.historyAddProgress +
                    "%   今日完成量：" + this.bean.orderProgressVO.todayRealProgress + "%");
        } else {
            orderExplaint.setVisibility(View.VISIBLE);
            completeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the guard here, so a pull made after returning from the track screen can open it
        // again.
        isIntent = false;
    }


    private void downIntent() {
        // Repeated ACTION_MOVE events in one drag all reach this point, but only the first one
        // starts OrderTrackActivity.
        if (!isIntent) {
            isIntent = true;
            Intent intent = new Intent(this, OrderTrackActivity.class);
            intent.putExtra("orderId", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * Each case reads the order id from bean, except the back arrow, which only finishes the
     * activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_title_return_img:
                finish();
                break;
            // Opens ReceiveMessageActivity for this order.
            case R.id.order_detail_place_message:
                Intent messageIntent = new Intent(this, ReceiveMessageActivity.class);
                messageIntent.putExtra("orderId", bean.getId());
                startActivity(messageIntent);
                break;
            // Opens ApplayChargebackActivity with the order id, the status as a string (22 becomes
            // "22") and the partner, provider and customer names.
            case R.id.progress_rl:
                Intent applayIntent = new Intent(this, ApplayChargebackActivity.class);
                applayIntent.putExtra("orderId", bean.getId());
                applayIntent.putExtra("orderStatu", bean.getOrderStatus() + "");
                applayIntent.putExtra("partnerName", bean.getPartnerName());
                applayIntent.putExtra("providerName", bean.getProviderName());
                applayIntent.putExtra("customerName", bean.getCustomerName());
                startActivity(applayIntent);
                break;
            // Opens RequstChargebackActivity for this order. This happens only if the hidden
            // order_detail_place view is shown again.
            case R.id.order_detail_place:
                Intent chargebackIntent = new Intent(this, RequstChargebackActivity.class);
                chargebackIntent.putExtra("orderId", bean.getId());
                startActivity(chargebackIntent);
                break;
            // Passes the order id and the raw progress string to OrderProgressActivity.
            case R.id.order_detail_deliver_time_rl:
                Intent deliverIntent = new Intent(this, OrderProgressActivity.class);
                deliverIntent.putExtra("orderId", bean.getId());
                deliverIntent.putExtra("progress", bean.getProgress());
                startActivity(deliverIntent);
                break;
            case R.id.order_contact_ll:
                // If the site contact list is still empty, perhaps because it has not loaded, the
                // user gets a toast and no chat opens.
                if (imsPeople.size() == 0) {
                    ToastUtil.showShort("暂无负责人联系方式");
                    return;
                }
                // A single contact opens a P2P chat with that contact's yunxin account at once.
                // Two or more open a picker first.
                if (imsPeople.size() == 1) {
                    NimUIKit.startChatting(this, imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                } else {
                    // Picking a contact closes the picker dialog first and then opens the chat
                    // with that contact.
                    dialogManager.showIMDialog(imsPeople, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean bean, int i) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailAlreadyChargebackActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId,
                                    SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }

                break;
            // Same flow as the site contact, but it uses the factory list and its own empty
            // message.
            case R.id.order_contact_factory_ll:
                if (imsFactory.size() == 0) {
                    ToastUtil.showShort("暂无厂家联系方式");
                    return;
                }
                if (imsFactory.size() == 1) {
                    NimUIKit.startChatting(this, imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                } else {
                    dialogManager.showIMDialog(imsFactory, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean bean, int i) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailAlreadyChargebackActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId,
                                    SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            // Unlike the other two contact buttons, this one always shows the picker, even when
            // the platform list is empty or holds only one entry.
            case R.id.contact_platform:
                dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean bean, int i) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailAlreadyChargebackActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId,
                                SessionTypeEnum.P2P, new SessionCustomization(), null);
                    }
                });
                break;
        }
    }

    /**
     * Requests the platform contact list and appends any entries to ims. A null or empty result
     * leaves ims unchanged.
     */
    public void contatctPlatform() {
        mViewModel.getIMDetail(false, "1", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    ims.addAll(listBaseResultList.aaData);
                }
            }
        });
    }

    /**
     * Same request with type "3". Its entries are appended to imsFactory, which backs the factory
     * contact button.
     */
    public void contactFactory() {
        mViewModel.getIMDetail(false, "3", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    imsFactory.addAll(listBaseResultList.aaData);
                }
            }
        });
    }

    /**
     * Same request with type "2". Its entries are appended to imsPeople, which backs the site
     * person contact button.
     */
    private void contactPeople() {
        mViewModel.getIMDetail(false, "2", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    imsPeople.addAll(listBaseResultList.aaData);
                }
            }
        });
    }
}
