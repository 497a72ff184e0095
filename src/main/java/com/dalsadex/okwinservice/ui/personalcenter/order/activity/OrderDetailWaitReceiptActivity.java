/*
 * Shows the detail of one order, named by the "orderId" extra, and routes the user to related
 * screens. initData wires the click handlers, a touch listener on the scroll view and two list
 * adapters, then starts the detail request. Its reply is stored in the bean field and drawn by
 * setData. Three contact lists are requested at the same time into ims, imsFactory and imsPeople,
 * and onClick reads them to open a chat, a picker dialog or a toast. Most navigation needs the
 * loaded bean, and downIntent with isIntent lets a downward pull at the top open the tracking
 * screen once per visit.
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
 * 等待接单状态
 */
public class OrderDetailWaitReceiptActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener {
    //头
    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;

    /**
     * Status text chosen in setData from the order's status code; a code not in that switch leaves
     * the text the layout gave it.
     */
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;

    @BindView(R.id.order_detail_code)
    TextView orderCode;

    /**
     * Gets a fixed explanation string and is visible only while the order has no positive
     * progress; setData toggles it against completeContainer.
     */
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;

    /**
     * initData gives this view the cancel icon and the apply text, and a tap on it opens the
     * refund request screen.
     */
    @BindView(R.id.order_detail_place)
    TextView orderPalce;

    @BindView(R.id.order_detail_place_message)
    TextView sendMsg;

    //项目详情
    @BindView(R.id.order_project_name)
    TextView projectName;

    /**
     * Horizontal list of the order's files; tapping an item opens TbsReadActivity with that file's
     * path.
     */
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

    //显示客户详情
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

    //显示工厂详情
    @BindView(R.id.order_detail_factory_head)
    ImageView factoryHead;

    @BindView(R.id.order_detail_factory_name)
    TextView factoryName;

    /**
     * Three-column grid of the provider's appraisal labels, filled from the loaded bean.
     */
    @BindView(R.id.factory_label)
    RecyclerView factoryLabelRV;

    @BindView(R.id.order_contact_factory_ll)
    LinearLayout contactFactory;

    //底部
    @BindView(R.id.order_detail_order_code)
    TextView footOrderCode;
    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;

    //标示下拉跳转是否已经做过操作
    private boolean isIntent = false;
    /**
     * Owns the loading dialog and the contact picker; it is created in initData before either is
     * shown.
     */
    private DialogManager dialogManager;

    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;

    //加载下个页面所需数据
    private OrderDetailBean bean;

    private OrderDetailFileAdapter mAdapter;          //文件

    /**
     * Progress summary row; visible only when progress is above zero, and a tap on it opens
     * OrderProgressActivity.
     */
    @BindView(R.id.order_detail_deliver_time_rl)
    RelativeLayout completeContainer;

    @BindView(R.id.order_detail_complete_text)
    TextView completeContemt;

    @BindView(R.id.order_detail_complete_time)
    TextView completeTime;

    /**
     * A tap here hands the whole loaded bean to DeliverMessageActivity.
     */
    @BindView(R.id.progress_rl)
    RelativeLayout progressRL;

    /**
     * Read once from the launching intent and used only for the detail request; later screens get
     * the id from the loaded bean instead.
     */
    private String orderId;

    //工厂标签
    private LabelAdapter factoryLabelAdapter;

    @BindView(R.id.contact_platform)
    TextView contancPlatform;

    /**
     * Platform contacts, filled by an asynchronous reply, so a tap before it arrives sees an empty
     * list.
     */
    private List<IMDetailBean> ims = new ArrayList<>();
    /**
     * Factory contacts; their count decides between toast, direct chat or picker.
     */
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    /**
     * Responsible-person contacts, handled with the same count rules as the factory list.
     */
    private List<IMDetailBean> imsPeople = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Sets the status bar colour as a side step of supplying the layout id.
        StatuBarUtil.initStatusBar(this, R.color.color_FFF1F1F1); //状态栏
        return R.layout.activity_order_detail_wait_testing;
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed on to getOrderDetail as it is.
        orderId = getIntent().getStringExtra("orderId");
        dialogManager = new DialogManager(this);

        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        Drawable d = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
        // Places the icon above the text at the drawable's own size.
        orderPalce.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        orderPalce.setText(R.string.order_detail_bottom_apply_text);

