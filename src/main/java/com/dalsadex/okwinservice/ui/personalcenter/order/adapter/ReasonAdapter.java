/*
 * Renders a fixed three-row approval timeline for one chargeback reason. Row 0 shows who raised
 * the reason, taken from the bean's source member type, with its creation date. Rows 1 and 2 read
 * the bean's detail list at position minus one and show the target party, its update date and an
 * approval status with a matching icon. The bean arrives through add, which replaces it and forces
 * a full rebind; until then every row returns right after its view lookups. Member type codes "2",
 * "3" and "4" select the partner, provider or customer name given to the constructor.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseAdapter;
import com.dalsadex.okwinservice.base.BaseHolder;
import com.dalsadex.okwinservice.bean.ChargebackReasonBean;

public class ReasonAdapter extends BaseAdapter<ChargebackReasonBean> {
    /**
     * The one reason shared by all three rows; it stays null until add is called, and while it is
     * null every row stays unbound.
     */
    private ChargebackReasonBean bean;
    private Context mContext;
    private String partnerName;
    private String providerName;
    private String customerName;

    /**
     * The three names are the labels shown for member type codes 2, 3 and 4 in every row.
     */
    public ReasonAdapter(int layoutId, Context mContext, String partnerName, String providerName, String customerName) {
        super(layoutId);
        this.mContext = mContext;
        this.partnerName = partnerName;
        this.providerName = providerName;
        this.customerName = customerName;
        Log.e("TAG", "----------->" + partnerName + "---" + providerName + "---" + customerName);
    }

    @Override
    protected void logicHandle(BaseHolder holder, int position) {
        ImageView pointView = holder.getView(R.id.adapter_order_progress_point);
        TextView nameView = holder.getView(R.id.adapter_reason_text);
        TextView time = holder.getView(R.id.adapter_reason_time);
        TextView statu = holder.getView(R.id.adapter_reason_statu);
        holder.getView(R.id.adapter_offer_detail_bottom_line);
        if (bean == null) {
            return;
        }
        // Row 0 is the originator, so it always gets the agree icon and dark text, with no status
        // line of its own.
        if (position == 0) {
            Log.e("TAG", "adapter-------->1");
            pointView.setImageResource(R.mipmap.tuidan_icon_tongyi);
            nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF333333));
            //2:合伙人, 3:提供商, 4:客户
            if (bean.getSourceMembType().equals("2")) {
                nameView.setText(partnerName);
            } else if (bean.getSourceMembType().equals("3")) {
                nameView.setText(providerName);
            } else if (bean.getSourceMembType().equals("4")) {
                nameView.setText(customerName);
            }
            time.setText(bean.getCreateDate());
        } else {
            Log.e("TAG", "adapter-------->2");
            // This waiting icon is only a default; the result check below always replaces it.
            pointView.setImageResource(R.mipmap.tuidan_icon_deng);
            nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF999999));

            // Row n reads detail entry n minus one, so row 1 shows entry 0 and row 2 shows entry
            // 1.
            if (bean.getDetailVOList().get(position - 1).getTargetMembType().equals("2")) {
                nameView.setText(partnerName);
            } else if (bean.getDetailVOList().get(position - 1).getTargetMembType().equals("3")) {
                nameView.setText(providerName);
            } else if (bean.getDetailVOList().get(position - 1).getTargetMembType().equals("4")) {
                nameView.setText(customerName);
            }
            time.setText(bean.getDetailVOList().get(position - 1).getUpdateDate());
            // Result "0" shows the pending text, "1" shows agreed, and any other value falls
            // through to refused with the reject icon.
            if (bean.getDetailVOList().get(position - 1).getResult().equals("0")) {
                statu.setText("待审批");
                pointView.setImageResource(R.mipmap.tuidan_icon_deng);
            } else if (bean.getDetailVOList().get(position - 1).getResult().equals("1")) {
                statu.setText("同意");
                pointView.setImageResource(R.mipmap.tuidan_icon_tongyi);
            } else {
                statu.setText("不同意");
                pointView.setImageResource(R.mipmap.tuidan_icon_jujue);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at three whatever the bean or its detail list holds.
        return 3;
    }

    /**
     * Replaces rather than appends, since the adapter only ever shows one reason.
     */
    public void add(ChargebackReasonBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }
}
