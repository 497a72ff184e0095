/*
 * Shows the signed-in user's profile page and sends each row tap to another screen or dialog.
 * initData registers the click listener, signs into the NetEase IM service with credentials read
 * from preferences, and observes three view-model results. A fourth result is observed from
 * displayDatas. Together these fill the fields bean, serviceMobile, ims and the four content
 * strings. onClick reads those fields later, so what a tap does depends on which responses have
 * already arrived. Two EventBus handlers refresh the nickname and avatar when another screen posts
 * a change.
 */
package com.dalsadex.okwinservice.ui.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.DialogServiceListener;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusHead;
import com.dalsadex.okwinservice.eventbus.EventBusInformationBean;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.login.RegisterSuccessActivity;
import com.dalsadex.okwinservice.ui.login.SignActivity;
import com.dalsadex.okwinservice.ui.personalcenter.complaint.ComplaintManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.finance.FinanceManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.DownloadCenterActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.FeedbackActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.HelpCenterActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.InformationActivity;
import com.dalsadex.okwinservice.ui.personalcenter.other.IntegralActivity;
import com.dalsadex.okwinservice.ui.personalcenter.setup.SetUpActivity;
import com.dalsadex.okwinservice.ui.personalcenter.ticket.TicketingManagerActivity;
import com.dalsadex.okwinservice.utils.BarUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @title 用户中心界面 PersonalCenterActivity
 */
public class PersonalCenterActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener {

    /**
     * The fields marked with BindView are assigned by PersonalCenterActivity_ViewBinding's
     * constructor and set back to null by its unbind.
     */
    @BindView(R.id.personal_center_title_return)
    ImageView titleReturn;
    @BindView(R.id.personal_center_order)
    RelativeLayout mOrderLayout;
    @BindView(R.id.person_center_service)
    RelativeLayout mServiceLayout;
    @BindView(R.id.person_center_security)
    RelativeLayout mSecurityLayout;
    @BindView(R.id.person_center_finance)
    RelativeLayout mFinanceLayout;
    @BindView(R.id.person_center_feedback)
    RelativeLayout mFeedbackLayout;
    @BindView(R.id.person_center_setup)
    RelativeLayout mSetUpLayout;
    @BindView(R.id.person_center_information)
    RelativeLayout mPersonInformation;
    @BindView(R.id.person_center_integral)
    RelativeLayout mIntegralRL;
    @BindView(R.id.person_center_ticket)
    RelativeLayout mTicketLayout;
    @BindView(R.id.person_center_complaint)
    RelativeLayout mComplaintLayout;
    @BindView(R.id.personal_center_name)
    TextView mNickName;
    @BindView(R.id.personal_center_head)
    ImageView mHeadImg;
    @BindView(R.id.personal_center_grade)
    TextView mLevel;//用户等级
    @BindView(R.id.person_center_down)
    RelativeLayout downLayout;
    @BindView(R.id.person_center_help)
    RelativeLayout helpLayout;
    @BindView(R.id.person_center_sign_statu)
    TextView signStatu;
    @BindView(R.id.person_center_sign_layout)
    RelativeLayout signLayout;
    /**
     * Latest profile from getUserInformation. It stays null until a response with state 0 arrives,
     * and the information and sign rows forward it to the next screen.
     */
    UserInformationBean bean;
    /**
     * Created in initData. The loading, service, IM and sofa dialogs are all obtained through it.
     */
    private DialogManager dialogManager;
    private String serviceMobile;
    /**
     * Values for dataKeys "9", "10", "11" and "12" of the HOME_DYNAMIC_CONF tab, passed in this
     * order to the sofa dialog. Each one stays null until that response supplies its key.
     */
    private String oneContent, twoContent, threeContent, fourContent;

