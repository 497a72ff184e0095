/*
 * Lists messages, each row showing creation time and creator, the version number, an optional
 * amount, optional remarks and, on tab "9", a message type label, plus a nested list of the
 * message's detail entries. Each row's nested list is driven by a MessageItemAdapter that is
 * created once per position, cached in itemAdapters and reused on later binds, so its state
 * survives rebinding. When a nested adapter reports a selection through isHave, every cached
 * nested adapter is told whether it is at that position, which leaves only one selected row. clear
 * empties both the data and the cache, while addData appends. Each position is given its own view
 * type, so holders are never reused across positions.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.utils.MathUtil;
import com.dalsadex.okwinservice.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReceiveMessageAdapter extends RecyclerView.Adapter<ReceiveMessageAdapter.ReceiveMessageHolder> implements MessageItemAdapter.IsHaveListener {
    private Context mContext;
    private List<MessageBean> mDatas;
    /**
     * Scratch reference to the nested adapter of the row being bound; it is overwritten on each
     * bind.
     */
    private MessageItemAdapter itemAdapter;
    /**
     * Initial selection flag handed to each newly created nested adapter.
     */
    public boolean isHaveSelect = false;
    /**
     * Nested adapters keyed by row position; a key is only present once that row has been bound.
     */
    private Map<Integer, MessageItemAdapter> itemAdapters;
    private Map<Integer, Boolean> isHaveMaps;
    public String type;
    /**
     * Starts empty rather than null so the tab check in onBindViewHolder can call equals before
     * setTabKey runs.
     */
    public String tabKey = "";

    public ReceiveMessageAdapter(Context context, String type) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
        this.itemAdapters = new HashMap<>();
        this.isHaveMaps = new HashMap<>();
        this.type = type;
    }

    @Override
    public ReceiveMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_receive_message, null);
        return new ReceiveMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiveMessageHolder holder, int position) {

        MessageBean messageBean = mDatas.get(position);
        holder.itemTime.setText(messageBean.createDate + " " + messageBean.createUserName);
        holder.itemName.setText(messageBean.versionNo);
        // Reusing the cached adapter keeps its selection state; a new one gets this row's position
        // and this adapter as its selection listener.
        itemAdapter = itemAdapters.get(position);
        if (itemAdapter == null) {
            itemAdapter = new MessageItemAdapter(R.layout.adapter_message_item, isHaveSelect, position, this, type);
            itemAdapters.put(position, itemAdapter);
        }
        if (messageBean.amount != null) {
            holder.amountText.setVisibility(View.VISIBLE);
            holder.amount.setVisibility(View.VISIBLE);
            // The amount is prefixed with the money string resource and formatted by
            // MathUtil.getStr.
            holder.amount.setText(mContext.getResources().getString(R.string.money_f) + MathUtil.getStr(messageBean.amount));
        } else {
            holder.amountText.setVisibility(View.GONE);
            holder.amount.setVisibility(View.GONE);
        }
        holder.itemRV.setAdapter(itemAdapter);
        holder.itemRV.setLayoutManager(new LinearLayoutManager(mContext));

        // Clearing before adding keeps repeated binds of the same row from duplicating its detail
        // entries.
        itemAdapter.clearDatas();
        itemAdapter.addDatas(messageBean.detailVOList);
        // Only the first row gets the top-shaped background; every later row gets the lower shape.
        if (position == 0) {
            holder.itemRL.setBackgroundResource(R.drawable.place_order_up_shape);
        } else {
            holder.itemRL.setBackgroundResource(R.drawable.place_order_down_shape);
        }

        // Remarks are hidden when null or empty, and otherwise shown after the remarks label.
        if (messageBean.description == null || TextUtils.isEmpty(messageBean.description)) {
            holder.remarks.setVisibility(View.GONE);
        } else {
            holder.remarks.setVisibility(View.VISIBLE);
            holder.remarks.setText(mContext.getResources().getString(R.string.remarks) + messageBean.description);
        }
        // On tab "9" the type key is matched against MyApplication.getMessageType by dataKey; when
        // several entries match, the last one wins. With no match the label is shown unchanged.
        // Any other tab hides it.
        if (tabKey.equals("9")) {
            if (messageBean.taxType != null && !TextUtils.isEmpty(messageBean.taxType)) {
                holder.messageType.setVisibility(View.VISIBLE);
                List<OneColumnBean> messageTypes = MyApplication.getMessageType();
                for (OneColumnBean oneColumnBean : messageTypes) {
                    if (oneColumnBean.dataKey.equals(messageBean.taxType)) {
                        holder.messageType.setText(oneColumnBean.dataValue);
                    }
                }

            }
        } else {
            holder.messageType.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * The cache is dropped too, because its keys are positions and would otherwise attach old
     * nested adapters to new data.
     */
    public void clear() {
        mDatas.clear();
        itemAdapters.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and triggers no redraw.
     */
    public void addData(List<MessageBean> beans) {
        if (beans != null && beans.size() > 0) {
            mDatas.addAll(beans);
            notifyDataSetChanged();
        }
    }


    /**
     * Rows that have not been bound yet have no cached adapter, so they are not touched here and
     * keep the isHaveSelect value they get when created.
     */
    @Override
    public void isHave(int position) {
        // only the item adapter at the given position keeps its selection
        Iterator<Map.Entry<Integer,MessageItemAdapter>>iterator=itemAdapters.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer,MessageItemAdapter>entry=iterator.next();
            if (entry.getKey() == position) {
                entry.getValue().setHaveSelct(true);
            } else {
                entry.getValue().setHaveSelct(false);
            }
        }
    }

    /**
     * Holds the row's subviews, which are looked up once when the holder is created.
     */
    class ReceiveMessageHolder extends RecyclerView.ViewHolder {

        MyRecyclerView itemRV;
        TextView itemName;
        TextView itemTime;
        RelativeLayout itemRL;
        TextView amountText;
        TextView amount;
        TextView remarks;
        TextView messageType;

        public ReceiveMessageHolder(View itemView) {
            super(itemView);
            itemRV = itemView.findViewById(R.id.adapter_message_rv);
            itemName = itemView.findViewById(R.id.adapter_message_name);
            itemTime = itemView.findViewById(R.id.adapter_message_time);
            itemRL = itemView.findViewById(R.id.adapter_message_item_rl);
            amountText = itemView.findViewById(R.id.adapter_message_amount_text);
            amount = itemView.findViewById(R.id.adapter_message_amount);
            remarks = itemView.findViewById(R.id.adapter_message_remarks);
            messageType = itemView.findViewById(R.id.adapter_message_type);
        }
    }



    /**
     * The new key takes effect on the next bind; nothing is redrawn here.
     */
    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
