/*
 * Declares the Retrofit endpoints the app calls, each one a POST whose return type is a Flowable
 * of the response shape. The shapes are BaseResult for single payloads, BaseResultList for paged
 * lists, or plain beans such as LoginBean, ReceiptBean and FinanceBean. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries. Arguments travel as a converter-serialized @Body, as form fields under @FormUrlEncoded,
 * or as @Query parameters appended to the URL even on POST. The Flowable<ReceiptBean> from receipt
 * matches the element type of ReceiptHttpSubscriber.
 */
package com.dalsadex.okwinservice.net;

import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.AddressBean;
import com.dalsadex.okwinservice.bean.AgreementBean;
import com.dalsadex.okwinservice.bean.AgreementContentBean;
import com.dalsadex.okwinservice.bean.BindMsgBean;
import com.dalsadex.okwinservice.bean.ChargebackReasonBean;
import com.dalsadex.okwinservice.bean.CodeBody;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.CreateOrderBody;
import com.dalsadex.okwinservice.bean.DeliverMessageBean;
import com.dalsadex.okwinservice.bean.EvaluateBody;
import com.dalsadex.okwinservice.bean.FeedbackBody;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.bean.IMMessageBean;
import com.dalsadex.okwinservice.bean.IntegralBean;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.LoginBody;
import com.dalsadex.okwinservice.bean.LoginLogoBean;
import com.dalsadex.okwinservice.bean.MarkerBean;
import com.dalsadex.okwinservice.bean.MessageBean;
import com.dalsadex.okwinservice.bean.MessageNumberBean;
import com.dalsadex.okwinservice.bean.ModifyPwdBody;
import com.dalsadex.okwinservice.bean.OfferBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.OrderListBean;
import com.dalsadex.okwinservice.bean.PaymentBody;
import com.dalsadex.okwinservice.bean.PlaceOrderBody;
import com.dalsadex.okwinservice.bean.ProblemBean;
import com.dalsadex.okwinservice.bean.ProgressBean;
import com.dalsadex.okwinservice.bean.ReceiptBean;
import com.dalsadex.okwinservice.bean.RegisterBody;
import com.dalsadex.okwinservice.bean.SendFileBody;
import com.dalsadex.okwinservice.bean.SignBean;
import com.dalsadex.okwinservice.bean.SignBody;
import com.dalsadex.okwinservice.bean.SuppilerBean;
import com.dalsadex.okwinservice.bean.SwitchBean;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.bean.VersionBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime, and no method has a body. Some names are
 * overloaded, such as modifyPwd and getServiceMobile, and they are told apart only by their
 * parameter lists, so adding a method with the same signature would not compile.
 */
public interface RetrofitApiService {

    /**
     * The AuthCodeKey value goes out as a request header next to the JSON LoginBody; Retrofit
     * leaves the header off when the value is null.
     */
    @POST("/login/")
    Flowable<LoginBean> login(@Header("AuthCodeKey") String authCodeKey, @Body LoginBody loginBody);

    @POST("/register/")
    Flowable<LoginBean> register(@Body RegisterBody registerBody);

    @POST("/register/verification")
    Flowable<BaseResult<String>> getCode(@Body CodeBody codeBody);

    /**
     * Takes the same CodeBody as getCode and differs only in posting under forgetPassword instead
     * of register.
     */
    @POST("/forgetPassword/verification")
    Flowable<BaseResult<String>> getResetCode(@Body CodeBody codeBody);

    /**
     * This modifyPwd overload posts a JSON ModifyPwdBody to the forgetPassword path, while the
     * overload with two String parameters sends form fields to ChangePassword.
     */
    @POST("/forgetPassword/")
    Flowable<BaseResult<String>> modifyPwd(@Body ModifyPwdBody modifyPwdBody);

    /**
     * Multipart request: each PartMap entry becomes a part named by its key, with that RequestBody
     * as content. file is added as a prebuilt part, so its own headers must already carry the
     * form-data name and filename.
     */
    @POST("/api/user/fileUpload/file/upload")
    @Multipart
    Flowable<BaseResult<UpFileBean>> upFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @POST("/api/order/order/create")
    Flowable<BaseResult<String>> createOrder(@Body CreateOrderBody createOrderBody);

