/*
 * Gives the home screens LiveData for ads, the newest order, order grabbing, message counts and
 * lists, mark-as-read, user details, recent complaints and version checks. Each method passes its
 * arguments unchanged to the HomeRepository in mRepository and returns that repository's LiveData.
 * Observers therefore attach directly to the network result, with no caching or transformation in
 * between.
 */
package com.dalsadex.okwinservice.ui.home;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseViewModel;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.IMMessageBean;
import com.dalsadex.okwinservice.bean.MessageNumberBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.OrderDetailBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.bean.VersionBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;

import java.util.List;

public class HomeViewModel extends BaseViewModel<HomeRepository> {

    /**
     * Returns a new HomeRepository on each call; the methods below reach the repository through
     * mRepository.
     */
    @Override
    protected HomeRepository getRepository() {
        return new HomeRepository();
    }

    /**
     * 广告位
     *
     * @return
     */
    public LiveData<BaseResult<List<OneColumnBean>>> getColumn(String columnId) {
        return mRepository.getOneColumn(columnId);
    }

    /**
     * 首页接单订单
     *
     * @return
     */
    public LiveData<BaseResult<OrderDetailBean>> queryNewestOrder() {
        return mRepository.queryNewestOrder();
    }

    /**
     * 抢单
     *
     * @return
     */
    public LiveData<BaseResult<String>> receiving(String orderId) {
        return mRepository.receiving(orderId);
    }

    /**
     * 信息列表-获取消息数量
     *
     * @return
     */
    public LiveData<BaseResult<MessageNumberBean>> getMessageNum(String userId) {
        return mRepository.getMessageNum(userId);
    }

    /**
     * IM列表
     *
     * @param pageNo
     * @param pageSize
     * @param msgType
     * @param userId
     * @return
     */
    public LiveData<BaseResultList<List<IMMessageBean>>> getIMList(int pageNo, int pageSize, String msgType, String userId) {
        // The userId here is what the repository receives as userAccId.
        return mRepository.getIMList(pageNo, pageSize, msgType, userId);
    }

    /**
     * 标记已读
     *
     * @param userId
     * @param msgType
     * @return
     */
    public LiveData<BaseResult<String>> markAllAsRead(String userId, String msgType) {
        // The order here stays (userId, msgType); the repository reverses it when calling the
        // service.
        return mRepository.markAllAsRead(userId, msgType);
    }


    /**
     * 我的信息
     *
     * @return
     */
    public LiveData<BaseResult<UserInformationBean>> getUserInformation() {
        return mRepository.getUserInformation();
    }

    /**
     * 获取最近的申诉
     *
     * @return
     */
    public LiveData<BaseResultList<List<ComplaintListBean>>> getNewestComplaint(int pageNo, int pageSize, String userAccId) {
        return mRepository.getNewestComplaint(pageNo, pageSize, userAccId);
    }


    /**
     * 查询最新的版本
     *
     * @return
     */
    public LiveData<BaseResult<VersionBean>> getVersionCode(int channelId) {
        // channelId is passed through as the repository's bookId.
        return mRepository.getVersionCode(channelId);
    }
}
