/*
 * Wraps the home-screen server calls. Each method builds a call on the RetrofitApiService obtained
 * from RetrofitManager, passes it to BaseRepository's request or requestList, and returns the
 * LiveData that get() yields. Single-object responses arrive as BaseResult and paged lists as
 * BaseResultList. The class keeps no state of its own; callers observe the returned LiveData for
 * the outcome.
 */
package com.dalsadex.okwinservice.ui.home;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseRepository;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.IMMessageBean;
import com.dalsadex.okwinservice.bean.MessageNumberBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.bean.VersionBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;

import java.util.List;

public class HomeRepository extends BaseRepository {
    /**
     * 广告位
     *
     * @return
     */
    public LiveData<BaseResult<List<OneColumnBean>>> getOneColumn(String columnId) {
        // columnId is forwarded unchanged to the service's getColumn.
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getColumn(columnId)).get();
    }

    /**
     * 首页接单订单
     *
     * @return
     */
    public LiveData<BaseResult<OrderDetailBean>> queryNewestOrder() {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).queryNewestOrder()).get();
    }

    /**
     * 抢单
     *
     * @return
     */
    public LiveData<BaseResult<String>> receiving(String orderId) {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).receiving(orderId)).get();
    }

    /**
     * 信息列表-获取消息数量
     *
     * @return
     */
    public LiveData<BaseResult<MessageNumberBean>> getMessageNum(String userId) {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getMessageNum(userId)).get();
    }

    /**
     * IM列表
     *
     * @param pageNo
     * @param pageSize
     * @param msgType
     * @param userAccId
     * @return
     */
    public LiveData<BaseResultList<List<IMMessageBean>>> getIMList(int pageNo, int pageSize, String msgType, String userAccId) {
        // The paged endpoints here and in getNewestComplaint go through requestList, because their
        // responses are BaseResultList rather than BaseResult.
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getIMList(pageNo, pageSize, msgType, userAccId)).get();
    }

    /**
     * 标记已读
     *
     * @param userId
     * @param msgType
     * @return
     */
    public LiveData<BaseResult<String>> markAllAsRead(String userId, String msgType) {
        // The service takes (msgType, userId), the reverse of this method's parameter order, so
        // the swap here must be kept when editing either side.
        return request(RetrofitManager.getInstance(RetrofitApiService.class).markAllAsRead(msgType, userId)).get();
    }

    /**
     * 获取最近的申诉
     *
     * @param pageNo
     * @param pageSize
     * @param userAccId
     * @return
     */
    public LiveData<BaseResultList<List<ComplaintListBean>>> getNewestComplaint(int pageNo, int pageSize, String userAccId) {
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getNewestComplaint(pageNo, pageSize, userAccId)).get();
    }

    /**
     * 我的信息
     *
     * @return
     */
    public LiveData<BaseResult<UserInformationBean>> getUserInformation() {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getUserInformation()).get();
    }

    /**
     * 版本更新
     *
     * @param bookId
     * @return
     */
    public LiveData<BaseResult<VersionBean>> getVersionCode(int bookId) {
        // bookId goes to the service as is; HomeViewModel passes in a value it calls channelId.
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getVersionCode(bookId)).get();
    }


}
