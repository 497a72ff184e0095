/*
 * Shows a list of orders in a RecyclerView, choosing one of three row layouts from each order's
 * status code and filling that row from an OrderListBean. Orders come in through addDatas and are
 * dropped through clear. getItemViewType hands the status to onCreateViewHolder, which picks the
 * layout, and onBindViewHolder then branches on the holder class. Each row builds a horizontal
 * file list of its own and sends its taps to the button listener. Every other button goes to an
 * OrderListButtonListener method, and a tap on the row body goes to the item listener. The module
 * label is looked up from MyApplication.getParentColumn.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.okwinservice.MyApplication;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.OrderListButtonListener;
import com.dalsadex.okwinservice.utils.MathUtil;
import com.dalsadex.okwinservice.utils.UiniCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter owns mDatas, and only addDatas and clear change it. The row position and the bean
 * read at bind time are captured in every click listener set below.
 */
public class AllOrderFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate the row layouts, build the nested file adapters and layout managers, and
     * read the currency prefix string.
     */
    private Context mContext;
    /**
     * Receives every button action: file view, receive, message, progress, deliver, refund and
     * cancel or handle. It is never null-checked, so a click with a null listener throws.
     */
    private OrderListButtonListener<OrderListBean> buttonListener;
    /**
     * Receives taps on a row's outer container, with the bean and the position bound at that time.
     * Like buttonListener, it must be non-null when a click happens.
     */
    private AdapterItemClickListener<OrderListBean> itemClickListener;

    /**
     * Created empty in the constructor and never reassigned. addDatas copies the caller's elements
     * in, so the caller's list object itself is not kept.
     */
    private List<OrderListBean> mDatas;
    public AllOrderFragmentAdapter(Context context, OrderListButtonListener<OrderListBean> buttonListener, AdapterItemClickListener<OrderListBean> itemClickListener){
        mContext = context;
        this.buttonListener = buttonListener;
        this.itemClickListener = itemClickListener;
        mDatas = new ArrayList<>();
    }

    /**
     * viewType is whatever getItemViewType returned, which is the order's orderStatus. For
     * example, status 6 inflates adapter_order_wait_test and yields an OrderWaitTestHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // the view type is the order status
        switch (viewType){
            case 3:
                //待接单
                View view_receive = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_wait_receive,viewGroup,false);
                return new OrderWaitReceiveHolder(view_receive);
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                //待测试 deliver
                View view_test = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_wait_test,viewGroup,false);
                return new OrderWaitTestHolder(view_test);
            case 21:
            case 22:
            case 23:
                //退款
                View view_chargeback = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_chargeback,viewGroup,false);
                return new OrderWaitChargebackHolder(view_chargeback);
                // Any status outside 3 to 8 and 21 to 23, such as 0 or 1, gets a holder around a
                // bare View. It matches none of the instanceof checks in onBindViewHolder, so such
                // a row stays empty.
                default:
                    // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed to
                    // create one. The toString override only defers to super.
                    return new RecyclerView.ViewHolder(new View(mContext)) {
                        @Override
                        public String toString() {
                            return super.toString();
                        }
                    };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean read here feeds every field in all three branches. createDate must have at
        // least ten characters or substring(0,10) throws StringIndexOutOfBoundsException, and only
        // its first ten characters are shown. The count text is "x", then quantity, then the unit
        // text from UiniCodeUtil.
        OrderListBean bean = mDatas.get(position);
        // The branch follows the holder's class, not bean.orderStatus, so a holder always gets the
        // fields its layout holds.
        if(holder instanceof OrderWaitReceiveHolder){
            ((OrderWaitReceiveHolder)holder).orderStatu.setText(R.string.order_detail_statu_recieve);
            ((OrderWaitReceiveHolder)holder).projectName.setText(bean.name);
            ((OrderWaitReceiveHolder)holder).orderCode.setText(bean.code);
            ((OrderWaitReceiveHolder)holder).subTime.setText(bean.createDate.substring(0,10));
            ((OrderWaitReceiveHolder)holder).number.setText("x"+bean.quantity+ UiniCodeUtil.getUiniCode(bean.unitCode));
            ((OrderWaitReceiveHolder)holder).totalMoney.setText(mContext.getResources().getString(R.string.money_f) + MathUtil.getStr(bean.totalPrice));

            // "1", "2" and "3" pick the explanation text and the receive button. A null or any
            // other value gets the layout's blank text and visible button, as a new row has.
            if(bean.receiveState != null && bean.receiveState.equals("1")){
                ((OrderWaitReceiveHolder)holder).textExplaint.setText(R.string.order_wait_explaint_one);
                ((OrderWaitReceiveHolder)holder).receiveBt.setVisibility(View.VISIBLE);
            }else if(bean.receiveState != null && bean.receiveState.equals("2")){
                ((OrderWaitReceiveHolder)holder).textExplaint.setText(R.string.order_wait_explaint_two);
                ((OrderWaitReceiveHolder)holder).receiveBt.setVisibility(View.VISIBLE);
            }else if(bean.receiveState != null && bean.receiveState.equals("3")){
                ((OrderWaitReceiveHolder)holder).textExplaint.setText(R.string.order_wait_explaint_three);
                ((OrderWaitReceiveHolder)holder).receiveBt.setVisibility(View.GONE);
            }else {
                ((OrderWaitReceiveHolder)holder).textExplaint.setText("");
                ((OrderWaitReceiveHolder)holder).receiveBt.setVisibility(View.VISIBLE);
            }

            // A fresh file adapter is built on every bind. The position passed to seeFile is the
            // file's index in this nested list, not the order row's position, because the inner
            // parameter shadows the outer one.
            OrderFileAdapter adapter = new OrderFileAdapter(R.layout.adapter_order_file, mContext, new AdapterItemClickListener<OrderListBean.FileDetailListBean>() {
                @Override
                public void itemClickListener(OrderListBean.FileDetailListBean data, int position) {
                    buttonListener.seeFile(data, position);
                }
            });
            ((OrderWaitReceiveHolder)holder).fileRV.setAdapter(adapter);
            // A horizontal manager makes the order's files scroll sideways inside the row.
            LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            ((OrderWaitReceiveHolder)holder).fileRV.setLayoutManager(manager);
            // Files are added after the adapter and the manager are attached to fileRV.
            adapter.addDatas(bean.fileDetailList);

            ((OrderWaitReceiveHolder)holder).receiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // receiving gets the bean and row position from this bind. The button stays
                    // clickable only while receiveState is not "3".
                    buttonListener.receiving(bean,position);
                }
            });
            ((OrderWaitReceiveHolder)holder).sendMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonListener.sendMsg(bean,position);
                }
            });
            ((OrderWaitReceiveHolder)holder).itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.itemClickListener(bean,position);
                }
            });
            // The column list maps an order's businessScope key to the label shown in moudleName.
            List<OneColumnBean> columns = MyApplication.getParentColumn();
            // There is no break, so when several columns share the key, the last match sets the
            // label. A null businessScope never matches, because equals(null) is false, and with
            // no match the label stays blank. Each column's dataKey and the returned list must be
            // non-null.
            ((OrderWaitReceiveHolder)holder).moudleName.setText("");
            // For example, if a column has dataKey equal to the order's businessScope, its
            // dataValue becomes the label.
            for(OneColumnBean column : columns){
                if(column.dataKey.equals(bean.businessScope)){
                    ((OrderWaitReceiveHolder)holder).moudleName.setText(column.dataValue);
                }
            }
        }else if(holder instanceof OrderWaitTestHolder){
            // This switch sets the status text and a first visibility for progressContainer. There
            // is no default, as only statuses 4 to 8 reach this holder. The visibility is settled
            // later by the deliverState check, so the values set here can be overridden.
            switch (bean.orderStatus){
                case 4:
                    ((OrderWaitTestHolder)holder).orderStatu.setText(R.string.order_detail_statu_test);
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.GONE);
                    break;
                case 5:
                    ((OrderWaitTestHolder)holder).orderStatu.setText(R.string.order_detail_statu_delivert);
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    ((OrderWaitTestHolder)holder).orderStatu.setText(R.string.order_detail_statu_sf);
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    ((OrderWaitTestHolder)holder).orderStatu.setText(R.string.order_detail_statu_wait_statement);
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    ((OrderWaitTestHolder)holder).orderStatu.setText(R.string.order_detail_statu_statement);
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.VISIBLE);
                    break;
            }

            ((OrderWaitTestHolder)holder).projectName.setText(bean.name);
            ((OrderWaitTestHolder)holder).orderCode.setText(bean.code);
            ((OrderWaitTestHolder)holder).subTime.setText(bean.createDate.substring(0,10));
            ((OrderWaitTestHolder)holder).number.setText("x"+bean.quantity+UiniCodeUtil.getUiniCode(bean.unitCode));
            ((OrderWaitTestHolder)holder).totalMoney.setText(mContext.getResources().getString(R.string.money_f)+ MathUtil.getStr(bean.totalPrice));

            OrderFileAdapter adapter = new OrderFileAdapter(R.layout.adapter_order_file,mContext, new AdapterItemClickListener<OrderListBean.FileDetailListBean>() {
                @Override
                public void itemClickListener(OrderListBean.FileDetailListBean data, int position) {
                    buttonListener.seeFile(data, position);
                }
            });
            ((OrderWaitTestHolder)holder).fileRV.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            ((OrderWaitTestHolder)holder).fileRV.setLayoutManager(manager);
            adapter.addDatas(bean.fileDetailList);
            // progress summary is shown only once work has progressed
            if(bean.progress != null && Integer.valueOf(bean.progress) > 0){
                // Reached only when progress parses to a positive int; a non-numeric progress
                // string throws NumberFormatException in the check above. For example, progress
                // "35" with a progress record shows both percentages and the record's createDate,
                // while "0" or a null record hides the container.
                if(bean.orderProgressVO != null){
                    ((OrderWaitTestHolder)holder).completeContainer.setVisibility(View.VISIBLE);
                    ((OrderWaitTestHolder)holder).completeNumber.setText("历史累计完成量：" + bean.orderProgressVO.historyAddProgress + "%   " + "今日完成量：" + bean.orderProgressVO.todayRealProgress + "%");
                    ((OrderWaitTestHolder)holder).completeTime.setText(bean.orderProgressVO.createDate);
                }else {
                    ((OrderWaitTestHolder)holder).completeContainer.setVisibility(View.GONE);
                }
            }else {
                ((OrderWaitTestHolder)holder).completeContainer.setVisibility(View.GONE);
            }
            ((OrderWaitTestHolder)holder).completeContainer.setOnClickListener(new View.OnClickListener() {
                // lookProgress is wired even while the container is hidden, and it can only fire
                // once the container is visible.
                @Override
                public void onClick(View view) {
                    buttonListener.lookProgress(bean, position);
                }
            });
            // Decides progressContainer's visibility after the switch. Status 4 is always hidden,
            // and any other status is hidden only when deliverState is "1". For example, status 5
            // with deliverState "1" is shown by the switch, then hidden here.
            if(bean.orderStatus == 4){
                ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.GONE);
            }else {
                if(bean.deliverState != null && bean.deliverState.equals("1")){
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.GONE);
                }else {
                    ((OrderWaitTestHolder)holder).progressContainer.setVisibility(View.VISIBLE);
                }
            }
            ((OrderWaitTestHolder)holder).progressContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // seeDeliver gets the bean and row position. The container is hidden for
                    // status 4 and when deliverState is "1".
                    buttonListener.seeDeliver(bean,position);
                }
            });
            ((OrderWaitTestHolder)holder).sendMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonListener.sendMsg(bean,position);
                }
            });
            ((OrderWaitTestHolder)holder).itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.itemClickListener(bean,position);
                }
            });
            // This is the same businessScope-to-label lookup as in the receive branch, with the
            // same last-match rule.
            List<OneColumnBean> columns =MyApplication.getParentColumn();
            ((OrderWaitTestHolder)holder).moudleName.setText("");
            for(OneColumnBean column : columns){
                if(column.dataKey.equals(bean.businessScope)){
                    ((OrderWaitTestHolder)holder).moudleName.setText(column.dataValue);
                }
            }
        }else if(holder instanceof OrderWaitChargebackHolder){
            // This switch sets both status texts and a first visibility for handleAndCancel and
            // chargebackContainer. There is no default, as only statuses 21 to 23 reach this
            // holder.
            switch (bean.orderStatus){
                // Status 21 hides chargebackContainer; 22 and 23 show it again, as a recycled row
                // may come from a 21 order.
                case 21: //21 已取消  22 已退款  23 待退款
                    ((OrderWaitChargebackHolder)holder).orderStatu.setText(R.string.order_detail_statu_already_cancel);
                    ((OrderWaitChargebackHolder)holder).chargebackStatu.setText(R.string.order_detail_statu_already_cancel);
                    ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.GONE);
                    ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.GONE);
                    ((OrderWaitChargebackHolder)holder).chargebackContainer.setVisibility(View.GONE);
                    break;
                // handleAndCancel is hidden here for status 22, and the later checks hide it again
                // for 22 whatever the retreat record says.
                case 22:
                    ((OrderWaitChargebackHolder)holder).orderStatu.setText(R.string.order_detail_statu_already_chargeback);
                    ((OrderWaitChargebackHolder)holder).chargebackStatu.setText(R.string.order_detail_statu_already_chargeback);
                    ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.GONE);
                    ((OrderWaitChargebackHolder)holder).chargebackContainer.setVisibility(View.VISIBLE);
                    break;
                case 23:
                    ((OrderWaitChargebackHolder)holder).orderStatu.setText(R.string.order_detail_statu_chargebacking);
                    ((OrderWaitChargebackHolder)holder).chargebackStatu.setText(R.string.order_detail_statu_chargebacking);
                    ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.VISIBLE);
                    ((OrderWaitChargebackHolder)holder).chargebackContainer.setVisibility(View.VISIBLE);
                    break;
            }
            // The same label lookup again. A businessScope with no matching column leaves the
            // label blank.
            List<OneColumnBean> columns = MyApplication.getParentColumn();
            ((OrderWaitChargebackHolder)holder).moudleName.setText("");
            for(OneColumnBean column : columns){
                if(column.dataKey.equals(bean.businessScope)){
                    ((OrderWaitChargebackHolder)holder).moudleName.setText(column.dataValue);
                }
            }
            // The reason text is replaced here only when a retreat record exists; the check below
            // blanks it otherwise.
            if(mDatas.get(position).orderRetreatPageVO != null){
                ((OrderWaitChargebackHolder)holder).chargebackReason.setText(mDatas.get(position).orderRetreatPageVO.retreatReason);
            }

            ((OrderWaitChargebackHolder)holder).projectName.setText(bean.name);
            ((OrderWaitChargebackHolder)holder).orderCode.setText(bean.code);
            ((OrderWaitChargebackHolder)holder).subTime.setText(bean.createDate.substring(0,10));
            ((OrderWaitChargebackHolder)holder).number.setText("x"+bean.quantity+UiniCodeUtil.getUiniCode(bean.unitCode));
            ((OrderWaitChargebackHolder)holder).totalMoney.setText(mContext.getResources().getString(R.string.money_f)+MathUtil.getStr(bean.totalPrice));

            // This sets the final reason text: the retreat reason when a record exists, and blank
            // otherwise, so a recycled row never keeps another order's reason.
            if(bean.orderRetreatPageVO != null){
                ((OrderWaitChargebackHolder)holder).chargebackReason.setText(bean.orderRetreatPageVO.retreatReason);
            }else {
                ((OrderWaitChargebackHolder)holder).chargebackReason.setText("");
            }
            ((OrderWaitChargebackHolder)holder).chargebackContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // alradyChargeback can fire only for statuses 22 and 23, because status 21
                    // hides this container.
                    buttonListener.alradyChargeback(bean,position);
                }
            });

            // Settles handleAndCancel's visibility and text. Status 21 is hidden. For other
            // statuses, a processed retreat record hides it; otherwise it is shown with
            // handle_text when a record exists and isMy is false, and with cancle_request when
            // there is no record or isMy is true. For example, status 23 with isProcessed false
            // and isMy false shows handle_text.
            if(bean.orderStatus == 21){
                ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.GONE);
            }else {
                if(bean.orderRetreatPageVO != null && bean.orderRetreatPageVO.isProcessed == true){
                    ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.GONE);
                }else {
                    ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.VISIBLE);
                    if(bean.orderRetreatPageVO != null && bean.orderRetreatPageVO.isMy == false){
                        ((OrderWaitChargebackHolder)holder).handleAndCancel.setText(R.string.handle_text);
                    }else {
                        ((OrderWaitChargebackHolder)holder).handleAndCancel.setText(R.string.cancle_request);
                    }
                }
            }
            // This runs last and hides the button for status 22 even when the check above made it
            // visible. For example, status 22 with an unprocessed record is first shown, then
            // hidden here.
            if(bean.orderStatus == 22){
                ((OrderWaitChargebackHolder)holder).handleAndCancel.setVisibility(View.GONE);
            }
            // This is the same per-bind file adapter as in the other branches. File taps forward
            // the file's own index to seeFile.
            OrderFileAdapter adapter = new OrderFileAdapter(R.layout.adapter_order_file, mContext, new AdapterItemClickListener<OrderListBean.FileDetailListBean>() {
                @Override
                public void itemClickListener(OrderListBean.FileDetailListBean data, int position) {
                    buttonListener.seeFile(data, position);
                }
            });
            ((OrderWaitChargebackHolder)holder).fileRV.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            ((OrderWaitChargebackHolder)holder).fileRV.setLayoutManager(manager);
            adapter.addDatas(bean.fileDetailList);

            ((OrderWaitChargebackHolder)holder).handleAndCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancelAndHandle gets one callback for both button texts, so the listener has
                    // to tell the two cases apart from the bean itself.
                    buttonListener.cancelAndHandle(bean,position);
                }
            });
            ((OrderWaitChargebackHolder)holder).sendMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonListener.sendMsg(bean,position);
                }
            });
            ((OrderWaitChargebackHolder)holder).itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.itemClickListener(bean,position);
                }
            });
        }
    }

    /**
     * A null or empty list is ignored and nothing is notified. Otherwise the orders are appended
     * after the current ones, not swapped in, and the whole list is redrawn. To replace the
     * contents, call clear first.
     */
    public void addDatas(List<OrderListBean> data){
        if(data != null && data.size() > 0){
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the backing list and notifies, so the RecyclerView drops its old rows at once.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The view type is the order status itself, so new statuses need matching cases in
     * onCreateViewHolder and onBindViewHolder. The empty check returns 0, which maps to the blank
     * default holder.
     */
    @Override
    public int getItemViewType(int position) {
        if(mDatas.size()>0){
            return mDatas.get(position).orderStatus;
        }else {
            return 0;
        }
    }

    /**
     * Both branches return the list size, so an empty list gives 0 and no rows are bound.
     */
    @Override
    public int getItemCount() {
        if(mDatas.size() > 0){
            return mDatas.size();
        }else {
            return 0;
        }
    }

    /**
     * Caches the views of adapter_order_wait_receive once, so that binding does not repeat the
     * findViewById lookups.
     */
    public class OrderWaitReceiveHolder extends RecyclerView.ViewHolder{
        TextView orderStatu,moudleName,projectName,orderCode,subTime,number,totalMoney,textExplaint;
        RecyclerView fileRV;
        TextView receiveBt;
        TextView sendMsg;
        LinearLayout itemContainer;
        public OrderWaitReceiveHolder(View view){
            super(view);
            orderStatu = view.findViewById(R.id.adapter_order_statu);
            moudleName = view.findViewById(R.id.adapter_order_type);
            projectName = view.findViewById(R.id.adapter_order_name);
            orderCode = view.findViewById(R.id.adapter_order_code);
            subTime = view.findViewById(R.id.wait_test_time);
            number = view.findViewById(R.id.wait_test_number);
            totalMoney = view.findViewById(R.id.adapter_order_wait_order_money);
            textExplaint = view.findViewById(R.id.adapter_order_text);
            fileRV = view.findViewById(R.id.adapter_order_file_rv);
            // In this layout the up_voucher_bt view acts as the receive button.
            receiveBt = view.findViewById(R.id.up_voucher_bt);
            sendMsg = view.findViewById(R.id.adapter_order_send_msg);
            itemContainer = view.findViewById(R.id.adapter_order_wait_receive_container);
        }
    }

    /**
     * Caches the views of adapter_order_wait_test, including the deliver container
     * (progressContainer) and the progress summary container (completeContainer).
     */
    public class OrderWaitTestHolder extends RecyclerView.ViewHolder{

        TextView orderStatu,moudleName,projectName,orderCode,subTime,number,totalMoney;
        RecyclerView fileRV;
        RelativeLayout progressContainer;
        TextView completeNumber,completeTime;
        RelativeLayout completeContainer;
        TextView sendMsg;
        LinearLayout itemContainer;

        public OrderWaitTestHolder(View view){
            super(view);
            orderStatu = view.findViewById(R.id.adapter_order_statu);
            moudleName = view.findViewById(R.id.adapter_order_type);
            projectName = view.findViewById(R.id.adapter_order_name);
            orderCode = view.findViewById(R.id.adapter_order_code);
            subTime = view.findViewById(R.id.wait_test_time);
            number = view.findViewById(R.id.wait_test_number);
            totalMoney = view.findViewById(R.id.adapter_order_wait_order_money);
            fileRV = view.findViewById(R.id.adapter_order_file_rv);
            progressContainer = view.findViewById(R.id.order_list_progress_rl);
            completeNumber = view.findViewById(R.id.progress_text);
            completeTime = view.findViewById(R.id.progress_time);
            completeContainer = view.findViewById(R.id.adapter_testing_progress_rl);
            sendMsg = view.findViewById(R.id.adapter_order_send_msg);
            itemContainer = view.findViewById(R.id.adapter_order_wait_text_container);
        }
    }

    /**
     * Caches the views of adapter_order_chargeback. The ids are read as the layout names them,
     * including deliver_text_see for the status text and deliver_text_content for the reason.
     */
    public class OrderWaitChargebackHolder extends RecyclerView.ViewHolder{

        TextView orderStatu,moudleName,projectName,orderCode,subTime,number,totalMoney;
        TextView handleAndCancel;
        RecyclerView fileRV;
        TextView sendMsg;
        RelativeLayout chargebackContainer;
        TextView chargebackStatu;
        TextView chargebackReason;
        LinearLayout itemContainer;

        public OrderWaitChargebackHolder(View view){
            super(view);
            orderStatu = view.findViewById(R.id.adapter_order_statu);
            moudleName = view.findViewById(R.id.adapter_order_type);
            projectName = view.findViewById(R.id.adapter_order_name);
            orderCode = view.findViewById(R.id.adapter_order_code);
            subTime = view.findViewById(R.id.wait_test_time);
            number = view.findViewById(R.id.wait_test_number);
            totalMoney = view.findViewById(R.id.adapter_order_wait_order_money);
            // The up_voucher_bt id is reused here for the cancel or handle button, the same id the
            // receive layout uses for its receive button.
            handleAndCancel = view.findViewById(R.id.up_voucher_bt);
            fileRV = view.findViewById(R.id.adapter_order_file_rv);
            sendMsg = view.findViewById(R.id.adapter_order_send_msg);
            chargebackContainer = view.findViewById(R.id.order_list_chargeback_container);
            chargebackStatu = view.findViewById(R.id.deliver_text_see);
            chargebackReason = view.findViewById(R.id.deliver_text_content);
            itemContainer = view.findViewById(R.id.adapter_order_chargeback_container);
        }
    }
}
