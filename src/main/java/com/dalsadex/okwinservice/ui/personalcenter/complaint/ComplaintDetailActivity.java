/*
 * Shows one complaint first from the bean passed in the Intent under "bean", then again from the
 * server's detail answer for its id, so the screen has content before the request returns.
 * displayDatas chooses between a read-only handled view and an editable one according to the
 * status. Submitting a non-empty opinion sends it with the complaint id and closes the screen on
 * state 0, after which the list screen reloads in its onResume.
 */
package com.dalsadex.okwinservice.ui.personalcenter.complaint;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.ui.personalcenter.PersonalCenterViewModel;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

/**
 * 投诉详情：查看一条投诉，未处理时填写处理意见并提交
 */
public class ComplaintDetailActivity extends BaseVmActivity<PersonalCenterViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.complaint_detail_name)
    TextView mName;
    @BindView(R.id.complaint_detail_time)
    TextView mTime;
    @BindView(R.id.complaint_detail_type)
    TextView mType;
    @BindView(R.id.complaint_detail_content)
    TextView mContent;
    @BindView(R.id.complaint_detail_statu)
    TextView mStatu;
    @BindView(R.id.complaint_detail_opinion)
    TextView mOpinion;
    @BindView(R.id.complaint_detail_opinion_et)
    EditText mOpinionEt;
    @BindView(R.id.complaint_detail_bt)
    TextView mHandleBt;
    /**
     * Replaced by the detail answer when one arrives; the submit step reads its id.
     */
    private ComplaintListBean bean;

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.complaint_detail_title);
        titleReturn.setOnClickListener(this);
        mHandleBt.setOnClickListener(this);
        // The extra must be a Serializable ComplaintListBean; the list screen puts the tapped bean
        // under this same key.
        bean = (ComplaintListBean) getIntent().getSerializableExtra("bean");
        //首页还没有投诉时传来的 bean 为空
        if (bean == null) {
            finish();
            return;
        }
        displayDatas(bean);
        // Keyed by the passed bean's id; a state other than 0 or a null aaData leaves the Intent's
        // data on screen and only shows the message.
        mViewModel.getComplaintDetail(bean.getId()).observe(this, new Observer<BaseResult<ComplaintListBean>>() {
            @Override
            public void onChanged(BaseResult<ComplaintListBean> result) {
                if (result.state == 0 && result.aaData != null) {
                    bean = result.aaData;
                    displayDatas(bean);
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    private void displayDatas(ComplaintListBean bean) {
        mName.setText(bean.getCreateUserName());
        mTime.setText(bean.getCreateDate());
        mContent.setText(bean.getContent());
        if (MyApplication.getComplaintType() != null) {
            for (OneColumnBean column : MyApplication.getComplaintType()) {
                // As in the list row, the last matching dictionary entry wins; when nothing
                // matches, mType is left as it was and is not cleared here.
                if (column.dataKey.equals(bean.getType())) {
                    mType.setText(column.dataValue);
                }
            }
        }
        //状态"2"为已处理：显示处理意见，不能再提交
        if ("2".equals(bean.getStatus())) {
            mStatu.setText(R.string.home_marker_three);
            mOpinion.setText(bean.getHandlingOpinions());
            mOpinion.setVisibility(View.VISIBLE);
            mOpinionEt.setVisibility(View.GONE);
            mHandleBt.setVisibility(View.GONE);
        } else {
            // Any status except "2", null included, is treated as unhandled and shows the input
            // and the submit button.
            mStatu.setText(R.string.complaint_not_handled);
            mOpinion.setVisibility(View.GONE);
            mOpinionEt.setVisibility(View.VISIBLE);
            mHandleBt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.complaint_detail_bt://提交处理意见
                String opinion = mOpinionEt.getText().toString();
                // Only an empty string is refused; text made only of spaces is sent as typed.
                if (TextUtils.isEmpty(opinion)) {
                    ToastUtil.showShort("请输入处理意见");
                    return;
                }
                // Each tap starts a new request with its own observer; on state 0 the screen
                // finishes, otherwise the server message is shown and the input stays for another
                // try.
                mViewModel.complaintHandle(opinion, bean.getId()).observe(this, new Observer<BaseResult<String>>() {
                    @Override
                    public void onChanged(BaseResult<String> result) {
                        if (result.state == 0) {
                            ToastUtil.showShort("处理成功");
                            finish();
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