        progressRL.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        contactFactory.setOnClickListener(this);
        contancPlatform.setOnClickListener(this);

        //在顶部下拉时跳转订单进度界面
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Finger Y at ACTION_DOWN, kept across the MOVE events of the same gesture and
            // compared against each new position.
            float oldY = 0;
            float newY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下
                        oldY = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:  //手指滑动
                        newY = motionEvent.getY();
                        //newY-oldY＞0 表示向下侧滑
                        if (newY - oldY < -300) {
                            // A drag of more than 300 upward is left to the scroll view: down at
                            // 500 and now at 150 gives 150 - 500 = -350.
                            return false;
                        }
                        //判断滚动条是否在顶部,0表示scrollview控件是否滑动到了顶部，滑动到顶部才能跳转另一个界面
                        if (scrollView.getScrollY() == 0 && (oldY - newY) < -300) {
                            // Only a pull of more than 300 downward with the content already at
                            // the top triggers: down at 100 and now at 450 gives 100 - 450 = -350
                            // < -300. Returning true consumes the event, so the view does not
                            // scroll as well.
                            downIntent();
                            return true;
                        }
                        // Smaller moves are passed on, so ordinary scrolling still works.
                        return false;

                }

                // ACTION_DOWN and any other action are not consumed, so the scroll view still gets
                // the whole gesture.
                return false;
            }
        });

        // The item listener receives the tapped file bean and its position; only the path is
        // forwarded.
        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file, this, new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean bean, int i) {
                Intent intent = new Intent(OrderDetailWaitReceiptActivity.this, TbsReadActivity.class);
                intent.putExtra("path", bean.getFilePath());
                startActivity(intent);
            }
        });
        fileRV.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fileRV.setLayoutManager(mLayoutManager);
        //展示工厂
        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);
        factoryLabelRV.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds fixed gaps between label cells, taken from the dp_2 and dp_10 dimensions.
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());

        // Shown before the request and closed in the observer whether or not data came back.
        dialogManager.showLoadingDialog();
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> result) {
                // The dialog is closed before the null check, so a failed or empty reply still
                // removes it.
                dialogManager.getLoadingDialog().dismiss();
                // The bean must be stored before setData runs. setData reads most fields from
                // this.bean, not from its parameter, and the click handlers read it too. A result
                // without data leaves the screen unfilled.
                if (result.aaData == null) {
                    return;
                }
                bean = result.aaData;
                setData( result.aaData);
            }
        });


        //加载联系人
        contatctPlatform();
        // Like contatctPlatform, these requests run separately from the detail request and from
        // each other, so the lists may fill in any order.
        contactFactory();
        contactPeople();

    }

    /**
     * Fills each section from the loaded order: the status text from its code, the project fields,
     * the customer and provider blocks when present, the footer, and then either the explanation
     * or the progress summary.
     */
    private void setData( OrderDetailBean bean){
        switch (bean.getOrderStatus()) {
            case 1:
                this.orderStatu.setText(R.string.order_detail_statu_offer);
                break;
            case 2:
                this.orderStatu.setText(R.string.order_detail_statu_place);
                break;
            case 3:
                this.orderStatu.setText(R.string.order_detail_statu_recieve);
                break;
            case 4:
                 this.orderStatu.setText(R.string.order_detail_statu_test);
                break;
            case 5: //已交付
                 this.orderStatu.setText(R.string.order_detail_statu_delivert);
                break;

            case 6:
                 this.orderStatu.setText(R.string.order_detail_statu_sf);
                break;
            case 7:
                this.orderStatu.setText(R.string.order_detail_statu_wait_statement);
                break;
            case 8:
                this.orderStatu.setText(R.string.order_detail_statu_statement);
                break;
            case 21: // 已取消
                 this.orderStatu.setText(R.string.order_detail_statu_already_cancel);
                break;
            case 22: // 已退款
                this.orderStatu.setText(R.string.order_detail_statu_already_chargeback);
                break;
            case 23: // 退款中
                this.orderStatu.setText(R.string.order_detail_statu_chargebacking);
                break;
            case 24: // 已超时
                this.orderStatu.setText(R.string.order_detail_statu_overtime);
                break;
        }

        orderCode.setText(this.bean.getCode());
        // The explanation line gets the same string whatever the status is.
        orderExplaint.setText(R.string.order_detail_complete_text);

        projectName.setText(this.bean.getName());
        mAdapter.addDatas(this.bean.getFileList());
        // Quantity followed directly by the unit text that UiniCodeUtil returns for the unit code.
        orderNumber.setText(this.bean.getQuantity() + UiniCodeUtil.getUiniCode(this.bean.getUnitCode()));
        // Shows only the first ten characters of the delivery time, so the value must be at least
        // ten characters long.
        deliverTime.setText(this.bean.getDeliveryTime().substring(0,10));
        orderDescribe.setText(this.bean.getDescription());
        orderMoney.setText(this.bean.getTotalPrice());

        // The customer and provider blocks are optional; when either is absent, its views keep
        // what the layout gave them.
        if(this.bean.getCustomerVO()!=null){
            customerName.setText(this.bean.getCustomerVO().getName());
            customerCode.setText(this.bean.getCustomerVO().getCode());
            customerSubTime.setText(this.bean.getCustomerVO().getCreateDate());
            customerPeople.setText(this.bean.getCustomerVO().getDistricName());
            customerMobile.setText(this.bean.getCustomerVO().getContactsMobile());
            customerAddress.setText(this.bean.getCustomerVO().getAddress());
        }

        if(this.bean.getProviderVO()!=null ){
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this,this.bean.getProviderVO().getHeadPortrait(),factoryHead);
            factoryName.setText(this.bean.getProviderVO().getName());

            if(this.bean.getProviderVO().getAppraise()!=null) {
                // Cleared first, so the grid shows only the labels from this reply.
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(this.bean.getProviderVO().getAppraise().details);
            }
        }

        footOrderCode.setText(this.bean.getCode());
        // Same ten-character cut as the delivery time, applied to the creation date.
        footOfferTime.setText(this.bean.getCreateDate().substring(0,10));
        // progress must be a numeric string. Null or zero shows the explanation; a positive value
        // such as "40" hides orderExplaint and shows the summary. orderProgressVO is read without
        // a check of its own, so it must come with any positive progress.
        if(this.bean.getProgress()!=null && Integer.valueOf(this.bean.getProgress())>0){
            orderExplaint.setVisibility(View.GONE);
            completeContainer.setVisibility(View.VISIBLE);
            completeTime.setText(this.bean.orderProgressVO.createDate);
            // Builds, for example, "历史累计完成量：40%   今日完成量：5%" from the two progress fields.
            completeContemt.setText("历史累计完成量："+this.bean.orderProgressVO.historyAddProgress
                                  +"%   今日完成量："+this.bean.orderProgressVO.todayRealProgress+"%");

        }else{
            orderExplaint.setVisibility(View.VISIBLE);
            completeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on return lets a later pull open the tracking screen again.
        isIntent = false;
    }

    /**
     * Opens OrderTrackActivity with the loaded order's id; it does nothing while bean is null or
     * isIntent is already set.
     */
    private void downIntent() {
        //跳转到订单跟踪界面
        if (!isIntent && bean != null) {
            isIntent = true;
            Intent intent = new Intent(this, OrderTrackActivity.class);
            intent.putExtra("orderId", bean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Until a detail has loaded (or when it failed) bean is null: only closing and the
        // contacts, which do not read it, answer.
        if (bean == null && view.getId() != R.id.order_detail_title_return_img && view.getId() != R.id.contact_platform
                && view.getId() != R.id.order_contact_ll && view.getId() != R.id.order_contact_factory_ll) {
            return;
        }
        switch (view.getId()) {
            case R.id.contact_platform:
               // Shows the picker whatever the list size. Picking an entry closes the dialog and
               // opens a one-to-one chat with that entry's account id.
               dialogManager.showIMDialog(ims,new AdapterItemClickListener<IMDetailBean>() {
                   @Override
                   public void itemClickListener(IMDetailBean bean, int i) {
                       dialogManager.getImDialog().dismiss();
                       NimUIKit.startChatting(OrderDetailWaitReceiptActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                   }
               });
               break;
            case R.id.order_contact_factory_ll:
                // No contacts shows a toast, exactly one opens the chat directly, and more than
                // one lets the user pick. The early return makes the second test act as an
                // else-if.
                if(imsFactory.size()==0){
                    ToastUtil.showShort("暂无厂家联系方式");
                    return;
                } if(imsFactory.size()==1){
                    //直接跳转工厂联系
                    NimUIKit.startChatting(this, imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                }else{
                    dialogManager.showIMDialog(imsFactory,new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean bean, int i) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailWaitReceiptActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            case R.id.order_contact_ll:
                // Same three-way choice as for the factory, over the responsible-person list.
                if(imsPeople.size()==0){
                    ToastUtil.showShort("暂无负责人联系方式");
                    return;
                } if(imsPeople.size()==1){
                    //直接跳转负责人联系
                    NimUIKit.startChatting(this, imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                }else{
                    dialogManager.showIMDialog(imsPeople,new AdapterItemClickListener<IMDetailBean>() {
                        @Override
                        public void itemClickListener(IMDetailBean bean, int i) {
                            dialogManager.getImDialog().dismiss();
                            NimUIKit.startChatting(OrderDetailWaitReceiptActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                        }
                    });
                }
                break;
            //订单进度
            case R.id.order_detail_deliver_time_rl: {
                // Passes the order id and the raw progress string unchanged.
                Intent intent = new Intent(this, OrderProgressActivity.class);
                intent.putExtra("orderId", bean.getId());
                intent.putExtra("progress", bean.getProgress());
                startActivity(intent);
                break;
            }
            //退款
            case R.id.order_detail_place: {
                // Only the order id travels to the refund request screen.
                Intent intent = new Intent(this, RequstChargebackActivity.class);
                intent.putExtra("orderId", bean.getId());
                startActivity(intent);
                break;
            }
            case R.id.order_detail_place_message: {
                Intent intent = new Intent(this, ReceiveMessageActivity.class);
                intent.putExtra("orderId", bean.getId());
                startActivity(intent);
                break;
            }

            case R.id.progress_rl: {
                Intent intent = new Intent(this, DeliverMessageActivity.class);
                // Sends the whole bean, which putExtra accepts only because OrderDetailBean is
                // Parcelable or Serializable.
                intent.putExtra("detailBean", bean);
                startActivity(intent);
                break;
            }


            //返回
            case R.id.order_detail_title_return_img:
                finish();
                break;

        }
    }


    /**
     * Requests the platform contacts and appends a non-empty reply to ims; a missing or empty
     * reply leaves the list as it was. The three contact methods differ only in the second
     * argument and in the list they fill.
     */
    public void contatctPlatform() {
        mViewModel.getIMDetail(false, "1", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResult) {
                 if(listBaseResult.aaData!=null && listBaseResult.aaData.size()>0){
                      ims.addAll(    listBaseResult.aaData);
                 }
            }
        });
    }

    /**
     * Same request as contatctPlatform with a different second argument, appending the results to
     * imsFactory.
     */
    public void contactFactory(){
        mViewModel.getIMDetail(false, "3", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResult) {
                 if(listBaseResult.aaData!=null && listBaseResult.aaData.size()>0){
                    imsFactory.addAll(listBaseResult.aaData);
                 }
            }
        });
    }


    /**
     * Same pattern again, appending the responsible-person contacts to imsPeople.
     */
    private void contactPeople(){
        mViewModel.getIMDetail(false, "2", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResult) {
                if(listBaseResult.aaData!=null && listBaseResult.aaData.size()>0){
                    imsPeople.addAll(listBaseResult.aaData);
                }
            }
        });
    }
}
