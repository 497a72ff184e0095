package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.eventbus.EventBusMessageItemBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Files of one document: one checkbox row per file, "已作废" beside voided files (status "1"). At
 * most one file is checked across all documents: a check tells the IsHaveListener this adapter's
 * position, which keeps this adapter's check and clears the others (setHaveSelct). Every user check
 * or uncheck posts an EventBusMessageItemBean.
 */
public class MessageItemAdapter extends BaseAdapter<MessageBean.DetailVOListBean> {
    private boolean isHaveSelect;
    /**
     * Position of this adapter's document in the outer list.
     */
    private int position;
    private IsHaveListener isHaveListener;
    /**
     * "1" 我发送的, "2" 我收到的; passed on in the event.
     */
    private String type;
    /**
     * Index of the checked file, -1 when none.
     */
    private int selectPosition = -1;

    public MessageItemAdapter(int layoutId, boolean isHaveSelect, int position, IsHaveListener isHaveListener, String type) {
        super(layoutId);
        this.isHaveSelect = isHaveSelect;
        this.position = position;
        this.isHaveListener = isHaveListener;
        this.type = type;
    }

    @Override
    protected void logicHandle(BaseHolder holder, final int itemPosition) {
        final MessageBean.DetailVOListBean bean = mDatas.get(itemPosition);
        CheckBox cb = holder.getView(R.id.adapter_message_item_cb);
        TextView name = holder.getView(R.id.adapter_message_item_name);
        TextView statu = holder.getView(R.id.adapter_message_item_statu);
        name.setText(bean.fileName);
        statu.setVisibility("1".equals(bean.status) ? View.VISIBLE : View.GONE);
        // The listener is removed while the stored state is applied, so binding never posts.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(isHaveSelect && itemPosition == selectPosition);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectPosition = itemPosition;
                    isHaveListener.isHave(position);
                } else {
                    selectPosition = -1;
                }
                notifyDataSetChanged();
                EventBusMessageItemBean event = new EventBusMessageItemBean();
                event.checked = isChecked;
                event.itemBean = bean;
                event.permissions = bean.viewScope;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * false clears this adapter's check.
     */
    public void setHaveSelct(boolean isHaveSelect) {
        this.isHaveSelect = isHaveSelect;
        if (!isHaveSelect) {
            selectPosition = -1;
        }
        notifyDataSetChanged();
    }

    public interface IsHaveListener {
        void isHave(int position);
    }
}