    //IM
    private List<IMDetailBean> ims = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        // Applies the bar drawable as a side effect of supplying the layout id.
        BarUtil.setDrawable(this, R.drawable.home_title_graden);
        return R.layout.activity_person_center;
    }

    @Override
    protected void initData() {
        // Must run before showLoadingDialog below and before any click handler, since both go
        // through dialogManager.
        dialogManager = new DialogManager(this);
        mOrderLayout.setOnClickListener(this);
        mServiceLayout.setOnClickListener(this);
        mSecurityLayout.setOnClickListener(this);
        mFinanceLayout.setOnClickListener(this);
        mFeedbackLayout.setOnClickListener(this);
        mSetUpLayout.setOnClickListener(this);
        mPersonInformation.setOnClickListener(this);
        mIntegralRL.setOnClickListener(this);
        mTicketLayout.setOnClickListener(this);
        mComplaintLayout.setOnClickListener(this);
        titleReturn.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);

        //登录IM，然后获取客服
        loginIM();
        // The profile observer dismisses this dialog for both success and failure. The dialog
        // stays up only if that observer never fires.
        dialogManager.showLoadingDialog();
        mViewModel.getUserInformation().observe(this, baseResult -> {
            // State 0 means success. The user id and nickname are cached in preferences before the
            // views are filled, and updateInformation later reads that nickname back. On any other
            // state, bean keeps its previous value and only the message is toasted.
            if (baseResult.state == 0) {
                bean = baseResult.aaData;
                PreferenceUtil.put("userId", bean.getUser().getUserId());
                PreferenceUtil.put("nickname", bean.getUser().getNickName());
                displayDatas(bean);
            } else {
                ToastUtil.showShort(baseResult.msg);
            }
            dialogManager.getLoadingDialog().dismiss();

        });
        // Until this observer fires with a number, serviceMobile stays null: the service dialog
        // then shows no number and the phone row places no call.
        mViewModel.getServiceMobile().observe(this, baseResultList -> {
            if (baseResultList.aaData != null && baseResultList.aaData.size() > 0) {
                // Only the first entry's dataValue is used. A null or empty list leaves the
                // previous number in place.
                serviceMobile = baseResultList.aaData.get(0).dataValue;
            }
        });
        mViewModel.getIMDetail(false, "1", "0").observe(this, listBaseResultList -> {
            if (listBaseResultList.aaData != null && listBaseResultList.aaData.size() > 0) {
                // addAll keeps the earlier entries, so a second non-empty result is appended to
                // the list rather than replacing it.
                ims.addAll(listBaseResultList.aaData);
            }
        });
    }

    /**
     * Fills the name, avatar, level and sign status from the profile, then calls getMessageTab and
     * observes its result. It runs on each successful profile result, so each run observes again.
     */
    private void displayDatas(UserInformationBean bean) {
        mNickName.setText(bean.getUser().getNickName());
        // A null or empty file path falls back to the avatar URL stored under "personHeand".
        if (bean.getUser().getFilePath() == null || TextUtils.isEmpty(bean.getUser().getFilePath())) {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, PreferenceUtil.get("personHeand", "").toString(), mHeadImg);
        } else {
            GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, bean.getUser().getFilePath(), mHeadImg);
        }
        // Maps the user's level key to a display text through the app-wide list. For example, a
        // level of "2" takes the dataValue of the entry whose dataKey is "2". The loop does not
        // stop at a match, so with duplicate keys the last one wins. No match, or a null list,
        // leaves mLevel unchanged.
        List<OneColumnBean> levelColumn = MyApplication.getLevelColumn();
        if (levelColumn != null) {
            for (OneColumnBean level : levelColumn) {
                if (level.dataKey.equals(bean.getLevel())) {
                    mLevel.setText(level.dataValue);
                }
            }
        }
        // Status "2" shows person_center_sign_already, "0" shows person_center_sign, "1" shows
        // person_center_signing and "3" shows person_center_sign_back. Any other code keeps the
        // previous text. Only "0" changes the text color, and no branch sets it back.
        if (bean.getStatus().equals("2")) {
            signStatu.setText(R.string.person_center_sign_already);
        } else if (bean.getStatus().equals("0")) {
            signStatu.setText(R.string.person_center_sign);
            signStatu.setTextColor(ContextCompat.getColor(this, R.color.color_FF4A93FF));
        } else if (bean.getStatus().equals("1")) {
            signStatu.setText(R.string.person_center_signing);
        } else if (bean.getStatus().equals("3")) {
            signStatu.setText(R.string.person_center_sign_back);
        }

        //点击查看详情的数据
        mViewModel.getMessageTab("HOME_DYNAMIC_CONF").observe(this, listBaseResult -> {
            // A null list returns early and keeps the four contents from any earlier result.
            if (listBaseResult.aaData == null) {
                return;
            }
            // For example, entries {"9": "a", "11": "c"} set oneContent and threeContent and leave
            // the other two as they were.
            for (OneColumnBean column : listBaseResult.aaData) {
                if (column.dataKey.equals("9")) {
                    oneContent = column.dataValue;
                }
                if (column.dataKey.equals("10")) {
                    twoContent = column.dataValue;
                }
                if (column.dataKey.equals("11")) {
                    threeContent = column.dataValue;
                }
                if (column.dataKey.equals("12")) {
                    fourContent = column.dataValue;
                }
            }
        });

    }

    //利用EventBus将用户信息页面更新的信息显示在用户中心
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInformation(EventBusInformationBean eventBusInformationBean) {
        // The event's fields are not read. The text comes from the "nickname" preference, and
        // ThreadMode.MAIN delivers the event on the main thread, so the view can be set directly.
        mNickName.setText(PreferenceUtil.get("nickname", "").toString());
    }

    //利用EventBus将用户信息页面更新的头像信息页面更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHead(EventBusHead eventBusHead) {
        // The URL comes straight from the event, without the empty-path fallback that displayDatas
        // applies.
        GlideFactory.getInstance().getPictureUtile().loadCircleImgDrawable(this, eventBusHead.headUrl, mHeadImg);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. An id without a case falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.person_center_down:
                startActivity(new Intent(this, DownloadCenterActivity.class));
                break;
            case R.id.personal_center_title_return:
                finish();
                break;
            case R.id.personal_center_order://工单管理
                Intent intent = new Intent(this, OrderManagerActivity.class);
                // The order screen receives position 0.
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.person_center_service://客服
                // serviceMobile may still be null here; see its observer in initData.
                dialogManager.showServiceDialog(serviceMobile, getResources().getString(R.string.service_text), new DialogServiceListener() {
                    @Override
                    public void phone() {
                        // The permission answer arrives asynchronously, and the service dialog is
                        // dismissed right after the request is sent, not after the answer.
                        XXPermissions.with(PersonalCenterActivity.this)
                                .permission("android.permission.CALL_PHONE")
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        // The call starts only when every requested permission was
                                        // granted and the number has arrived; a denial is silently
                                        // ignored.
                                        if (all && serviceMobile != null) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceMobile));
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean never) {

                                    }
                                });
                        dialogManager.getServiceDialog().dismiss();
                    }

                    @Override
                    public void onlineService() {
                        dialogManager.getServiceDialog().dismiss();
                        // Shows whatever ims holds at this moment, which is empty if no
                        // getIMDetail result has arrived.
                        dialogManager.showIMDialog(ims, new AdapterItemClickListener<IMDetailBean>() {
                            @Override
                            public void itemClickListener(IMDetailBean bean, int position) {
                                dialogManager.getImDialog().dismiss();
                                // Opens a one-to-one chat with the picked contact's yunxinAccId,
                                // using a default SessionCustomization.
                                NimUIKit.startChatting(PersonalCenterActivity.this, bean.userDTO.userIntegrateAccountEntity.yunxinAccId, SessionTypeEnum.P2P, new SessionCustomization(), null);
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;
            case R.id.person_center_security://服务保证金
                // Any of the four values is null if the config tab has not supplied its key yet.
                dialogManager.showSofaDialog(oneContent, twoContent, threeContent, fourContent);
                break;
            case R.id.person_center_finance://财务管理
                startActivity(new Intent(this, FinanceManagerActivity.class));
                break;
            case R.id.person_center_feedback://意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.person_center_setup://设置
                startActivity(new Intent(this, SetUpActivity.class));
                break;
            case R.id.person_center_information://查看用户信息
                // Reuses the intent variable declared in the order case. The extra is null if the
                // profile has not loaded.
                intent = new Intent(this, InformationActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.person_center_integral://我的积分
                startActivity(new Intent(this, IntegralActivity.class));
                break;
            case R.id.person_center_ticket://发票管理
                startActivity(new Intent(this, TicketingManagerActivity.class));
                break;
            case R.id.person_center_help://帮助
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            case R.id.person_center_complaint://投诉管理
                startActivity(new Intent(this, ComplaintManagerActivity.class));
                break;
            case R.id.personal_center_grade:
                // Opens SignActivity only when mLevel shows exactly one of these two literal
                // texts. Any other text does nothing.
                if (mLevel.getText().toString().equals("立即签约") || mLevel.getText().toString().equals("已驳回")) {
                    startActivity(new Intent(this, SignActivity.class));
                }
                break;
            case R.id.person_center_sign_layout:
                //用户信息尚未加载成功
                if (bean == null) {
                    break;
                }
                // Forwards the status and opinion. A null opinion is sent as an empty string, so
                // the receiver gets a String extra in both branches.
                Intent intent1 = new Intent(this, RegisterSuccessActivity.class);
                intent1.putExtra("statu", bean.getStatus());
                if (bean.getOpinion() != null) {
                    intent1.putExtra("opinion", bean.getOpinion());
                } else {
                    intent1.putExtra("opinion", "");
                }
                startActivity(intent1);
                break;
            default:
        }
    }

    /**
     * IM登录
     */
    private void loginIM() {
        // Reads the three values stored under these keys, defaulting each one to an empty string.
        String accountId = PreferenceUtil.get("yunxinAccId", "").toString();
        String token = PreferenceUtil.get("yunxinToken", "").toString();
        String appKey = PreferenceUtil.get("yunxinAppKey", "").toString();
        LoginInfo loginInfo = new LoginInfo(accountId, token, appKey);
        // The login result is only logged. No other code in this class waits for it, so the
        // online-service path can open a chat before the login completes.
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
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
}
