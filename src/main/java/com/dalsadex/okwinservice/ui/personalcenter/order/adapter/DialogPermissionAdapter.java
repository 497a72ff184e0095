package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限选择: one checkbox per member type. Rows whose dataKey is among the given keys start checked
 * without calling the listener; a user check calls oneClickListener, an uncheck twoClickListener.
 */
public class DialogPermissionAdapter extends BaseAdapter<OneColumnBean> {
    private AdapterItemDoubleClickListener<OneColumnBean> itemListener;
    /**
     * dataKeys of the checked rows.
     */
    private List<String> selectKeys;

    public DialogPermissionAdapter(int layoutId, String[] selectKeys, AdapterItemDoubleClickListener<OneColumnBean> itemListener) {
        super(layoutId);
        this.selectKeys = new ArrayList<>(Arrays.asList(selectKeys));
        this.itemListener = itemListener;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int position) {
        CheckBox cb = holder.getView(R.id.adapter_dialog_permission_cb);
        cb.setText(mDatas.get(position).dataValue);
        // The listener is removed while the stored state is applied, so binding never reports.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(selectKeys.contains(mDatas.get(position).dataKey));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectKeys.add(mDatas.get(position).dataKey);
                    itemListener.oneClickListener(mDatas.get(position), position);
                } else {
                    selectKeys.remove(mDatas.get(position).dataKey);
                    itemListener.twoClickListener(mDatas.get(position), position);
                }
            }
        });
    }
}
