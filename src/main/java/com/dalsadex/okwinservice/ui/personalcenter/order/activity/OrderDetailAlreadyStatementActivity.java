/*
 * Shows the detail of one order whose id arrives in the launching intent under "orderId". initData
 * wires the click handlers, a pull-down gesture and two lists, then asks the view model for the
 * order detail and, separately, for three contact lists. When a detail with data arrives it is
 * stored in bean and written into the views by setData. The click handlers and the gesture read
 * bean and the contact lists, so before the detail loads only closing and the contact taps
 * respond. Contact taps open a peer-to-peer chat through the NIM UI kit, either directly or
 * through a picker dialog.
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
 * The generic argument makes the base class supply mViewModel as an OrderManagerViewModel, which
 * serves every request here. The activity is also the single click listener for all clickable
 * views.
 */
public class OrderDetailAlreadyStatementActivity extends BaseVmActivity<OrderManagerViewModel> implements View.OnClickListener
{

    @BindView(R.id.order_detail_title_return_img)
    ImageView titleReturn;
    @BindView(R.id.order_detail_type_text)
    TextView orderStatu;
    @BindView(R.id.order_detail_code)
    TextView orderCode;
    @BindView(R.id.order_detail_offer_statu)
    TextView orderExplaint;
    /**
     * Its label, icon and chargeback click are set in initData, but it is hidden there, and
     * setData never changes its visibility.
     */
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
    TextView footOrderCode;
    @BindView(R.id.order_detail_offer_time)
    TextView footOfferTime;
    /**
     * Its scroll offset decides whether a downward drag opens the track page (see the touch
     * listener in initData).
     */
    @BindView(R.id.order_detail_container)
    NestedScrollView scrollView;
    /**
     * setData shows this only when the order's progress is above zero. Tapping it opens
     * OrderProgressActivity.
     */
    @BindView(R.id.order_detail_deliver_time_rl)
    RelativeLayout completeContainer;
    @BindView(R.id.order_detail_complete_text)
    TextView completeContemt;
    @BindView(R.id.order_detail_complete_time)
    TextView completeTime;
    @BindView(R.id.progress_rl)
    RelativeLayout progressRL;
    @BindView(R.id.contact_platform)
    TextView contancPlatform;


    /**
     * Shows the loading dialog and the contact picker dialog, and later hands back both dialogs so
     * they can be dismissed.
     */
    private DialogManager dialogManager;
    private LabelAdapter factoryLabelAdapter;
    /**
     * Used only to request the detail. Later navigation takes the id from bean instead.
     */
    private String orderId;
    /**
     * Set when the track page is launched and cleared in onResume. One drag sends many ACTION_MOVE
     * events, and this flag makes them start only one activity.
     */
    private boolean isIntent = false;
    private OrderDetailFileAdapter mAdapter;
    /**
     * Null until a detail result with data arrives. downIntent and most onClick branches depend on
     * it.
     */
    private OrderDetailBean bean;
    /**
     * Platform contacts, requested with type "1" in contatctPlatform. They are appended when a
     * non-empty result arrives, so the list is empty until then.
     */
    private List<IMDetailBean> ims = new ArrayList<>();
    /**
     * Manufacturer contacts, requested with type "3" in contactFactory.
     */
    private List<IMDetailBean> imsFactory = new ArrayList<>();
    /**
     * Contacts for the person in charge, requested with type "2" in contactPeople.
     */
    private List<IMDetailBean> imsPeople = new ArrayList<>();


