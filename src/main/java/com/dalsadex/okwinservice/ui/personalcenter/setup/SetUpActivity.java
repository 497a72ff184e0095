/*
 * Settings page with a list of notification switches and a change-password form. initData reads
 * the user id from preferences, sets up AdapterSwitch with this activity as its item listener and
 * fills it from getSwitchStatu. A tapped switch hands its bean to itemClickListener, which sends
 * its field and value to changeSwitch and reacts only when that fails. The password button checks
 * that both fields are filled, calls modifyPwd and clears the fields on success.
 */
package com.dalsadex.okwinservice.ui.personalcenter.setup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.SwitchBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.ui.personalcenter.adapter.AdapterSwitch;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.util.List;

/**
 * 设置：消息通知开关和修改密码
 */
public class SetUpActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener, AdapterItemClickListener<SwitchBean> {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.setup_switch_rv)
    RecyclerView mSwitchRV;
    @BindView(R.id.setup_old_pwd_et)
    EditText oldPwdEt;
    @BindView(R.id.setup_new_pwd_et)
    EditText newPwdEt;
    @BindView(R.id.setup_pwd_bt)
    TextView pwdBt;
    private AdapterSwitch mAdapter;
    /**
     * Read once from the "userId" preference with an empty fallback; sent with the switch list
     * request and each switch change, but not with the password change.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_set_up;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.setup_title);
        titleReturn.setOnClickListener(this);
        pwdBt.setOnClickListener(this);
        userId = PreferenceUtil.get("userId", "").toString();
        // Passing this as the item listener routes switch taps to itemClickListener below.
        mAdapter = new AdapterSwitch(R.layout.adapter_switch, this);
        mSwitchRV.setAdapter(mAdapter);
        mSwitchRV.setLayoutManager(new LinearLayoutManager(this));
        // "2" is passed unchanged along with the user id; on a non-zero state the list stays empty
        // and the server's msg is shown.
        mViewModel.getSwitchStatu(userId, "2").observe(this, new Observer<BaseResultList<List<SwitchBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<SwitchBean>> listBaseResultList) {
                if (listBaseResultList.state == 0) {
                    mAdapter.addDatas(listBaseResultList.aaData);
                } else {
                    ToastUtil.showShort(listBaseResultList.msg);
                }
            }
        });
    }

    /**
     * 开关切换
     */
    @Override
    public void itemClickListener(SwitchBean bean, int position) {
        // field and value are sent exactly as the bean carries them; nothing on screen changes
        // here, and a non-zero state only shows msg.
        mViewModel.changeSwitch(bean.field, userId, bean.value).observe(this, new Observer<BaseResult<String>>() {
            @Override
            public void onChanged(BaseResult<String> result) {
                if (result.state != 0) {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.setup_pwd_bt://修改密码
                // Not trimmed, so spaces count as password characters; only empty strings are
                // rejected below.
                String oldPwd = oldPwdEt.getText().toString();
                String newPwd = newPwdEt.getText().toString();
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                    ToastUtil.showShort("请输入密码");
                    // Leaves onClick before any request is made.
                    return;
                }
                mViewModel.modifyPwd(oldPwd, newPwd).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        if (result.state == 0) {
                            ToastUtil.showShort("修改成功");
                            // The fields are cleared only on success, so after a failure the
                            // entries stay in place to be corrected.
                            oldPwdEt.setText("");
                            newPwdEt.setText("");
                        } else {
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
                break;
            default:
        }
    }
}
