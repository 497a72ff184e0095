/*
 * Shows one order's details, fetched by the id passed in the "orderId" extra, and turns its status
 * into visible actions that lead to follow-up screens or chats. initData wires the click
 * listeners, the pull-down gesture and both lists, requests the platform contacts once and logs
 * into the chat SDK. Each onResume shows a loading dialog and calls loadData, which stores the
 * result in bean, requests the factory and customer contacts for it and then fills the views
 * through setData. The click handler, the pull gesture and the contact requests all read bean, so
 * they depend on a detail having loaded. A "refresh" string posted on the EventBus reloads the
 * same order.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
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
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.ApplayChargebackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.LabelAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.order.adapter.OrderDetailFileAdapter;
import com.dalsadex.okwinservice.ui.personalcenter.other.TbsReadActivity;
import com.dalsadex.okwinservice.utils.FormatUtil;
import com.dalsadex.okwinservice.utils.GridItemDecorationTwo;
import com.dalsadex.okwinservice.utils.MathUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;
import com.dalsadex.okwinservice.utils.UiniCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderDetailActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;
    @BindView(R.id.order_detail_code)
    TextView orderCode;
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;
    @BindView(R.id.order_detail_deliver_time_rl)
    RelativeLayout deliverContainer;
    @BindView(R.id.progress_rl)
    RelativeLayout progressContainer;
    @BindView(R.id.order_detail_handle)
    TextView handle;
    @BindView(R.id.order_detail_cancle)
    TextView cancle;
    @BindView(R.id.order_detail_place)
    TextView place;
    @BindView(R.id.order_detail_complete_text)
    TextView deliverContent;
    @BindView(R.id.order_detail_complete_time)
    TextView delvierTime;
    @BindView(R.id.order_project_name)
    TextView projectName;
    @BindView(R.id.order_project_number)
    TextView projectNumber;
    @BindView(R.id.order_project_offer_time)
    TextView projectTime;
    @BindView(R.id.order_project_describe)
    TextView projectDescribe;
    @BindView(R.id.contact_platform)
    TextView projectPlatform;
    @BindView(R.id.order_detail_testing_money)
    TextView projectMoney;
    @BindView(R.id.order_customer_name)
    TextView customerName;
    @BindView(R.id.order_customer_code)
    TextView customerCode;
    @BindView(R.id.order_sub_time)
    TextView customerTime;
    @BindView(R.id.order_customer_people)
    TextView customerPerple;
    @BindView(R.id.order_customer_mobile)
    TextView customerMobile;
    @BindView(R.id.order_customer_address)
    TextView customerAddress;
    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;
    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;
    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;
    @BindView(R.id.order_detail_order_code)
    TextView footOrderCode;
    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;
    @BindView(R.id.order_detail_service_price)
    TextView servicePrice;
    @BindView(R.id.charge_layout)
    RelativeLayout chargeLayout;
    @BindView(R.id.order_offer_detail)
    RecyclerView fileRV;
    @BindView(R.id.order_contact_ll)
    LinearLayout customerContactLayout;
    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;
    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;
    @BindView(R.id.charge_statu)
    TextView chargeStatu;
    @BindView(R.id.charge_content)
    TextView chargeContent;
    @BindView(R.id.perform_order_code)
    TextView performCode;
    @BindView(R.id.perform_order_code_layout)
    RelativeLayout performCodeLayout;
    @BindView(R.id.order_detail_place_message)
    TextView message;
    @BindView(R.id.order_detaio_number_container)
    RelativeLayout numberLayout;
    private OrderDetailFileAdapter mAdapter;
    /**
     * Latest order detail, assigned by loadData; it stays null until the first non-null result and
     * keeps its old value when a later result is empty.
     */
    private OrderDetailBean bean;
    /**
     * Set when the pull gesture starts the tracking screen, so the many ACTION_MOVE events of one
     * drag open it only once; onResume clears it.
     */
    private boolean isIntent = false;
    private String orderId;
    /**
     * Name, code and id of the loaded order, joined into the greeting text sent to whichever
     * contact a chat is opened with.
     */
    private String orderCodeStr, orderIdStr, orderNameStr;
    private DialogManager dialogManager;
    /**
     * Chat contacts for the platform (ims), the factory (imsFactory) and the customer (imsPeople),
     * filled by the three getIMDetail requests and read by onClick.
     */
    private List<IMDetailBean> ims = new ArrayList<>();
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    private List<IMDetailBean> imsPeople = new ArrayList<>();
    private LabelAdapter factoryLabelAdapter;
    SessionCustomization sessionCustomization;
    /**
     * Set by the permission check in onClick; nothing here sets it back to false, so once true it
     * stays true for this activity instance.
     */
    private boolean isIntentMessage = false;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1);
        // getLayoutId may be called by the base class more than once; the isRegistered check keeps
        // EventBus from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_all_order_detail;
    }

    @Override
    protected void initData() {
        //实例化会话定制对象
        sessionCustomization = new SessionCustomization();
        // This one customization object is passed to every startChatting call in onClick, so all
        // chats opened from here allow stickers.
        sessionCustomization.withSticker = true;
        // Any exception during setup is only logged; views wired before it keep their listeners,
        // and loginIM below still runs because it sits outside the try.
        try {
            orderId = getIntent().getStringExtra("orderId");

            dialogManager = new DialogManager(this);

            handle.setOnClickListener(this);
            cancle.setOnClickListener(this);
            message.setOnClickListener(this);
            place.setOnClickListener(this);
            deliverContainer.setOnClickListener(this);
            projectPlatform.setOnClickListener(this);
            progressContainer.setOnClickListener(this);
            customerContactLayout.setOnClickListener(this);
            contactFactory.setOnClickListener(this);
            titleReturn.setOnClickListener(this);
            chargeLayout.setOnClickListener(this);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                // Finger positions in pixels relative to the scroll view: oldY from the last
                // ACTION_DOWN, newY from the latest ACTION_MOVE.
                float oldY = 0, newY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            oldY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            newY = event.getY();
                            // 30 * -10 is -300: a finger that moved up more than 300 px is a
                            // normal scroll, so the event is passed on.
                            if (newY - oldY < 30 * -10) {
                                return false;
                            } else {
                                // A downward drag of more than 300 px while the content is at its
                                // top opens tracking and consumes the event; e.g. oldY 100, newY
                                // 450 gives oldY - newY = -350 < -300. Smaller drags, or drags
                                // while scrolled, fall through and return false.
                                if (scrollView.getScrollY() == 0 && oldY - newY < 30 * -10) {
                                    downIntent();
                                    return true;
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
            mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
                @Override
                public void itemClickListener(OrderDetailBean.FileListBean file, int position) {
                    // FormatUtil.isLook decides from the path whether the file can be shown in
                    // TbsReadActivity; other files only produce a toast.
                    if (FormatUtil.isLook(file.getFilePath())) {
                        Intent intent = new Intent(AllOrderDetailActivity.this, TbsReadActivity.class);
                        intent.putExtra("path", file.getFilePath());
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(getResources().getString(R.string.no_chichi));
                    }
                }
            });
            fileRV.setAdapter(mAdapter);
            // Attached files scroll in one horizontal row.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            fileRV.setLayoutManager(manager);

            factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
            factoryLabelRV.setAdapter(factoryLabelAdapter);
            // Factory labels are laid out three per row, with the spacing given by the item
            // decoration below.
            factoryLabelRV.setLayoutManager(new GridLayoutManager(this, 3));
            factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                    .setHorizontalSpan(R.dimen.dp_2)
                    .setVerticalSpan(R.dimen.dp_10)
                    .setColorResource(R.color.color_tm)
                    .build());
            // Platform contacts do not depend on the order, so they are requested once here
            // instead of on every reload.
            contatctPlatform();
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
        loginIM();
    }

    private void loginIM() {
        // Chat credentials are read from preferences, each defaulting to an empty string when
        // absent.
        String account = PreferenceUtil.get("yunxinAccId", "").toString();
        String token = PreferenceUtil.get("yunxinToken", "").toString();
        String appkey = PreferenceUtil.get("yunxinAppKey", "").toString();
        // The login result is only logged; the contact clicks open chats without waiting for it.
        NimUIKit.login(new LoginInfo(account, token, appkey), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e("TAG", "登录成功");
            }

            @Override
            public void onFailed(int code) {
                Log.e("TAG", "登录失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("TAG", "登录失败" + exception.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the tracking screen re-arms the pull gesture.
        isIntent = false;
        // The order is reloaded on every resume, so changes made on screens opened from here show
        // when the user comes back; the observer in loadData dismisses this dialog.
        dialogManager.showLoadingDialog();
        loadData();
    }

    /**
     * Reads bean, which loadData assigns once the detail arrives; until then the pull does nothing.
     */
    private void downIntent() {
        // Both guards must pass: no tracking screen already started since the last resume, and a
        // detail already loaded.
        if (!isIntent && bean != null) {
            isIntent = true;
            Intent intent = new Intent(this, OrderTrackActivity.class);
            intent.putExtra("orderId", bean.getId());
            startActivity(intent);
        }
    }

    public void loadData() {
        // The observer dismisses the loading dialog on every result, including one without data;
        // only a non-null aaData replaces bean and refreshes the screen.
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> orderDetailBeanBaseResult) {
                dialogManager.getLoadingDialog().dismiss();
                if (orderDetailBeanBaseResult.aaData != null) {
                    bean = orderDetailBeanBaseResult.aaData;
                    orderCodeStr = bean.getCode();
                    // The order id is the last part of the greeting sent when a chat is opened.
                    orderIdStr = bean.getId() + "";
                    orderNameStr = bean.getName();
                    // These two requests read the provider and customer ids from bean, so they
                    // must run after bean is assigned above.
                    contactFactory();
                    contactPeople();
                    // An exception while filling the views (for example a non-numeric progress or
                    // a short date string) is logged here, leaving the views set before it updated
                    // and the rest as they were.
                    try {
                        setData(orderDetailBeanBaseResult.aaData);
                    } catch (Exception e) {
                        Log.e("TAG", e.toString());
                    }
                }
            }
        });
    }


    /**
     * The parameter shadows the field; loadData passes the same object it just stored in the
     * field, so bean and this.bean refer to the same detail here.
     */
    private void setData(OrderDetailBean bean) {
        orderCode.setText(bean.getCode());
        // These four views are reset on each call so the status cases below only switch on what
        // they need; views not reset here keep the state left by an earlier call unless a case or
        // a later block sets them.
        progressContainer.setVisibility(View.GONE);
        chargeLayout.setVisibility(View.GONE);
        customerContactLayout.setVisibility(View.VISIBLE);
        contactFactory.setVisibility(View.VISIBLE);
        switch (bean.getOrderStatus()) {
            case 1:
            case 2:
                // Statuses 1 and 2 share one layout and differ only in the status text.
                orderStatu.setText(bean.getOrderStatus() == 1 ? R.string.order_detail_statu_offer : R.string.order_detail_statu_place);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                break;
            case 3:
                orderStatu.setText(R.string.order_detail_statu_recieve);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.VISIBLE);
                // In status 3 the receive state picks the explanation: "1" and "2" keep the accept
                // button visible with different texts, "3" hides it and shows the text in red; any
                // other value leaves the explanation text unchanged.
                if (this.bean.getReceiveState() != null && this.bean.getReceiveState().equals("1")) {
                    place.setVisibility(View.VISIBLE);
                    orderExplaint.setText(R.string.order_wait_explaint_one);
                } else if (this.bean.getReceiveState() != null && this.bean.getReceiveState().equals("2")) {
                    place.setVisibility(View.VISIBLE);
                    orderExplaint.setText(R.string.order_wait_explaint_two);
                } else if (this.bean.getReceiveState() != null && this.bean.getReceiveState().equals("3")) {
                    place.setVisibility(View.GONE);
                    orderExplaint.setText(R.string.order_wait_explaint_three);
                    orderExplaint.setTextColor(ContextCompat.getColor(this, R.color.color_FFEE1D23));
                }
                // In status 3 both contact rows are hidden, so neither the customer nor the
                // factory can be messaged from this screen.
                customerContactLayout.setVisibility(View.GONE);
                contactFactory.setVisibility(View.GONE);
                break;
            case 4:
                orderStatu.setText(R.string.order_detail_statu_test);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.VISIBLE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                // Progress is a string parsed with Integer.valueOf; null or a value of 0 or less
                // counts as no progress. This visibility is set again by the block after the
                // switch.
                if (this.bean.getProgress() == null || Integer.valueOf(this.bean.getProgress()) <= 0) {
                    orderExplaint.setVisibility(View.VISIBLE);
                    orderExplaint.setText(R.string.order_detail_complete_text);
                } else {
                    orderExplaint.setVisibility(View.GONE);
                }
                break;
            case 5:
                orderStatu.setText(R.string.order_detail_statu_delivert);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.VISIBLE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                // Statuses 5 to 8 show the delivery-information row; only 5 and 6 also keep the
                // chargeback request button.
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case 6:
                orderStatu.setText(R.string.order_detail_statu_sf);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.VISIBLE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case 7:
                orderStatu.setText(R.string.order_detail_statu_wait_statement);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case 8:
                orderStatu.setText(R.string.order_detail_statu_statement);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case 21:
                orderStatu.setText(R.string.order_detail_statu_already_cancel);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                break;
            case 22:
                orderStatu.setText(R.string.order_detail_statu_already_chargeback);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);

                deliverContainer.setVisibility(View.GONE);
                // Status 22 replaces the progress row with the chargeback panel showing a
                // completed chargeback.
                chargeLayout.setVisibility(View.VISIBLE);
                chargeContent.setText("您的订单已退单");
                chargeStatu.setText("已退单");
                break;
            case 23:
                orderStatu.setText(R.string.order_detail_statu_chargebacking);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                chargeLayout.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.GONE);
                chargeLayout.setVisibility(View.VISIBLE);
                // The handle button is hidden only when the chargeback came from the other side
                // and its result is "1"; otherwise the user can still act on it (cancel or
                // process, as chosen in onClick).
                if (!bean.orderRetreatPageVO.isMy && "1".equals(bean.orderRetreatPageVO.result)) {
                    chargeContent.setText("订单正在退单中");
                    handle.setVisibility(View.GONE);
                } else {
                    handle.setVisibility(View.VISIBLE);
                    chargeContent.setText("订单正在退单中");
                }
                chargeStatu.setText("处理中");
                break;
            case 24:
                orderStatu.setText(R.string.order_detail_statu_overtime);
                handle.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                place.setVisibility(View.GONE);
                orderExplaint.setVisibility(View.GONE);
                deliverContainer.setVisibility(View.GONE);
                break;
        }
        // Outside the two chargeback statuses, progress decides between the explanation and the
        // progress row: "0" shows the explanation and hides the row, while "35" hides it and shows
        // the row filled from orderProgressVO.
        if (bean.getOrderStatus() != 23 && bean.getOrderStatus() != 22) {
            if (this.bean.getProgress() == null || Integer.valueOf(this.bean.getProgress()) <= 0) {
                orderExplaint.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.GONE);
            } else {
                orderExplaint.setVisibility(View.GONE);
                deliverContainer.setVisibility(View.VISIBLE);
                delvierTime.setText(this.bean.orderProgressVO.createDate);
                // The text uses the cumulative and today's values from orderProgressVO, not the
                // progress string; with 35 and 5 it reads "历史累计完成量：35%   今日完成量：5%".
                deliverContent.setText("历史累计完成量：" + this.bean.orderProgressVO.historyAddProgress + "%" + "   " + "今日完成量：" + this.bean.orderProgressVO.todayRealProgress + "%");
            }
        }
        // The file list is cleared first so a reload replaces the files instead of appending to
        // them.
        mAdapter.clearDatas();
        mAdapter.addDatas(bean.getFileList());
        projectName.setText(bean.getName());
        projectNumber.setText(bean.getQuantity() + UiniCodeUtil.getUiniCode(bean.getUnitCode()));
        // Only the first ten characters of the delivery time are shown; a string shorter than ten
        // characters throws, which loadData catches.
        projectTime.setText(bean.getDeliveryTime().substring(0, 10));
        projectDescribe.setText(bean.getDescription());
        projectMoney.setText(getResources().getString(R.string.money_f) + MathUtil.getStr(bean.getTotalPrice()));
        // Without a customer or provider object the corresponding views keep their previous text.
        if (bean.getCustomerVO() != null) {
            customerName.setText(bean.getCustomerVO().getName());
            customerCode.setText(bean.getCustomerVO().getCode());
            customerTime.setText(bean.getCreateDate());
            customerPerple.setText(bean.getContactsName());
            customerMobile.setText(bean.getContactsMobile());
            customerAddress.setText(bean.getDeliveryAddress());
        }
        if (bean.getProviderVO() != null) {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, bean.getProviderVO().getHeadPortrait(), factoryHead);
            factoryName.setText(bean.getProviderVO().getName());
            // The label list is replaced only when an appraise object exists; otherwise the labels
            // from an earlier load stay.
            if (bean.getProviderVO().getAppraise() != null) {
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(bean.getProviderVO().getAppraise().details);
            }
        }
        footOrderCode.setText(bean.getCode());
        footOfferTime.setText(bean.getCreateDate().substring(0, 10));
        // The handle button's icon and text follow who started the chargeback: a request from this
        // side reads as cancelling it, one from the other side as processing it, matching the two
        // branches in onClick.
        if (this.bean.orderRetreatPageVO != null) {
            if (this.bean.orderRetreatPageVO.isMy) {

                Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
                handle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                handle.setText(R.string.cancle_request);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_handle);
                handle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                handle.setText(R.string.handle_text);
            }
        }
        // Business scope "5" shows the external order code row instead of the quantity row.
        if (bean.getBusinessScope().equals("5")) {
            performCodeLayout.setVisibility(View.VISIBLE);
            performCode.setText(bean.getOutOrderCode());
            numberLayout.setVisibility(View.GONE);
        } else {
            performCodeLayout.setVisibility(View.GONE);
            numberLayout.setVisibility(View.VISIBLE);
            projectNumber.setText(bean.getQuantity() + UiniCodeUtil.getUiniCode(bean.getUnitCode()));

        }
        // Without a tip price the service price shows the currency prefix followed by "0.00".
        if (bean.tipPrice != null && (!TextUtils.isEmpty(bean.tipPrice))) {
            servicePrice.setText(getResources().getString(R.string.money_f) + MathUtil.getStr(bean.tipPrice));
        } else {
            servicePrice.setText(MathUtil.getStr(getResources().getString(R.string.money_f) + "0.00"));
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
            case R.id.order_detail_handle:
                //退单时供应商发起的订单需要处理
                if (bean.orderRetreatPageVO != null && !bean.orderRetreatPageVO.isMy) {
                    Intent intent = new Intent(this, ApplayChargebackActivity.class);
                    intent.putExtra("orderId", bean.getId());
                    intent.putExtra("orderStatu", bean.getOrderStatus() + "");
                    intent.putExtra("partnerName", bean.getPartnerName());
                    intent.putExtra("providerName", bean.getProviderName());
                    intent.putExtra("customerName", bean.getCustomerName());
                    startActivity(intent);
                } else {
                    dialogManager.showLoadingDialog();
                    // The order is reloaded after the cancel whatever the result's state is.
                    mViewModel.cancelChargeback(bean.getId()).observe(this, new Observer<BaseResult<String>>() {
                        @Override
                        public void onChanged(BaseResult<String> stringBaseResult) {
                            dialogManager.getLoadingDialog().dismiss();
                            loadData();
                        }
                    });
                }
                break;
            case R.id.order_detail_cancle:
                //申请退单
                Intent intent = new Intent(this, RequstChargebackActivity.class);
                intent.putExtra("orderId", bean.getId());
                startActivity(intent);
                break;
            case R.id.order_detail_place:
                dialogManager.showLoadingDialog();
                mViewModel.receiving(bean.getId()).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> requestBaseResult) {
                        dialogManager.getLoadingDialog().dismiss();
                        // State 0 counts as success and triggers a reload so the new status shows;
                        // any other state shows the server's message.
                        if (requestBaseResult.state == 0) {
                            ToastUtil.showShort("接单成功");
                            loadData();
                        } else {
                            ToastUtil.showShort(requestBaseResult.msg);
                        }
                    }
                });
                break;
            case R.id.contact_platform:
                // The platform contact dialog always lists every entry in ims, even when it is
                // empty or has one entry, unlike the two contact rows below.
                dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean contact, int position) {
                        dialogManager.getImDialog().dismiss();
                        // Picking a contact first sends the greeting (name, code and id joined by
                        // three string resources) as a P2P text message, then opens the chat with
                        // that contact.
                        IMMessage message = MessageBuilder.createTextMessage(contact.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, getResources().getString(R.string.im_str_one) + orderNameStr + getResources().getString(R.string.im_str_three) + orderCodeStr + getResources().getString(R.string.im_str_two) + orderIdStr);
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                        NimUIKit.startChatting(AllOrderDetailActivity.this, contact.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, sessionCustomization, null);
                    }
                });
                break;
            case R.id.order_detail_deliver_time_rl:
                // Pass the id and the raw progress string to the progress screen.
                Intent progressIntent = new Intent(this, OrderProgressActivity.class);
                progressIntent.putExtra("orderId", bean.getId());
                progressIntent.putExtra("progress", bean.getProgress());
                startActivity(progressIntent);
                break;
            case R.id.progress_rl:
                Intent deliverIntent = new Intent(this, DeliverMessageActivity.class);
                // The whole detail object is passed as an extra.
                deliverIntent.putExtra("detailBean", bean);
                startActivity(deliverIntent);
                break;
            case R.id.order_detail_title_return_img:
                finish();
                break;
            case R.id.charge_layout:
                // The name extras here come from the partner, provider and customer objects, while
                // the handle branch above uses bean's own name getters.
                Intent applayIntent = new Intent(this, ApplayChargebackActivity.class);
                applayIntent.putExtra("orderId", bean.getId());
                applayIntent.putExtra("orderStatu", bean.getOrderStatus() + "");
                applayIntent.putExtra("partnerName", bean.getPartnerVO().getName());
                applayIntent.putExtra("providerName", bean.getProviderVO().getName());
                applayIntent.putExtra("customerName", bean.getCustomerVO().getName());
                startActivity(applayIntent);
                break;
            case R.id.order_contact_ll:
                // No customer contact shows a toast, exactly one opens the chat at once, and
                // several are offered in a dialog.
                if (imsPeople.size() == 0) {
                    ToastUtil.showShort("暂无负责人联系方式");
                } else if (imsPeople.size() == 1) {
                    IMMessage message = MessageBuilder.createTextMessage(imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, getResources().getString(R.string.im_str_one) + orderNameStr + getResources().getString(R.string.im_str_three) + orderCodeStr + getResources().getString(R.string.im_str_two) + orderIdStr);
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                    NimUIKit.startChatting(AllOrderDetailActivity.this, imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, sessionCustomization, null);
                } else {
                    dialogManager.showIMDialog(imsPeople, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean contact, int position) {
                            dialogManager.getImDialog().dismiss();
                            IMMessage message = MessageBuilder.createTextMessage(contact.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, getResources().getString(R.string.im_str_one) + orderNameStr + getResources().getString(R.string.im_str_three) + orderCodeStr + getResources().getString(R.string.im_str_two) + orderIdStr);
                            NIMClient.getService(MsgService.class).sendMessage(message, false);
                            NimUIKit.startChatting(AllOrderDetailActivity.this, contact.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, sessionCustomization, null);
                        }
                    });
                }

                break;
            case R.id.order_contact_factory_ll:
                // Same rule as the customer row: zero contacts toast, one opens the chat directly,
                // more show the picker.
                if (imsFactory.size() == 0) {
                    ToastUtil.showShort("暂无厂家联系方式");
                } else if (imsFactory.size() == 1) {
                    IMMessage message = MessageBuilder.createTextMessage(imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, getResources().getString(R.string.im_str_one) + orderNameStr + getResources().getString(R.string.im_str_three) + orderCodeStr + getResources().getString(R.string.im_str_two) + orderIdStr);
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                    NimUIKit.startChatting(AllOrderDetailActivity.this, imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, sessionCustomization, null);
                } else {
                    dialogManager.showIMDialog(imsFactory, new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean contact, int position) {
                            dialogManager.getImDialog().dismiss();
                            IMMessage message = MessageBuilder.createTextMessage(contact.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, getResources().getString(R.string.im_str_one) + orderNameStr + getResources().getString(R.string.im_str_three) + orderCodeStr + getResources().getString(R.string.im_str_two) + orderIdStr);
                            NIMClient.getService(MsgService.class).sendMessage(message, false);
                            NimUIKit.startChatting(AllOrderDetailActivity.this, contact.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, sessionCustomization, null);
                        }
                    });
                }
                break;
            case R.id.order_detail_place_message:
                // Checks the preference keys "project_manage_1" to "project_manage_11"; any
                // non-empty one grants access to the receive-message screen.
                for (int i = 1; i < 12; i++) {
                    String projectManage = PreferenceUtil.get("project_manage_" + i, "").toString();
                    if (projectManage != null && !TextUtils.isEmpty(projectManage)) {
                        isIntentMessage = true;
                    }
                }

                // Without any of those permissions only a toast is shown.
                if (isIntentMessage) {
                    Intent messageIntent = new Intent(this, ReceiveMessageActivity.class);
                    messageIntent.putExtra("orderId", bean.getId());
                    startActivity(messageIntent);
                } else {
                    ToastUtil.showShort("暂无操作权限");
                }
                break;
        }
    }

    public void contatctPlatform() {
        // Results are appended without clearing, so ims grows only from this single call made in
        // initData; an empty or null result leaves it unchanged.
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
        // Factory contacts are looked up by the provider id; a non-empty result replaces the list,
        // and an empty one keeps the previous contacts.
        mViewModel.getIMDetail(false, "3", bean.getProviderId()).observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    imsFactory.clear();
                    imsFactory.addAll(listBaseResultList.aaData);
                }
            }
        });
    }

    private void contactPeople() {
        // Customer contacts are looked up by the customer id with the same
        // replace-only-when-non-empty rule.
        mViewModel.getIMDetail(false, "4", bean.getCustomerId()).observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResultList) {
                if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                    imsPeople.clear();
                    imsPeople.addAll(listBaseResultList.aaData);
                }
            }
        });
    }

    /**
     * Runs on the main thread because loadData observes LiveData and touches views; any posted
     * string other than "refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {

        //收到刷新事件后重新加载
        if ("refresh".equals(event)) {
            loadData();
            Log.e("TAG", "舒心数据");
        }
    }
}
