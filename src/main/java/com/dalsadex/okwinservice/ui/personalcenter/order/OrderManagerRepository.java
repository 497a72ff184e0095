/*
 * Wraps the order, profile, finance, complaint, file and help-center calls of RetrofitApiService
 * as LiveData. Each public method gets the service from RetrofitManager.getInstance and builds a
 * Flowable for one call. It passes that Flowable to a BaseRepository helper chosen by response
 * shape and returns the helper's get(). The helpers are request for BaseResult, requestList for
 * BaseResultList, requestResult for the bare ReceiptBean and requestFianance for the bare
 * FinanceBean. The class holds no state of its own; its one private helper, toRequestBody, builds
 * the text parts of the two upload calls.
 */
package com.dalsadex.okwinservice.ui.personalcenter.order;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseRepository;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.ChargebackReasonBean;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.DeliverMessageBean;
import com.dalsadex.okwinservice.bean.EvaluateBody;
import com.dalsadex.okwinservice.bean.FeedbackBody;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.bean.IntegralBean;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.bean.OfferBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.bean.PaymentBody;
import com.dalsadex.okwinservice.bean.PlaceOrderBody;
import com.dalsadex.okwinservice.bean.ProblemBean;
import com.dalsadex.okwinservice.bean.ProgressBean;
import com.dalsadex.okwinservice.bean.ReceiptBean;
import com.dalsadex.okwinservice.bean.SendFileBody;
import com.dalsadex.okwinservice.bean.SwitchBean;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.utils.AesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Flowable;

public class OrderManagerRepository extends BaseRepository {
    /**
     * 获取订单列表
     *
     * @param serviceStateCodes 服务状态码
     */
    public LiveData<BaseResultList<List<OrderListBean>>> getOrderList(int pageIndex, int pageSize, Integer[] serviceStateCodes) {
        // The whole array of state codes goes out in one request. getOrderListByStatus below takes a
        // single state instead.
        Flowable<BaseResultList<List<OrderListBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getOrderList(pageIndex, pageSize, serviceStateCodes);
        // Each call builds a fresh Flowable from the service; nothing is cached in this class
        // between calls.
        return requestList(call).get();
    }

    public LiveData<BaseResultList<List<OrderListBean>>> getOrderListByStatus(int pageIndex, int pageSize, int state) {
        Flowable<BaseResultList<List<OrderListBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getOrderListByStatus(pageIndex, pageSize, state);
        return requestList(call).get();
    }

    public LiveData<BaseResult<OrderDetailBean>> getOrderDetail(String orderId) {
        Flowable<BaseResult<OrderDetailBean>> call = RetrofitManager.getInstance(RetrofitApiService.class).getOrderDetail(orderId);
        return request(call).get();
    }

    public LiveData<BaseResult<List<OneColumnBean>>> getOneColumn(String dataType) {
        Flowable<BaseResult<List<OneColumnBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getColumn(dataType);
        // The reply is a BaseResult holding a list, so it goes through request. Only
        // BaseResultList replies use requestList.
        return request(call).get();
    }

