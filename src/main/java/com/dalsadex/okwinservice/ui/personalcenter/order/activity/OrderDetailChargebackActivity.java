/*
 * Loads one order's detail by the "orderId" intent extra and fills a detail screen for an order
 * whose retreat (chargeback) is shown, and lets the user act on that retreat, open the order's
 * progress, messages and track pages, or chat through the NIM UI kit. initData binds the
 * listeners, starts the detail request and three contact-list requests, and these answer
 * independently through LiveData observers tied to this activity. The detail answer is stored in
 * the bean field, which setData and onClick both read. Until bean is set, onClick answers only the
 * close and contact views. The three contact lists start empty and fill only when their responses
 * arrive.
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
 * The view model type given to BaseVmActivity supplies mViewModel, and every network call here is
 * made through it. Each result comes back as LiveData observed with this activity as lifecycle
 * owner, so callbacks arrive on the main thread only while the activity is active.
 */
public class OrderDetailChargebackActivity extends BaseVmActivity<OrderManagerViewModel> implements
        View.OnClickListener{

    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;
    @BindView(R.id.progress_rl)
    RelativeLayout progressRL;
    @BindView(R.id.order_detail_place)
    TextView orderPalce;
    @BindView(R.id.order_detail_deliver_time_rl)
    RelativeLayout completeContainer;
    @BindView(R.id.order_detail_complete_time)
    TextView completeTime;
    @BindView(R.id.order_detail_complete_text)
    TextView completeContemt;
    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;
    @BindView(R.id.order_contact_ll)
    LinearLayout contactLL;
    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;
    @BindView(R.id.contact_platform)
    TextView contancPlatform;

    @BindView(R.id.order_detail_inspection_text)
    TextView backReason;
    @BindView(R.id.order_project_offer_time)
    TextView deliverTime;
    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;
    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;
    @BindView(R.id.order_customer_name)
    TextView customerName;
    @BindView(R.id.order_customer_code)
    TextView customerCode;
    @BindView(R.id.order_customer_people)
    TextView customerPeople;
    @BindView(R.id.order_customer_mobile)
    TextView customerMobile;
    @BindView(R.id.order_customer_address)
    TextView customerAddress;
    @BindView(R.id.order_sub_time)
    TextView customerSubTime;
    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;

    @BindView(R.id.order_detail_testing_money)
    TextView orderMoney;
    @BindView(R.id.order_project_describe)
    TextView orderDescribe;
    @BindView(R.id.order_offer_detail)
    RecyclerView fileRV;
    @BindView(R.id.order_project_number)
    TextView orderNumber;

    @BindView(R.id.order_detail_code)
    TextView orderCode;
    @BindView(R.id.order_detail_place_message)
    TextView sendMsg;
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;
    @BindView(R.id.order_detail_project_see)
    TextView backText;
    @BindView(R.id.order_project_name)
    TextView projectName;
    @BindView(R.id.order_detail_order_code)
    TextView footOrderCode;
    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;
    @BindView(R.id.order_detail_deliver_inspection_content)
    TextView reasonContent;

    /**
     * Horizontal list of the order's attached files. A tapped item opens TbsReadActivity with that
     * file's path.
     */
    private OrderDetailFileAdapter mAdapter;

    private String orderId;
    /**
     * Holds the last non-null detail received. It stays null if the request fails or returns no
     * data, and onClick and downIntent check it before reading it.
     */
    private OrderDetailBean bean;
    private DialogManager dialogManager;
    /**
     * Guards downIntent so that one pull-down gesture, which sends many ACTION_MOVE events, starts
     * OrderTrackActivity at most once. onResume clears it so a new pull can open the page again.
     */
    private boolean isIntent = false;
    /**
     * Shows the provider's appraisal details in a three-column grid. It is cleared before each
     * refill.
     */
    private LabelAdapter factoryLabelAdapter;

    @Override
    protected int getLayoutId() {
        // Sets up the status bar as a side effect before returning the layout. This screen reuses
        // the wait-testing layout, and setData rewrites the texts that differ.
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1);
        return R.layout.activity_order_detail_wait_testing;
    }

    @Override
    protected void initData() {
        // If the extra is missing, orderId is null and is still passed to getOrderDetail
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");

        dialogManager = new DialogManager(this);

        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        progressRL.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        contactFactory.setOnClickListener(this);
        contancPlatform.setOnClickListener(this);
        // Compares each move against the Y recorded at ACTION_DOWN, in pixels relative to the
        // scroll view. Returning false lets NestedScrollView scroll as usual. Returning true
        // consumes the move once the track page has been requested.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            float oldY = 0f;
            float newY = 0f;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        oldY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = event.getY();
                        // A drag more than 300 px upward is always left to the scroll view. For
                        // example, oldY 500 and newY 150 gives -350.
                        if (newY - oldY < -300) {
                            return false;
                        }
                        // pulling down at the top opens the order track page
                        if (scrollView.getScrollY() == 0 && (oldY - newY < -300)) {
                            downIntent();
                            return true;
                        } else {
                            return false;
                        }
                }
                return false;
            }
        });

        // The click parameter named bean is the tapped file and shadows the order field. Only its
        // file path is passed on.
        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean bean, int position) {
                Intent intent = new Intent(OrderDetailChargebackActivity.this, TbsReadActivity.class);
                intent.putExtra("path", bean.getFilePath());
                startActivity(intent);
            }
        });
        fileRV.setAdapter(mAdapter);
        // Files scroll sideways in one row rather than stacking vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        fileRV.setLayoutManager(linearLayoutManager);

        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);
        // Three labels per row. The decoration adds dp_2 horizontal and dp_10 vertical gaps in the
        // color_tm color.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        factoryLabelRV.setLayoutManager(gridLayoutManager);
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());

        // Shown before the request so the user waits for the first answer. The observer below
        // dismisses it.
        dialogManager.showLoadingDialog();
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> orderDetailBeanBaseResult) {
                dialogManager.getLoadingDialog().dismiss();
                // setData reads this.bean rather than its parameter, so the field has to be
                // assigned before setData runs. The loading dialog is dismissed on every emission,
                // whatever the result holds; a result without data leaves the screen unfilled.
                if (orderDetailBeanBaseResult.aaData == null) {
                    return;
                }
                bean = orderDetailBeanBaseResult.aaData;
                setData(orderDetailBeanBaseResult.aaData);
            }
        });

        // These three requests run alongside the detail request and do not wait for it. A contact
        // button tapped before its list arrives finds the list empty.
        contatctPlatform();
        contactFactory();
        contactPeople();

    }

    /**
     * The parameter is used only for getOrderStatus. Every other read goes through this.bean, so
     * callers must assign the field first, as the detail observer does.
     */
    private void setData(OrderDetailBean bean) {
        backReason.setText(R.string.charge_back_reson);
        // With no retreat record, the reason text keeps its layout default.
        if (this.bean.orderRetreatPageVO != null) {
            reasonContent.setText(this.bean.orderRetreatPageVO.retreatReason);
        }
        backText.setText(R.string.order_detail_statu_chargebacking);
        // The default icon and text; a pending retreat below replaces them with its action.
        Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
        orderPalce.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        orderPalce.setText(R.string.order_detail_bottom_apply_text);
        // The action button is visible only while a retreat record exists and is not yet
        // processed. It shows cancel when this user raised the retreat and handle otherwise. A
        // processed or absent record hides it.
        if (this.bean.orderRetreatPageVO != null) {
            if (this.bean.orderRetreatPageVO.isProcessed) {
                orderPalce.setVisibility(View.GONE);
            } else {
                orderPalce.setVisibility(View.VISIBLE);
                if (this.bean.orderRetreatPageVO.isMy) {
                    drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
                    orderPalce.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    orderPalce.setText(R.string.cancle_request);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.list_re_icon_handle);
                    orderPalce.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    orderPalce.setText(R.string.handle_text);
                }
            }
        } else {
            orderPalce.setVisibility(View.GONE);
        }
        // Maps numeric status codes to labels: 1 to 8 for the normal flow and 21 to 24 for
        // cancelled, charged back, charging back and overtime. Any other code leaves the status
        // text unchanged.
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
        // The adapter is not cleared first, so each detail emission adds its files to those
        // already shown.
        mAdapter.addDatas(this.bean.getFileList());

        // The quantity is followed by the name of its unit.
        orderNumber.setText(this.bean.getQuantity() + UiniCodeUtil.getUiniCode(this.bean.getUnitCode()));
        // Keeps the first ten characters, the date part of the timestamp. A null value or one
        // shorter than ten characters throws here.
        deliverTime.setText(this.bean.getDeliveryTime().substring(0, 10));
        orderDescribe.setText(this.bean.getDescription());
        orderMoney.setText(this.bean.getTotalPrice());

        // Customer fields are filled only when the customer object is present. Otherwise they keep
        // their layout text.
        if (this.bean.getCustomerVO() != null) {
            customerName.setText(this.bean.getCustomerVO().getName());
            customerCode.setText(this.bean.getCustomerVO().getCode());
            customerSubTime.setText(this.bean.getCustomerVO().getCreateDate());
            customerPeople.setText(this.bean.getCustomerVO().getDistricName());
            customerMobile.setText(this.bean.getCustomerVO().getContactsMobile());
            customerAddress.setText(this.bean.getCustomerVO().getAddress());
        }

        // The provider's head image is loaded as a circle through the app's Glide wrapper. Labels
        // are replaced only when an appraisal exists, so an order without one keeps whatever
        // labels were shown before.
        if (this.bean.getProviderVO() != null) {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, this.bean.getProviderVO().getHeadPortrait(),
                    factoryHead);
            factoryName.setText(this.bean.getProviderVO().getName());
            if (this.bean.getProviderVO().getAppraise() != null){
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(this.bean.getProviderVO().getAppraise().details);
            }
        }

        footOrderCode.setText(this.bean.getCode());
        // Takes the same ten-character cut as the delivery time, with the same requirement on
        // length.
        footOfferTime.setText(this.bean.getCreateDate().substring(0, 10));

        // Progress is a numeric string. A value above zero, such as "35", hides the explanation
        // text and shows the latest progress record from orderProgressVO, which must then be
        // non-null. Null, "0" or a negative value shows the explanation instead. A non-numeric
        // string makes Integer.valueOf throw.
        if (this.bean.getProgress() != null && Integer.valueOf(this.bean.getProgress()) > 0) {
            orderExplaint.setVisibility(View.GONE);
            completeContainer.setVisibility(View.VISIBLE);
            completeTime.setText(this.bean.orderProgressVO.createDate);
            completeContemt.setText("历史累计完成量：" + this.bean.orderProgressVO.historyAddProgress + "%   今日完成量：" + this.bean.orderProgressVO.todayRealProgress + "%");
        } else {
            orderExplaint.setVisibility(View.VISIBLE);
            completeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on every resume, including the return from OrderTrackActivity, re-arms
        // the pull-down navigation.
        isIntent = false;
    }

    /**
     * Requires a loaded order, because the track page is opened with bean.getId() rather than the
     * orderId extra.
     */
    private void downIntent() {
        if (!isIntent && bean != null) {
            isIntent = true;
            Intent intent = new Intent(this, OrderTrackActivity.class);
            intent.putExtra("orderId", bean.getId());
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
        // Each chat entry uses the yunxin account id of the chosen contact and opens a P2P session
        // with a default SessionCustomization.
        switch (v.getId()) {
            case R.id.contact_platform://联系平台
                // Unlike the factory and responsible-person buttons, this one always shows the
                // picker, even when ims is still empty.
                dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean bean, int position) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailChargebackActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                    }
                });
                break;
            case R.id.order_contact_factory_ll://联系工厂
                // With no contacts a toast explains it; with exactly one the chat opens directly;
                // with more a picker dialog lists them. The next case follows the same three
                // branches with imsPeople.
                if (imsFactory.size() == 0) {
                    ToastUtil.showShort("暂无厂家联系方式");
                    return;
                } else if (imsFactory.size() == 1) {
                    NimUIKit.startChatting(this, imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId,
                            SessionTypeEnum.P2P, new SessionCustomization(), null);
                } else {
                    dialogManager.showIMDialog(imsFactory, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean bean, int position) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailChargebackActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.order_contact_ll://联系负责人
                if (imsPeople.size() == 0) {
                    ToastUtil.showShort("暂无负责人联系方式");
                    return;
                } else if (imsPeople.size() == 1) {
                    NimUIKit.startChatting(this, imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId,
                            SessionTypeEnum.P2P, new SessionCustomization(), null);
                } else {
                    dialogManager.showIMDialog(imsPeople, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean bean, int position) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailChargebackActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.order_detail_deliver_time_rl://进度
                // Passes the order id and its raw progress string, the same value setData uses to
                // choose between the progress row and the explanation.
                Intent progressIntent = new Intent(this, OrderProgressActivity.class);
                progressIntent.putExtra("orderId", bean.getId());
                progressIntent.putExtra("progress", bean.getProgress());
                startActivity(progressIntent);
                break;
            // Only a pending retreat not raised by this user (orderRetreatPageVO present and isMy
            // false) opens ApplayChargebackActivity to handle it. Every other case, including a
            // null orderRetreatPageVO, calls cancelChargeback. Its answer is shown, and a withdrawn
            // request leaves nothing to act on.
            case R.id.order_detail_place:
                if (bean.orderRetreatPageVO != null && !bean.orderRetreatPageVO.isMy) {
                    Intent intent = new Intent(this, ApplayChargebackActivity.class);
                    intent.putExtra("orderId", bean.getId());
                    intent.putExtra("orderStatu", bean.getOrderStatus()+"");
                    intent.putExtra("partnerName", bean.getPartnerName());
                    intent.putExtra("providerName", bean.getProviderName());
                    intent.putExtra("customerName", bean.getCustomerName());
                    startActivity(intent);
                } else {
                    dialogManager.showLoadingDialog();
                    // The loading dialog covers the request, and the observer dismisses it
                    // whatever the outcome. The server message is shown in every case.
                    mViewModel.cancelChargeback(bean.getId()).observe(this, new Observer<BaseResult<String>>() {
                        @Override
                        public void onChanged(BaseResult<String> stringBaseResult) {
                            dialogManager.getLoadingDialog().dismiss();
                            ToastUtil.showShort(stringBaseResult.msg);
                            // Only state 0 hides the button. Any other state leaves it visible so
                            // the user can try again.
                            if (stringBaseResult.state == 0) {
                                orderPalce.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            case R.id.order_detail_place_message://查看消息
                Intent messagIntent = new Intent(this, ReceiveMessageActivity.class);
                messagIntent.putExtra("orderId", bean.getId());
                startActivity(messagIntent);
                break;
            case R.id.order_detail_title_return_img://关闭
                finish();
                break;
            case R.id.progress_rl:
                // This row always opens the handling screen with the same extras as the handle
                // branch above, whatever the retreat's state. The status is sent as a string, for
                // example 23 becomes "23".
                Intent intent = new Intent(this, ApplayChargebackActivity.class);
                intent.putExtra("orderId", bean.getId());
                intent.putExtra("orderStatu", bean.getOrderStatus()+"");
                intent.putExtra("partnerName", bean.getPartnerName());
                intent.putExtra("providerName", bean.getProviderName());
                intent.putExtra("customerName", bean.getCustomerName());
                startActivity(intent);

                break;
        }
    }

    /**
     * Contact candidates for the three chat buttons. They are only ever appended to, by the
     * observers below, and onClick reads their sizes.
     */
    private List<IMDetailBean> ims = new ArrayList<>();
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    private List<IMDetailBean> imsPeople = new ArrayList<>();

    public void contatctPlatform() {
        // The list requested with "1" fills ims, which the platform button uses. An empty or null
        // result leaves ims as it was.
        mViewModel.getIMDetail(false, "1", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    ims.addAll(listBaseResultList.aaData);
                }
            }
        });
    }

    public void contactFactory() {
        // The list requested with "3" fills imsFactory for the factory button. A response with no
        // entries keeps the "no factory contact" toast path.
        mViewModel.getIMDetail(false, "3", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    imsFactory.addAll(listBaseResultList.aaData);
                }
            }
        });

    }

    private void contactPeople() {
        // The list requested with "2" fills imsPeople for the responsible-person button. Each
        // emission with data appends, so repeated emissions would list contacts twice.
        mViewModel.getIMDetail(false, "2", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData!= null && listBaseResultList.aaData.size()>0){
                    imsPeople.addAll(listBaseResultList.aaData);
                }
            }
        });
    }

}