    @POST("/api/order/order/release")
    Flowable<BaseResult<String>> placeOrder(@Body PlaceOrderBody placeOrderBody);

    /**
     * Nine form fields in a fixed order, all Strings, so swapping two arguments still compiles.
     * Retrofit leaves out any field passed as null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/api/member/complain/create")
    Flowable<BaseResult<String>> complaint(@Field("type") String type,@Field("sourceType") String sourceType,
                                           @Field("sourceId") String sourceId,@Field("sourceName") String sourceName,
                                           @Field("targetType") String targetType,@Field("targetId") String targetId,
                                           @Field("targetName") String targetName,@Field("orderId")String orderId,
                                           @Field("content")String content);

    /**
     * Form-encoded modifyPwd overload; oldPassword and newPassword are both Strings, so argument
     * order is the only thing that keeps them apart.
     */
    @FormUrlEncoded
    @POST("/api/user/user/ChangePassword")
    Flowable<BaseResult<String>> modifyPwd(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("/api/order/order/queryDetailById")
    Flowable<BaseResult<OrderDetailBean>> getOrderDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("/api/order/order/page")
    Flowable<BaseResultList<List<OrderListBean>>> getOrderList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                                               @Field("orderStatus") Integer[] orderStatus);

    /**
     * Same path as getOrderList, but the primitive int means exactly one orderStatus value is
     * always sent.
     */
    @FormUrlEncoded
    @POST("/api/order/order/page")
    Flowable<BaseResultList<List<OrderListBean>>> getOrderListByStatus(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                                                @Field("orderStatus") int orderStatus);

