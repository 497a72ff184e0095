/*
 * Screen for editing company and position. It is prefilled from the "name" and "position" extras.
 * On save it posts both values as an EventBusSignBean on the default EventBus and closes. If
 * either field is empty, a toast is shown and the screen stays open. The caller gets the values
 * only through that event, not through an activity result.
 */
package com.dalsadex.okwinservice.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.eventbus.EventBusSignBean;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WorkActivity extends BaseVmActivity<LoginViewModel> {
    @BindView(R.id.work_title_return)
    ImageView titleReturn;
    @BindView(R.id.work_title_text)
    TextView titleText;
    @BindView(R.id.work_title_save)
    TextView saveText;
    @BindView(R.id.work_business)
    EditText business;
    @BindView(R.id.work_position)
    EditText position;

    private String name = "";
    private String postionText = "";

    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this, R.color.color_fff);
        return R.layout.activity_work;
    }

    @Override
    protected void initData() {
        // These extras only prefill the fields. Saving sends whatever text is in the fields at
        // that moment.
        name = getIntent().getStringExtra("name");
        postionText = getIntent().getStringExtra("position");
        business.setText(name);
        position.setText(postionText);
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkActivity.this.finish();
            }
        });
        titleText.setText(R.string.work_title_text);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String businessText = business.getText().toString();
                String positionText = position.getText().toString();
                // Company is checked first, so when both fields are empty only the company toast
                // appears.
                if (TextUtils.isEmpty(businessText)) {
                    ToastUtil.showShort("请输入公司");
                    return;
                }
                if (TextUtils.isEmpty(positionText)) {
                    ToastUtil.showShort("请输入职位");
                    return;
                }
                EventBusSignBean eventBusSignBean = new EventBusSignBean();
                eventBusSignBean.name = businessText;
                eventBusSignBean.position = positionText;
                // Posted before finish, so any subscriber on the default bus gets the new values
                // while this screen is closing.
                EventBus.getDefault().post(eventBusSignBean);
                WorkActivity.this.finish();
            }
        });
    }
}
