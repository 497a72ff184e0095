/*
 * Gives the order screens one entry point for order, offer, payment, chargeback, file and message
 * calls. Each public method passes its arguments unchanged to the matching method of mRepository,
 * a field this class does not declare. It hands back that method's LiveData without observing or
 * transforming it, so results reach the caller only once it observes the returned LiveData.
 * getRepository supplies the OrderManagerRepository instance. No method keeps state of its own, so
 * the calls can come in any order.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseViewModel;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.ChargebackReasonBean;
import com.dalsadex.okwinservice.bean.DeliverMessageBean;
import com.dalsadex.okwinservice.bean.EvaluateBody;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.bean.OfferBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.bean.PaymentBody;
import com.dalsadex.okwinservice.bean.PlaceOrderBody;
import com.dalsadex.okwinservice.bean.ProgressBean;
import com.dalsadex.okwinservice.bean.ReceiptBean;
import com.dalsadex.okwinservice.bean.SendFileBody;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;

import java.io.File;
import java.util.List;

public class OrderManagerViewModel extends BaseViewModel<OrderManagerRepository> {
    @Override
    protected OrderManagerRepository getRepository() {
        // Builds a fresh repository on every call rather than caching one, so nothing is shared
        // between two calls to this method.
        return new OrderManagerRepository();
    }

    /**
     * Filters by several statuses at once. getOrderListByStatus below is the single-status variant with
     * the same paging arguments.
     */
    public LiveData<BaseResultList<List<OrderListBean>>> getOrderList(int currentPage, int pageSize, Integer[] status) {
        // The status array goes through as is, so what a null or empty array means is decided in
        // the repository.
        return mRepository.getOrderList(currentPage, pageSize, status);
    }

    public LiveData<BaseResultList<List<OrderListBean>>> getOrderListByStatus(int currentPage, int pageSize, int status) {
        return mRepository.getOrderListByStatus(currentPage, pageSize, status);
    }

    public LiveData<BaseResult<OrderDetailBean>> getOrderDetail(String orderId) {
        return mRepository.getOrderDetail(orderId);
    }


    /**
     * The name differs from the repository call: the tab list comes from getOneColumn, keyed only
     * by dataType.
     */
    public LiveData<BaseResult<List<OneColumnBean>>> getMessageTab(String dataType) {
        return mRepository.getOneColumn(dataType);
    }

    /**
     * Forwards to upVoucher with the five arguments in the same order, so the caller must keep the
     * file, its name, save path, content type and manage type code in that order.
     */
    public LiveData<BaseResult<UpFileBean>> upFile(String fileName, String savePath, String contentType, File file, String manageTypeCode) {
        return mRepository.upVoucher(fileName, savePath, contentType, file, manageTypeCode);
    }

    public LiveData<BaseResult<List<OfferBean>>> getOfferList(String orderId) {
        return mRepository.getOfferList(orderId);

    }

    public LiveData<BaseResult<String>> placeOrder(PlaceOrderBody bean) {
        return mRepository.placeOrder(bean);
    }

    public LiveData<BaseResult<String>> cancelOrder(String orderId) {
        return mRepository.cancelOrder(orderId);
    }

    public LiveData<BaseResult<List<DeliverMessageBean>>> getDeliverMessage(String orderId) {
        return mRepository.getDeliverMessage(orderId);
    }

    public LiveData<BaseResult<String>> subEvaluate(EvaluateBody body) {
        return mRepository.subEvaluate(body);
    }

    public LiveData<BaseResultList<List<MessageBean>>> getMessageList(int currentPage, int pageSize, String orderId, String type, boolean isMy) {
        return mRepository.getMessageList(currentPage, pageSize, orderId, type, isMy);
    }

    public LiveData<BaseResult<String>> payment(PaymentBody paymentBody) {
        return mRepository.payment(paymentBody);
    }

    /**
     * Unlike the other calls, the result is a bare ReceiptBean and is not wrapped in BaseResult,
     * so observers get no result envelope to check.
     */
    public LiveData<ReceiptBean> receipt(String orderId) {
        return mRepository.receipt(orderId);
    }

    /**
     * Backed by the repository's complaint method.
     */
    public LiveData<BaseResult<String>> compliant(String type, String sourceType, String sourceId, String sourceName, String targetType, String targetId, String targetName, String orderId, String content) {
        // All nine strings are passed by position, and since they share one type, swapping two of
        // them still compiles, so keep the source, target, orderId and content order as declared.
        return mRepository.complaint(type, sourceType, sourceId, sourceName, targetType, targetId, targetName, orderId, content);
    }

    /**
     * Progress entries come back in the list wrapper BaseResultList, as the paged calls do, though
     * no page arguments are taken.
     */
    public LiveData<BaseResultList<List<ProgressBean>>> getProgressList(String orderId) {
        return mRepository.getProgressList(orderId);
    }

    public LiveData<BaseResult<ChargebackReasonBean>> getChargebackReason(String orderId) {
        return mRepository.getChargebackReason(orderId);
    }

    public LiveData<BaseResult<String>> cancelChargeback(String orderId) {
        return mRepository.cancelChargeback(orderId);
    }

    /**
     * The boolean status is forwarded untouched; this class gives no meaning to true or false.
     */
    public LiveData<BaseResult<String>> cancelYesOrNo(String orderId, boolean status) {
        return mRepository.cancelYesOrNo(orderId, status);
    }

    public LiveData<BaseResult<String>> receiving(String orderId) {
        return mRepository.receiving(orderId);
    }

    public LiveData<BaseResult<String>> delFile(String id) {
        return mRepository.delFile(id);
    }

    public LiveData<BaseResult<String>> moveFile(String manageType, String detailId) {
        return mRepository.moveFile(manageType, detailId);
    }

    /**
     * Forwards to sendFile; callers must use the shorter name declared here.
     */
    public LiveData<BaseResult<String>> senFile(SendFileBody body) {
        return mRepository.sendFile(body);
    }

    public LiveData<BaseResult<String>> requestChargeback(String orderId, String cause) {
        return mRepository.requestChargeback(orderId, cause);
    }

    public LiveData<BaseResultList<List<IMDetailBean>>> getIMDetail(boolean isCusService, String memberType, String memberId) {
        return mRepository.getIMDetail(isCusService, memberType, memberId);
    }

    public LiveData<BaseResult<String>> changePermission(String viewScope, String detailId) {
        return mRepository.changePermission(viewScope, detailId);
    }
}
