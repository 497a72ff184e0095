package com.dalsadex.okwinservice.ui.personalcenter;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseViewModel;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.ProblemBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerRepository;

import java.util.List;

/**
 * Personal centre screens. Sits on OrderManagerRepository, which already holds the member calls;
 * every method hands back its LiveData.
 */
public class PersonalCenterViewModel extends BaseViewModel<OrderManagerRepository> {

    @Override
    protected OrderManagerRepository getRepository() {
        return new OrderManagerRepository();
    }

    public LiveData<BaseResult<UserInformationBean>> getUserInformation() {
        return mRepository.getUserInformation();
    }

    public LiveData<BaseResultList<List<OneColumnBean>>> getServiceMobile() {
        return mRepository.getServiceMobile();
    }

    public LiveData<BaseResultList<List<IMDetailBean>>> getIMDetail(boolean isCusService, String memberType, String memberId) {
        return mRepository.getIMDetail(isCusService, memberType, memberId);
    }

    /**
     * Backed by the repository's getOneColumn.
     */
    public LiveData<BaseResult<List<OneColumnBean>>> getMessageTab(String dataType) {
        return mRepository.getOneColumn(dataType);
    }

    public LiveData<BaseResultList<List<ProblemBean>>> getAccountProblem(String serviceGuideType, String serviceGuideDetailType, boolean autoLike) {
        return mRepository.getAccountProblem(serviceGuideType, serviceGuideDetailType, autoLike);
    }
}