    /**
     * Sends one multipart request: text parts keyed fileName, savePath and contentType, plus a
     * part named "file" carrying the file. The contentType argument travels only as a text field.
     * The file part is always labelled application/octet-stream, and its filename is
     * file.getName(), not the fileName argument.
     */
    public LiveData<BaseResult<UpFileBean>> upFile(String fileName, String savePath, String contentType, File file) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("fileName", toRequestBody(fileName));
        map.put("savePath", toRequestBody(savePath));
        map.put("contentType", toRequestBody(contentType));
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        Flowable<BaseResult<UpFileBean>> call = RetrofitManager.getInstance(RetrofitApiService.class).upFile(map, filePart);
        return request(call).get();
    }

    /**
     * 上传凭证
     */
    public LiveData<BaseResult<UpFileBean>> upVoucher(String fileName, String savePath, String contentType, File file,
                                                      String manageTypeCode) {
        // Builds the same request as upFile plus a manageTypeCode text part, and posts it to the
        // same upFile endpoint. That extra field is the only difference between the two uploads.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("fileName", toRequestBody(fileName));
        map.put("savePath", toRequestBody(savePath));
        map.put("contentType", toRequestBody(contentType));
        map.put("manageTypeCode", toRequestBody(manageTypeCode));
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",
                file.getName(), fileBody);
        Flowable<BaseResult<UpFileBean>> call = RetrofitManager.getInstance(RetrofitApiService.class).upFile(map, filePart);
        return request(call).get();
    }

    public LiveData<BaseResult<List<OfferBean>>> getOfferList(String orderId) {
        Flowable<BaseResult<List<OfferBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getOfferList(orderId);
        return request(call).get();
    }

    /**
     * @param body 下单
     */
    public LiveData<BaseResult<String>> placeOrder(PlaceOrderBody body) {
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).placeOrder(body);
        return request(call).get();
    }

    /**
     * @param orderId 取消订单
     */
    public LiveData<BaseResult<String>> cancelOrder(String orderId) {
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).cancelOrder(orderId);
        return request(call).get();
    }

    public LiveData<BaseResult<List<DeliverMessageBean>>> getDeliverMessage(String orderId) {
        Flowable<BaseResult<List<DeliverMessageBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getDeliverMessage(orderId);
        return request(call).get();
    }

    /**
     * 提交评价
     */
    public LiveData<BaseResult<String>> subEvaluate(EvaluateBody body) {
        // Only body.param is sent, not the EvaluateBody itself, so anything the call must carry
        // has to be placed in that field.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).subEvaluate(body.param);
        return request(call).get();
    }

    public LiveData<BaseResultList<List<MessageBean>>> getMessageList(int pageIndex,
                                                                      int pageSize,
                                                                      String orderId,
                                                                      String type,
                                                                      boolean isMy) {
        // The paging values, orderId, type and isMy pass through unchanged, and the list reply
        // goes through requestList.
        Flowable<BaseResultList<List<MessageBean>>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).getMessageList(pageIndex, pageSize, orderId,
                type, isMy);
        return requestList(call).get();
    }

    /**
     * 获取用户信息
     */
    public LiveData<BaseResult<UserInformationBean>> getUserInformation() {
        // No id is sent, so which user's information comes back is not decided in this class.
        Flowable<BaseResult<UserInformationBean>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).getUserInformation();
        return request(call).get();
    }

    /**
     * Only the user id and the new nickname are sent; no other profile field is part of this call.
     */
    public LiveData<BaseResult<String>> updateInformation(String userId, String nickName) {
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).updateInformation(userId, nickName);
        return request(call).get();
    }

    /**
     * 修改用户头像
     */
    public LiveData<BaseResult<String>> updateInformationHead(String userId, String filePath) {
        // Only a path string is sent with the user id; no file content travels in this request.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).updateInformationHead(userId, filePath);
        return request(call).get();
    }

    /**
     * 积分
     */
    public LiveData<BaseResult<IntegralBean>> getIntegralList(int pageIndex, int pageSize) {
        // Although the call is paged, the reply is a single BaseResult<IntegralBean>, so it uses
        // request rather than requestList.
        Flowable<BaseResult<IntegralBean>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).getIntegralList(pageIndex, pageSize);
        return request(call).get();
    }

    /**
     * 我的订单流水
     */
    public LiveData<BaseResultList<List<FinanceListeBean>>> getFinanceList(boolean isPay, int pageIndex,
                                                                           int pageSize, String name,
                                                                           String code, String startTime,
                                                                           String endTime, List<String> orderStatus,
                                                                           String deliveryTime) {
        // All nine filters pass through in the order received. getTicketList below takes the
        // identical set but calls getTicketList on the service.
        Flowable<BaseResultList<List<FinanceListeBean>>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).getFinanceList(isPay, pageIndex, pageSize, name,
                code, startTime, endTime, orderStatus, deliveryTime);
        return requestList(call).get();
    }

    /**
     * 资金流水
     */
    public LiveData<BaseResultList<List<FinanceListeBean>>> getTicketList(boolean isPay, int pageIndex,
                                                                          int pageSize, String name,
                                                                          String code, String startTime,
                                                                          String endTime, List<String> orderStatus,
                                                                          String deliveryTime) {
        Flowable<BaseResultList<List<FinanceListeBean>>> call = RetrofitManager.getInstance(
                RetrofitApiService.class).getTicketList(isPay, pageIndex, pageSize, name,
                code, startTime, endTime, orderStatus, deliveryTime);
        return requestList(call).get();
    }

    /**
     * status is a string filter forwarded with the paging values.
     */
    public LiveData<BaseResultList<List<ComplaintListBean>>> getComplaintList(int pageIndex, int pageSize, String status) {
        Flowable<BaseResultList<List<ComplaintListBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getComplaintList(pageIndex,pageSize,status);
        return requestList(call).get();
    }

    public LiveData<BaseResult<String>> payment(PaymentBody body){
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).payment(body);
        return request(call).get();
    }

    public LiveData<ReceiptBean> receipt(String body){
        // The reply is a bare ReceiptBean rather than a BaseResult wrapper, which is why
        // requestResult is used. The String argument is sent as given.
        Flowable<ReceiptBean> call = RetrofitManager.getInstance(RetrofitApiService.class).receipt(body);
        return requestResult(call).get();
    }

    public LiveData<BaseResult<String>> complaint(String type, String sourceType, String sourceId, String sourceName,
                                                  String targetType, String targetId, String targetName, String orderId, String content){
        // Nine strings are forwarded by position, so swapping two of them at a call site still
        // compiles but sends each under the other's name.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).complaint(type,sourceType,sourceId,sourceName,targetType,targetId,targetName,orderId,content);
        return request(call).get();
    }

    public LiveData<BaseResultList<List<ProgressBean>>> getProgressList(String orderId) {
        // Paging is fixed at page 1 with page size 1000, so the whole progress list is requested
        // in one page and callers cannot page further.
        Flowable<BaseResultList<List<ProgressBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getProgressList(1, 1000, orderId);
        return requestList(call).get();
    }

    private RequestBody toRequestBody(String value) {
        // Each value becomes a text/plain part; upFile and upVoucher use this for every non-file
        // field.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public LiveData<BaseResult<ChargebackReasonBean>> getChargebackReason(String orderId){
        Flowable<BaseResult<ChargebackReasonBean>> call = RetrofitManager.getInstance(RetrofitApiService.class).getChargebackReason(orderId);
        return request(call).get();
    }

    public LiveData<BaseResult<String>> cancelChargeback(String orderId){
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).cancelChargeback(orderId);
        return request(call).get();
    }

    public LiveData<BaseResult<String>> cancelYesOrNo(String orderId, boolean status){
        // status is forwarded as given with the order id; cancelChargeback above keys on orderId
        // alone.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).cancelYesOrNo(orderId,status);
        return request(call).get();
    }

    /**
     * 已收货接口
     */
    public LiveData<BaseResult<String>> receiving(String orderID){
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).receiving(orderID);
        return request(call).get();
    }

    public LiveData<BaseResult<String>> delFile(String fileid){
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).delFile(fileid);
        return request(call).get();
    }

    public LiveData<BaseResult<String>> moveFile(String manageType, String detailId){
        // manageType and detailId go through in that order; changePermission below takes viewScope
        // and detailId in the same order.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).moveFile(manageType,detailId);
        return request(call).get();
    }

    public LiveData<BaseResult<String>> sendFile(SendFileBody body){
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).sendFile(body);
        return request(call).get();
    }

    public LiveData<BaseResult<String>> requestChargeback(String orderId, String reason){
        // This method takes orderId first, but the service method takes reason first. The two are
        // swapped in this call to match, and must stay matched if either signature changes.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).requestChargeback(reason,orderId);
        return request(call).get();
    }

    public LiveData<BaseResultList<List<IMDetailBean>>> getIMDetail(boolean isCusService,String memberType,String memberId){
        // Calls the service's getIM with the three arguments unchanged; the list reply uses
        // requestList.
        Flowable<BaseResultList<List<IMDetailBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getIM(isCusService,memberType,memberId);
        return requestList(call).get();
    }

    public LiveData<BaseResult<String>> changePermission(String viewScope, String detailId){
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).changePermission(viewScope,detailId);
        return request(call).get();
    }

    /**
     * 客服电话: the SERVICE_MOBILE dictionary entry "1", matched exactly.
     */
    public LiveData<BaseResultList<List<OneColumnBean>>> getServiceMobile() {
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getServiceMobile(false, "SERVICE_MOBILE", "1")).get();
    }

    /**
     * 帮助中心问题列表
     */
    public LiveData<BaseResultList<List<ProblemBean>>> getAccountProblem(String serviceGuideType, String serviceGuideDetailType, boolean autoLike) {
        // Type, detail type and autoLike are forwarded unchanged. The help-center fragments call a
        // same-named view-model method with fixed codes and false.
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getAccountProblem(serviceGuideType, serviceGuideDetailType, autoLike)).get();
    }

    /**
     * 意见反馈
     */
    public LiveData<BaseResult<String>> feedback(FeedbackBody body) {
        // The FeedbackBody is sent whole, unlike subEvaluate, which sends only its body's param.
        return request(RetrofitManager.getInstance(RetrofitApiService.class).feedback(body)).get();
    }

    public LiveData<BaseResult<ComplaintListBean>> getComplaintDetail(String id) {
        // Returns a single ComplaintListBean for the id, so the detail reuses the list item type.
        Flowable<BaseResult<ComplaintListBean>> call = RetrofitManager.getInstance(RetrofitApiService.class).getComplaintDetail(id);
        return request(call).get();
    }

    /**
     * 处理投诉
     */
    public LiveData<BaseResult<String>> complaintHandle(String handlingOpinions, String mainId) {
        // handlingOpinions goes first and mainId second, matching the service call's order.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).complaintHandle(handlingOpinions, mainId);
        return request(call).get();
    }

    /**
     * 财务统计: the bare FinanceBean, so requestFianance.
     */
    public LiveData<FinanceBean> getFinanceDetail(boolean isPay, String name, String code, String startTime, String endTime,
                                                  List<String> orderStatus, String deliveryTime) {
        // Sends the same filters as getFinanceList minus the two paging values.
        Flowable<FinanceBean> call = RetrofitManager.getInstance(RetrofitApiService.class).getFinanceDetail(isPay, name, code,
                startTime, endTime, orderStatus, deliveryTime);
        return requestFianance(call).get();
    }

    /**
     * 发票统计
     */
    public LiveData<FinanceBean> getTicketDetail(boolean isPay, String name, String code, String startTime, String endTime,
                                                 List<String> orderStatus, String deliveryTime) {
        // Takes the same filters as getFinanceDetail, and the bare FinanceBean reply again goes
        // through requestFianance.
        Flowable<FinanceBean> call = RetrofitManager.getInstance(RetrofitApiService.class).getTicketDetail(isPay, name, code,
                startTime, endTime, orderStatus, deliveryTime);
        return requestFianance(call).get();
    }

    /**
     * 消息通知开关
     */
    public LiveData<BaseResultList<List<SwitchBean>>> getSwitchStatu(String userId, String type) {
        // userId and type go through unchanged. The switches come back as a BaseResultList, so
        // requestList is used here, while changeSwitch below uses request.
        Flowable<BaseResultList<List<SwitchBean>>> call = RetrofitManager.getInstance(RetrofitApiService.class).getSwitchStatu(userId, type);
        return requestList(call).get();
    }

    public LiveData<BaseResult<String>> changeSwitch(String field, String userId, boolean value) {
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).changeSwitch(field, userId, value);
        return request(call).get();
    }

    /**
     * 修改密码: both passwords go AES-encrypted, as login sends them (LoginRepository).
     */
    public LiveData<BaseResult<String>> modifyPwd(String oldPassword, String newPassword) {
        // Each password is trimmed before getBytes, so leading or trailing spaces never reach the
        // encryption; a null password throws NullPointerException at trim. getBytes uses the
        // platform default charset, which is UTF-8 on Android. The encrypted string is trimmed
        // again before it is sent.
        Flowable<BaseResult<String>> call = RetrofitManager.getInstance(RetrofitApiService.class).modifyPwd(
                AesUtils.encrypt(oldPassword.trim().getBytes()).trim(), AesUtils.encrypt(newPassword.trim().getBytes()).trim());
        return request(call).get();
    }
}
