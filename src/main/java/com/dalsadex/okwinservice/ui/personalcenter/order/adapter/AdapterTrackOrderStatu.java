package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.OrderDetailBean;

/**
 * 订单跟踪状态: a timeline, oldest first, one row per operation (description and time). The last
 * row is the current step: blue, or red while the order is being charged back (setBacking) or is
 * abnormal (setHaveAbnormal). Earlier rows are grey.
 */
public class AdapterTrackOrderStatu extends BaseAdapter<OrderDetailBean.OperationVOListBean> {
    private boolean isBacking;
    private boolean isHaveAbnormal;

    public AdapterTrackOrderStatu(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void logicHandle(BaseHolder holder, int position) {
        TextView text = holder.getView(R.id.adapter_track_order_statu_text);
        TextView time = holder.getView(R.id.adapter_track_order_statu_time);
        OrderDetailBean.OperationVOListBean bean = mDatas.get(position);
        text.setText(bean.description);
        time.setText(bean.createDate);
        boolean isLast = position == getItemCount() - 1;
        String color;
        if (!isLast) {
            color = "#FF999999";
        } else if (isBacking || isHaveAbnormal) {
            color = "#FFEF4F4F";
        } else {
            color = "#FF3385FF";
        }
        text.setTextColor(Color.parseColor(color));
        holder.getView(R.id.adapter_track_order_statu_point).setBackgroundResource(isLast ? R.drawable.track_point_now : R.drawable.track_point_old);
        // The line down to the next point is hidden on the last row.
        holder.getView(R.id.adapter_track_order_statu_line).setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }

    public void setBacking(boolean backing) {
        isBacking = backing;
        notifyDataSetChanged();
    }

    public void setHaveAbnormal(boolean haveAbnormal) {
        isHaveAbnormal = haveAbnormal;
        notifyDataSetChanged();
    }
}
