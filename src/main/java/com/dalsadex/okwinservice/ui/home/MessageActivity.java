/*
 * Message centre screen with two entries, system messages and business messages. On creation it
 * logs into NetEase IM with credentials stored in preferences and requests the audio recording
 * permission. It also fetches the newest message of each kind, msgType "1" for system and "2" for
 * business, to preview its text and time. On every resume it reloads the unread counts for the
 * title and for each entry's badge. Tapping an entry opens MessageDetailActivity with the same
 * type string, so these values must stay in step between the list calls and the click handler.
 */
package com.dalsadex.okwinservice.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.IMMessageBean;
import com.dalsadex.okwinservice.bean.MessageNumberBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.utils.BarUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import java.util.List;

public class MessageActivity extends BaseVmActivity<HomeViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.message_system_rl)
    RelativeLayout systemRL;
    @BindView(R.id.message_system_number)
    TextView systemNum;
    @BindView(R.id.message_system_content)
    TextView systemContetn;
    @BindView(R.id.message_system_time)
    TextView systemTime;
    @BindView(R.id.message_title)
    RelativeLayout messageTitleLayout;
    @BindView(R.id.message_business_rl)
    RelativeLayout businessRL;
    @BindView(R.id.message_business_number)
    TextView businessNum;
    @BindView(R.id.message_business_content)
    TextView businessContent;
    @BindView(R.id.message_business_time)
    TextView businessTime;

    @Override
    protected int getLayoutId() {
        // The status bar gets the same gradient drawable that initData later sets on the title
        // layout.
        BarUtil.setDrawable(this, R.drawable.home_title_graden);
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        //标题
        titleReturn.setOnClickListener(this);
        businessRL.setOnClickListener(this);
        systemRL.setOnClickListener(this);
        titleText.setText(R.string.message_title);
        titleText.setTextColor(Color.WHITE);
        titleReturn.setImageResource(R.mipmap.back);
        messageTitleLayout.setBackgroundResource(R.drawable.home_title_graden);

        //登录IM
        loginIM();


        //动态获取权限
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermission() {
                    // Both permission callbacks are empty, so the screen behaves the same whether
                    // the permission is granted or denied.
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
        //获取最新的业务消息
        mViewModel.getIMList(1, 1, "2", PreferenceUtil.get("userId", "").toString()).observe(this, new Observer<BaseResultList<List<IMMessageBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMMessageBean>> imMessageBeanBaseResultList) {
                // With pageNo 1 and pageSize 1 the list holds at most the newest message, so only
                // index 0 is read. A null or empty list leaves the business preview as the layout
                // set it.
                if (imMessageBeanBaseResultList.aaData != null && imMessageBeanBaseResultList.aaData.size() > 0) {
                    businessContent.setText(imMessageBeanBaseResultList.aaData.get(0).msgContent);
                    businessTime.setText(imMessageBeanBaseResultList.aaData.get(0).createDate);
                }
            }
        });

        //获取最新的系统消息
        mViewModel.getIMList(1, 1, "1", PreferenceUtil.get("userId", "").toString()).observe(this, new Observer<BaseResultList<List<IMMessageBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<IMMessageBean>> imMessageBeanBaseResultList) {
                // Same single-item read for msgType "1", filling the system entry's preview.
                if (imMessageBeanBaseResultList.aaData != null && imMessageBeanBaseResultList.aaData.size() > 0) {
                    systemContetn.setText(imMessageBeanBaseResultList.aaData.get(0).msgContent);
                    systemTime.setText(imMessageBeanBaseResultList.aaData.get(0).createDate);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Counts are reloaded on every resume, so returning from MessageDetailActivity refreshes
        // the title and the badges.
        super.onResume();
        //消息条数
        loadNumber();
    }

    private void loadNumber() {
        // Each call registers another observer tied to this activity's lifecycle on the LiveData
        // returned by getMessageNum.
        mViewModel.getMessageNum(PreferenceUtil.get("userId", "").toString()).observe(this, new Observer<BaseResult<MessageNumberBean>>() {
            @Override
            public void onChanged(BaseResult<MessageNumberBean> messageNumberBeanBaseResult) {
                // A null aaData leaves the title and both badges as they were.
                if (null != messageNumberBeanBaseResult.aaData) {
                    // The title shows the total in parentheses only when it is non-zero: for
                    // example, totalcount 3 gives the title string followed by "(3)".
                    if (messageNumberBeanBaseResult.aaData.totalcount == 0) {
                        titleText.setText(R.string.message_title);
                    } else {
                        titleText.setText(getResources().getString(R.string.message_title) + "(" + messageNumberBeanBaseResult.aaData.totalcount + ")");
                    }
                    // Each badge is hidden at zero and otherwise shows its count. The "" + prefix
                    // turns the int into a String, so setText does not treat the number as a
                    // resource id.
                    if (messageNumberBeanBaseResult.aaData.syscount == 0) {
                        systemNum.setVisibility(View.GONE);
                    } else {
                        systemNum.setVisibility(View.VISIBLE);
                        systemNum.setText("" + messageNumberBeanBaseResult.aaData.syscount);
                    }

                    if (messageNumberBeanBaseResult.aaData.buscount == 0) {
                        businessNum.setVisibility(View.GONE);
                    } else {
                        businessNum.setVisibility(View.VISIBLE);
                        businessNum.setText("" + messageNumberBeanBaseResult.aaData.buscount);
                    }
                }
            }
        });
    }

    /**
     * 登录IM
     */
    private void loginIM() {
        // The account, token and app key are read from preferences, each defaulting to "" when
        // absent. The login outcome is only logged, so a failed login does not stop the screen
        // from loading.
        String account = PreferenceUtil.get("yunxinAccId", "").toString();
        String token = PreferenceUtil.get("yunxinToken", "").toString();
        String appKey = PreferenceUtil.get("yunxinAppKey", "").toString();
        NimUIKit.login(new LoginInfo(account, token, appKey), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.e("TAG", "登录成功");
            }

            @Override
            public void onFailed(int code) {
                Log.e("TAG", "登录失败" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("TAG", "登录失败" + throwable.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.message_system_rl:
                Intent intent1 = new Intent(MessageActivity.this, MessageDetailActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.message_business_rl:
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