    /**
     * The reply is read as BaseResult of a list, not BaseResultList like the other page paths, so
     * no paging wrapper is expected here.
     */
    @FormUrlEncoded
    @POST("/api/order/orderOffer/page")
    Flowable<BaseResult<List<OfferBean>>> getOfferList(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/api/order/orderProgress/page")
    Flowable<BaseResultList<List<ProgressBean>>> getProgressList(@Field("pageNum") int pageNum,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/api/order/orderDeliver/page")
    Flowable<BaseResult<List<DeliverMessageBean>>> getDeliverMessage(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/api/order/order/receive")
    Flowable<BaseResult<String>> receiving(@Field("orderId") String orderId);

    /**
     * Unlike the other order calls, the reply is parsed directly into ReceiptBean, whose state and
     * msg fields ReceiptHttpSubscriber reads to route the outcome.
     */
    @FormUrlEncoded
    @POST("/api/order/order/allCollect")
    Flowable<ReceiptBean> receipt(@Field("orderId") String orderId);

    /**
     * Takes no arguments; Retrofit sends the POST with an empty body.
     */
    @POST("/api/order/order/queryNewestOrderDetail")
    Flowable<BaseResult<OrderDetailBean>> queryNewestOrder();

    @FormUrlEncoded
    @POST("/api/member/member/queryMemberInfo")
    Flowable<BaseResult<SignBean>> getSignContent(@Field("membType") String membType,@Field("membId") String membId);

    @POST("/api/member/partner/partnerUpdate")
    Flowable<BaseResult<String>>  sign(@Body SignBody signBody);

    @FormUrlEncoded
    @POST("/api/member/complain/page")
    Flowable<BaseResultList<List<ComplaintListBean>>> getComplaintList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                                                       @Field("status") String status);

    /**
     * Same path as getComplaintList, but filters by createDate instead of status.
     */
    @FormUrlEncoded
    @POST("/api/member/complain/page")
    Flowable<BaseResultList<List<ComplaintListBean>>> getNewestComplaint(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                                                       @Field("createDate") String createDate);

    @FormUrlEncoded
    @POST("/api/member/complain/queryById")
    Flowable<BaseResult<ComplaintListBean>> getComplaintDetail(@Field("id") String id);

    @POST("/api/member/share/addshare")
    Flowable<BaseResult<String>> sharNumber();

    /**
     * Paged by pageNum and pageSize, yet the reply is a single IntegralBean inside BaseResult
     * rather than a BaseResultList.
     */
    @FormUrlEncoded
    @POST("/api/member/pointsDetail/pageListCount")
    Flowable<BaseResult<IntegralBean>> getIntegralList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @POST("/api/member/member/queryMemberAccount")
    Flowable<BaseResult<UserInformationBean>> getUserInformation();

    @POST("/api/member/comArea/pageCountryTree")
    Flowable<BaseResult<List<AddressBean>>> getCity();

    /**
     * updateInformation and updateInformationHead both post to updateBase. Each sends userId plus
     * one changed field: nickName here and filePath in the other.
     */
    @FormUrlEncoded
    @POST("/api/user/user/updateBase")
    Flowable<BaseResult<String>> updateInformation(@Field("userId") String userId, @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("/api/user/user/updateBase")
    Flowable<BaseResult<String>> updateInformationHead(@Field("userId") String userId, @Field("filePath") String filePath);

    /**
     * getServiceMobile posts to the same path with an extra key field.
     */
    @FormUrlEncoded
    @POST("/api/user/datadic/queryListBydataType")
    Flowable<BaseResult<List<OneColumnBean>>> getColumn(@Field("dataType") String dataType);

    @POST("/api/door/serviceGuide/page")
    Flowable<BaseResultList<List<ProblemBean>>> getAccountProblem(@Query("serviceGuideType") String serviceGuideType,
                                                                  @Query("serviceGuideDetailType") String serviceGuideDetailType,
                                                                  @Query("autoLike") boolean autoLike);

    /**
     * getAgreement, getLoginLogo and one getServiceMobile overload all post to datadic/page. This
     * one sends its filters as query parameters; a null String is left out of the URL.
     */
    @POST("/api/user/datadic/page")
    Flowable<BaseResultList<List<AgreementBean>>> getAgreement(@Query("extend") String extend, @Query("dataType") String dataType,
                                                               @Query("dataKey") String dataKey, @Query("autoLike") boolean autoLike);

    /**
     * Same URL and query parameters as getAccountProblem; only the type of the parsed list items
     * differs.
     */
    @POST("/api/door/serviceGuide/page")
    Flowable<BaseResultList<List<AgreementContentBean>>> getAgreementContent(@Query("serviceGuideType") String serviceGuideType,
                                                                             @Query("serviceGuideDetailType") String serviceGuideDetailType,
                                                                             @Query("autoLike") boolean autoLike);

    @FormUrlEncoded
    @POST("/api/user/datadic/queryListBydataType")
    Flowable<BaseResult<List<OneColumnBean>>> getServiceMobile(@Field("dataType") String dataType,@Field("key") String key);

    @FormUrlEncoded
    @POST("/api/user/user/getAccountSecurity")
    Flowable<BaseResult<BindMsgBean>> getBindMsg(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/api/user/user/sendUserVerCodeByEmail")
    Flowable<BaseResult<String>> getEmailCode(@Field("userId") String userId, @Field("email") String email);

    @FormUrlEncoded
    @POST("/api/user/user/bindEmail")
    Flowable<BaseResult<String>> bindEmail(@Field("code") String code, @Field("userId") String userId, @Field("email") String email);

    @FormUrlEncoded
    @POST("/api/user/user/sendUserVerCodeByPhone")
    Flowable<BaseResult<String>> bindMobileObtainCode(@Field("mobile") String mobile,@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/api/user/user/bindMobile")
    Flowable<BaseResult<String>> bindMobile(@Field("code") String code,@Field("mobile") String mobile,@Field("userId") String userId);

    /**
     * This getServiceMobile overload starts with a boolean. It posts form fields to datadic/page
     * and expects a BaseResultList, while the other overload posts to queryListBydataType and
     * expects a BaseResult.
     */
    @FormUrlEncoded
    @POST("/api/user/datadic/page")
    Flowable<BaseResultList<List<OneColumnBean>>> getServiceMobile(@Field("autoLike") boolean autoLike,@Field("dataType") String dataType,
                                                                   @Field("dataKey") String dataKey);

    @FormUrlEncoded
    @POST("/api/order/orderFinance/queryFinanceStatistics")
    Flowable<FinanceBean> getFinanceDetail(@Field("isPay") boolean isPay, @Field("name") String name, @Field("code") String code,
                                           @Field("startTime") String startTime, @Field("endTime") String endTime,
                                           @Field("orderStatus") List<String> orderStatus,@Field("deliveryTime") String deliveryTime);

    /**
     * Takes the same fields in the same order as getFinanceDetail; only the path differs.
     */
    @FormUrlEncoded
    @POST("/api/order/orderFinance/queryInvoiceStatistics")
    Flowable<FinanceBean> getTicketDetail(@Field("isPay") boolean isPay,@Field("name") String name,@Field("code") String code,
                                          @Field("startTime") String startTime,@Field("endTime") String endTime,
                                          @Field("orderStatus") List<String> orderStatus,@Field("deliveryTime") String deliveryTime);

    /**
     * Same filters as getFinanceDetail, with pageNum and pageSize inserted after isPay. Callers
     * must keep this positional order because several adjacent parameters are Strings.
     */
    @FormUrlEncoded
    @POST("/api/order/orderFinance/financeDetailPage")
    Flowable<BaseResultList<List<FinanceListeBean>>> getFinanceList(@Field("isPay") boolean isPay,@Field("pageNum") int pageNum,
                                                                    @Field("pageSize") int pageSize, @Field("name") String name,@Field("code") String code,
                                                                    @Field("startTime") String startTime,@Field("endTime") String endTime,
                                                                    @Field("orderStatus") List<String> orderStatus,@Field("deliveryTime") String deliveryTime);
    /**
     * Invoice counterpart of getFinanceList, with an identical parameter list and reply type.
     */
    @FormUrlEncoded
    @POST("/api/order/orderFinance/invoiceDetailPage")
    Flowable<BaseResultList<List<FinanceListeBean>>> getTicketList(@Field("isPay") boolean isPay, @Field("pageNum") int pageNum,
                                                                   @Field("pageSize") int pageSize,@Field("name") String name,@Field("code") String code,
                                                                   @Field("startTime") String startTime,@Field("endTime") String endTime,
                                                                   @Field("orderStatus") List<String> orderStatus,@Field("deliveryTime") String deliveryTime);

    /**
     * The whole body is a JSON array built by serializing each EvaluateBody.Body in list order.
     */
    @POST("/api/member/appraiseHistory/createList")
    Flowable<BaseResult<String>> subEvaluate(@Body List<EvaluateBody.Body> body);

    @FormUrlEncoded
    @POST("/api/order/orderRetreat/queryRetreatDetail")
    Flowable<BaseResult<ChargebackReasonBean>> getChargebackReason(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/api/order/orderRetreat/applyRefund")
    Flowable<BaseResult<String>> requestChargeback(@Field("reason") String reason,@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/api/order/orderRetreat/cancelRefund")
    Flowable<BaseResult<String>> cancelChargeback(@Field("orderId") String orderId);

    /**
     * status is sent as the form text true or false.
     */
    @FormUrlEncoded
    @POST("/api/order/orderRetreat/refundApprove")
    Flowable<BaseResult<String>> cancelYesOrNo(@Field("orderId") String orderId,@Field("status") boolean status);

    @FormUrlEncoded
    @POST("/api/order/orderRetreat/cancelOrder")
    Flowable<BaseResult<String>> cancelOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/api/message/history/page")
    Flowable<BaseResultList<List<IMMessageBean>>> getIMList(@Field("pageNum") int pageNum,@Field("pageSize") int pageSize,
                                                            @Field("msgType") String msgType, @Field("recipientId") String recipientId);

    @FormUrlEncoded
    @POST("/api/message/history/markAllAsRead")
    Flowable<BaseResult<String>> markAllAsRead(@Field("msgType") String msgType, @Field("userId") String userId);

    /**
     * payment and sendFile post different body types to the same create path, so the server tells
     * them apart only by the JSON fields each bean serializes.
     */
    @POST("/api/projectManage/manageMain/create")
    Flowable<BaseResult<String>> payment(@Body PaymentBody paymentBody);

    @POST("/api/projectManage/manageMain/create")
    Flowable<BaseResult<String>> sendFile(@Body SendFileBody sendFileBody);

    @FormUrlEncoded
    @POST("/api/projectManage/manageMain/page")
    Flowable<BaseResultList<List<MessageBean>>> getMessageList(@Field("pageNum") int pageNum,@Field("pageSize") int pageSize,
                                                               @Field("orderId") String orderId, @Field("type") String type,
                                                               @Field("isMy") boolean isMy);

    /**
     * moveFile, delFile and changePermission all identify their target by detailId as a form
     * field.
     */
    @FormUrlEncoded
    @POST("/api/projectManage/manageMain/move")
    Flowable<BaseResult<String>> moveFile(@Field("manageType") String manageType,@Field("detailId") String detailId);

    @FormUrlEncoded
    @POST("/api/projectManage/manageMain/delete")
    Flowable<BaseResult<String>> delFile(@Field("detailId") String detailId);

    @FormUrlEncoded
    @POST("/api/projectManage/manageMain/viewScopeSetting")
    Flowable<BaseResult<String>> changePermission(@Field("viewScope") String viewScope,@Field("detailId") String detailId);

    @FormUrlEncoded
    @POST("/api/user/user/getIMRoleAndAccount")
    Flowable<BaseResultList<List<IMDetailBean>>> getIM(@Field("isCusService") boolean isCusService,
                                                       @Field("memberType") String msgType, @Field("memberId") String recipientId);

    @POST("/api/door/feedback/create")
    Flowable<BaseResult<String>> feedback(@Body FeedbackBody feedbackBody);

    /**
     * Query-parameter lookup on datadic/page whose list items are parsed as LoginLogoBean.
     */
    @POST("/api/user/datadic/page")
    Flowable<BaseResultList<List<LoginLogoBean>>> getLoginLogo(@Query("dataType") String dataType,
                                                                   @Query("dataKey") String dataKey,
                                                                   @Query("autoLike") boolean autoLike);

    /**
     * appType is an int, so it is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/api/door/doorOutApi/getAppNewest")
    Flowable<BaseResult<VersionBean>> getVersionCode(@Field("appType") int appType);

    /**
     * itemValue is sent under the form key status, and unlike the other page calls there is no
     * pageSize field.
     */
    @FormUrlEncoded
    @POST("/api/member/provider/page")
    Flowable<BaseResultList<List<SuppilerBean>>> getSuppilerList(@Field("pageNum") int pageNum,
                                                       @Field("status") int itemValue);

    @FormUrlEncoded
    @POST("/api/member/provider/providerProcessList")
    Flowable<BaseResult<MarkerBean>> getMarkeList(@Field("processType") String processType);

    /**
     * Although the path reads a single value, the reply is parsed as a BaseResultList of
     * SwitchBean items.
     */
    @FormUrlEncoded
    @POST("/api/message/userOnOff/getPersonalSwitchValue")
    Flowable<BaseResultList<List<SwitchBean>>> getSwitchStatu(@Field("userId") String userId,
                                                              @Field("type") String type);

    /**
     * value is sent as true or false together with the field and userId Strings.
     */
    @FormUrlEncoded
    @POST("/api/message/userOnOff/updatePersonalSwitchValue")
    Flowable<BaseResult<String>> changeSwitch(@Field("field") String field,
                                              @Field("userId") String userId,
                                              @Field("value") boolean value);

    @FormUrlEncoded
    @POST("/api/message/history/countMessageNumbers")
    Flowable<BaseResult<MessageNumberBean>> getMessageNum(@Field("userId") String userId);

    /**
     * handlingOpinions and mainId are both Strings sent as form fields; a null handlingOpinions is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/member/complain/handlingOpinions")
    Flowable<BaseResult<String>> complaintHandle(@Field("handlingOpinions") String handlingOpinions,
                                                 @Field("mainId") String mainId);
}