    /**
     * Besides returning the layout, tints the status bar, so the tint is applied whenever the base
     * class asks for the layout.
     */
    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this , R.color.color_FFF1F1F1);
        return R.layout.activity_order_detail_wait_testing;
    }

    /**
     * Uses the bound view fields and mViewModel, so it must run after binding. Both adapters are
     * created before the detail request, because setData fills them when the result arrives.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        dialogManager = new DialogManager(this);
        titleReturn.setOnClickListener(this);
        orderPalce.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.list_re_icon_quxiao);
        // The icon goes in the second slot, which places it above the text.
        orderPalce.setCompoundDrawablesWithIntrinsicBounds(null , drawable,null ,null);
        orderPalce.setText(R.string.order_detail_bottom_apply_text);
        orderPalce.setVisibility(View.GONE);

        progressRL.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        contactFactory.setOnClickListener(this);
        contancPlatform.setOnClickListener(this);

        // Pulling down while scrolled to the top opens the order track page
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Both are touch y positions in pixels: oldY is taken on finger down, newY on each
            // move.
            float oldY = 0;
            float newY = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        oldY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = motionEvent.getY();
                        // A finger that moves up by more than 300 px is left to the scroll view.
                        // For example, down at 800 and moved to 450 gives 450 - 800 = -350, which
                        // is below -300, so the method returns false.
                        if (newY - oldY < -300){
                            return false;
                        }
                        // oldY - newY < -300 means the finger moved down by more than 300 px while
                        // the content is at the top. For example, down at 200 and moved to 520
                        // gives -320, so the track page opens and the event is consumed.
                        if (scrollView.getScrollY() == 0 && oldY - newY < -300){
                            downIntent();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves normal scrolling to the NestedScrollView.
                return false;
            }
        });

        // Tapping a file opens TbsReadActivity with that file's path.
        mAdapter = new OrderDetailFileAdapter(R.layout.adapter_order_detail_file , this , new AdapterItemClickListener<OrderDetailBean.FileListBean>() {
            @Override
            public void itemClickListener(OrderDetailBean.FileListBean o, int position) {
                Intent intent = new Intent(OrderDetailAlreadyStatementActivity.this , TbsReadActivity.class);
                intent.putExtra("path" , o.getFilePath());
                startActivity(intent);
            }
        });

        fileRV.setAdapter(mAdapter);
        // Attachments are shown as a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(this , RecyclerView.HORIZONTAL, false);
        fileRV.setLayoutManager(manager);

        factoryLabelAdapter = new LabelAdapter(R.layout.adapter_label);
        factoryLabelRV.setAdapter(factoryLabelAdapter);
        // Provider labels are laid out three per row.
        factoryLabelRV.setLayoutManager(new GridLayoutManager(this , 3));
        factoryLabelRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setHorizontalSpan(R.dimen.dp_2)
                .setVerticalSpan(R.dimen.dp_10)
                .setColorResource(R.color.color_tm)
                .build());

        // Dismissed in the observer on any result, including one without data.
        dialogManager.showLoadingDialog();
        // The LiveData is observed with this activity as lifecycle owner, so results arrive on the
        // main thread while the activity is active.
        mViewModel.getOrderDetail(orderId).observe(this, new Observer<BaseResult<OrderDetailBean>>() {
            @Override
            public void onChanged(BaseResult<OrderDetailBean> orderDetailBeanBaseResult) {
                dialogManager.getLoadingDialog().dismiss();
                // bean must be assigned before setData runs, because setData reads this.bean for
                // everything after the status switch. The click handlers read it too. A result
                // without data leaves the screen unfilled.
                if (orderDetailBeanBaseResult.aaData == null) {
                    return;
                }
                bean = orderDetailBeanBaseResult.aaData;
                setData(orderDetailBeanBaseResult.aaData);
            }
        });
        // These three requests run alongside the detail request. They fill only the contact lists
        // and do not depend on bean.
        contatctPlatform();
        contactFactory();
        contactPeople();
    }

    /**
     * The parameter and the field refer to the same object, because the observer assigns bean
     * before calling this. The status label comes from the parameter and everything else from the
     * field.
     */
    private void setData(OrderDetailBean bean){

        // Maps each known status code to a label. Any other code leaves the label text from the
        // layout.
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
            default:
                break;
        }
       orderCode.setText(this.bean.getCode());
        orderExplaint.setText(R.string.order_detail_complete_text);
        projectName.setText(this.bean.getName());
        // Files are appended without clearing first, unlike the labels below.
        mAdapter.addDatas(this.bean.getFileList());
        // Quantity and the name of its unit are joined with no separator.
        orderNumber.setText(this.bean.getQuantity() + UiniCodeUtil.getUiniCode(this.bean.getUnitCode()));
        // The delivery time must be at least ten characters long, and only its first ten are
        // shown. The creation date below follows the same rule.
        deliverTime.setText(this.bean.getDeliveryTime().substring(0 , 10));
        orderDescribe.setText(this.bean.getDescription());
        orderMoney.setText(this.bean.getTotalPrice());

        // Customer and provider blocks are filled only when present. Otherwise the views keep
        // their layout text.
        if (this.bean.getCustomerVO() != null){
            customerName.setText(this.bean.getCustomerVO().getName());
            customerCode.setText(this.bean.getCustomerVO().getCode());
            customerSubTime.setText(this.bean.getCustomerVO().getCreateDate());
            customerPeople.setText(this.bean.getCustomerVO().getDistricName());
            customerMobile.setText(this.bean.getCustomerVO().getContactsMobile());
            customerAddress.setText(this.bean.getCustomerVO().getAddress());
        }

        if (this.bean.getProviderVO() != null){
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this , this.bean.getProviderVO().getHeadPortrait() , factoryHead);
            factoryName.setText(this.bean.getProviderVO().getName());
            if (this.bean.getProviderVO().getAppraise() != null){
                // Clearing first means a repeated result replaces the labels instead of adding to
                // them.
                factoryLabelAdapter.clearDatas();
                factoryLabelAdapter.addDatas(this.bean.getProviderVO().getAppraise().details);
            }
        }

        footOrderCode.setText(this.bean.getCode());
        footOfferTime.setText(this.bean.getCreateDate().substring(0 , 10));
        // progress is a string that must parse as an integer. For example, "0" shows the
        // explanation text, while "35" shows the progress box filled from orderProgressVO, which
        // must then be non-null.
        if (this.bean.getProgress() != null && Integer.valueOf(this.bean.getProgress()) > 0){
            orderExplaint.setVisibility(View.GONE);
            completeContainer.setVisibility(View.VISIBLE);
            completeTime.setText(this.bean.orderProgressVO.createDate);
            // Builds a line with the cumulative completion and today's completion, each as a
            // percentage. For example, 60 and 5 give "…60%   …5%", with three spaces between the
            // two parts.
            completeContemt.setText("历史累计完成量："+this.bean.orderProgressVO.historyAddProgress+"%   今日完成量："+this.bean.orderProgressVO.todayRealProgress+"%");
        }else {
            orderExplaint.setVisibility(View.VISIBLE);
            completeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the track page (or any other page) arms the pull-down gesture again.
        isIntent = false;
    }

    private void downIntent(){
        // The track page needs the order id from bean, so a drag made before the detail loads does
        // nothing.
        if (!isIntent && bean != null){
            isIntent = true;
            Intent intent = new Intent(this , OrderTrackActivity.class);
            intent.putExtra("orderId" , bean.getId());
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
        // The branches for message, progress, completion and chargeback all read bean, and the
        // guard above ensures it is set before they run.
        switch (view.getId()){
            case R.id.order_detail_title_return_img:
                finish();
                break;
            case R.id.order_detail_place_message:

                Intent messageIntent = new Intent(this , ReceiveMessageActivity.class);
                // Passes bean.getId() rather than the id that came in the intent.
                messageIntent.putExtra("orderId" , bean.getId());
                startActivity(messageIntent);
                break;
            case R.id.progress_rl:
                Intent intent = new Intent(this , DeliverMessageActivity.class);
                // Passes the whole detail object. putExtra with an object compiles only if
                // OrderDetailBean is Serializable or Parcelable.
                intent.putExtra("detailBean" , bean);
                startActivity(intent);
                break;
            case R.id.order_contact_ll:
                // No contact shows a toast saying there is no contact for the person in charge.
                // Exactly one contact opens the chat directly. Two or more open a picker, and the
                // chosen entry first dismisses the dialog and then starts the chat.
                if (imsPeople.size() == 0){
                    ToastUtil.showShort("暂无负责人联系方式");
                    return;
                }
                if (imsPeople.size() == 1){
                    // The chat peer is the contact's yunxinAccId, reached through userDTO and
                    // userIntegrateAccountEntity, so both must be non-null for every contact.
                    NimUIKit.startChatting(this , imsPeople.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId , SessionTypeEnum.P2P
                            , new SessionCustomization() , null);
                    return;
                }
                dialogManager.showIMDialog(imsPeople, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean o, int position) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailAlreadyStatementActivity.this , o.userDTO.userIntegrateAccountEntity.yunxinAccId , SessionTypeEnum.P2P
                                , new SessionCustomization() , null);
                    }
                });
                break;
            case R.id.order_contact_factory_ll:
                // Same handling as the person-in-charge case, using the manufacturer list and a
                // toast saying there is no manufacturer contact.
                if (imsFactory.size() == 0){
                    ToastUtil.showShort("暂无厂家联系方式");
                    return;
                }
                if (imsFactory.size() == 1){
                    NimUIKit.startChatting(this , imsFactory.get(0).userDTO.userIntegrateAccountEntity.yunxinAccId , SessionTypeEnum.P2P
                            , new SessionCustomization() , null);
                    return;
                }
                dialogManager.showIMDialog(imsFactory, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean o, int position) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailAlreadyStatementActivity.this , o.userDTO.userIntegrateAccountEntity.yunxinAccId , SessionTypeEnum.P2P
                                , new SessionCustomization() , null);
                    }
                });
                break;
            case R.id.order_detail_deliver_time_rl:
                Intent progressIntent = new Intent(this , OrderProgressActivity.class);
                progressIntent.putExtra("orderId" , bean.getId());
                // Passes the raw progress string that setData parsed.
                progressIntent.putExtra("progress" , bean.getProgress());
                startActivity(progressIntent);
                break;
            case R.id.order_detail_place:
                Intent chargebackIntent = new Intent(this , RequstChargebackActivity.class);
                chargebackIntent.putExtra("orderId" , bean.getId());
                startActivity(chargebackIntent);
                break;
            case R.id.contact_platform:
                // Unlike the other two contact taps, this always opens the picker, even when ims
                // is empty or holds a single entry.
                dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                    @Override
                    public void itemClickListener(IMDetailBean o, int position) {
                        dialogManager.getImDialog().dismiss();
                        NimUIKit.startChatting(OrderDetailAlreadyStatementActivity.this , o.userDTO.userIntegrateAccountEntity.yunxinAccId , SessionTypeEnum.P2P
                                , new SessionCustomization() , null);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Requests contacts of type "1" and appends them to ims only when the result holds at least
     * one entry.
     */
    public void contatctPlatform(){
        mViewModel.getIMDetail(false ,  "1" ,"0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResult) {
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0){
                    ims.addAll(listBaseResult.aaData);
                }
            }
        });
    }

    public void contactFactory(){
        // Same as contatctPlatform but with type "3", filling imsFactory.
        mViewModel.getIMDetail(false ,  "3" ,"0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResult) {
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0){
                    imsFactory.addAll(listBaseResult.aaData);
                }
            }
        });
    }

    private void contactPeople() {
        // Type "2" fills imsPeople. onChanged carries no @Override but still implements Observer's
        // method.
        mViewModel.getIMDetail(false, "2", "0").observe(this, new Observer<BaseResultList<List<IMDetailBean>>>() {
            public void onChanged(BaseResultList<List<IMDetailBean>> listBaseResult) {
                if (listBaseResult.aaData != null && listBaseResult.aaData.size() > 0) {
                    OrderDetailAlreadyStatementActivity.this.imsPeople.addAll(listBaseResult.aaData);
                }
            }
        });
    }
}
