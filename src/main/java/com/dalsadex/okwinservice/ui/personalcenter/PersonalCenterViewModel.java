/*
 * Wraps OrderManagerRepository for the personal centre screens. Every method forwards its
 * arguments unchanged and returns the repository's LiveData, so request shapes, paging and any
 * encoding are decided in the repository. Apart from mRepository, the ViewModel holds no state of
 * its own, so the same call can be repeated freely from a screen.
 */
package com.dalsadex.okwinservice.ui.personalcenter;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseViewModel;
import com.dalsadex.okwinservice.base.IMDetailBean;
import com.dalsadex.okwinservice.bean.ComplaintListBean;
import com.dalsadex.okwinservice.bean.FeedbackBody;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.bean.FinanceListeBean;
import com.dalsadex.okwinservice.bean.IntegralBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.ProblemBean;
import com.dalsadex.okwinservice.bean.SwitchBean;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.bean.UserInformationBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.personalcenter.order.OrderManagerRepository;

import java.io.File;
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

    /**
     * No user id is passed here; the repository decides whose information is fetched.
     */
    public LiveData<BaseResult<UserInformationBean>> getUserInformation() {
        return mRepository.getUserInformation();
    }

    public LiveData<BaseResultList<List<OneColumnBean>>> getServiceMobile() {
        return mRepository.getServiceMobile();
    }

    public LiveData<BaseResultList<List<IMDetailBean>>> getIMDetail(boolean isCusService, String memberType, String memberId) {
        // All three arguments are forwarded untouched; their meaning is set in
        // OrderManagerRepository.
        return mRepository.getIMDetail(isCusService, memberType, memberId);
    }

    /**
     * Backed by the repository's getOneColumn.
     */
    public LiveData<BaseResult<List<OneColumnBean>>> getMessageTab(String dataType) {
        return mRepository.getOneColumn(dataType);
    }

    public LiveData<BaseResultList<List<ProblemBean>>> getAccountProblem(String serviceGuideType, String serviceGuideDetailType, boolean autoLike) {
        // autoLike is left to the caller here, unlike LoginRepository.getLoginLogo, which fixes it
        // to false.
        return mRepository.getAccountProblem(serviceGuideType, serviceGuideDetailType, autoLike);
    }

    public LiveData<BaseResult<UpFileBean>> upFile(String fileName, String savePath, String contentType, File file) {
        // Takes the same four arguments as LoginViewModel.upFile; the repository builds the
        // multipart body.
        return mRepository.upFile(fileName, savePath, contentType, file);
    }

    public LiveData<BaseResult<String>> updateInformation(String userId, String nickName) {
        // The name and the avatar are updated by separate calls, and the avatar call takes a path
        // string rather than a File.
        return mRepository.updateInformation(userId, nickName);
    }

    public LiveData<BaseResult<String>> updateInformationHead(String userId, String filePath) {
        return mRepository.updateInformationHead(userId, filePath);
    }

    public LiveData<BaseResult<String>> feedback(FeedbackBody body) {
        return mRepository.feedback(body);
    }

    public LiveData<BaseResultList<List<ComplaintListBean>>> getComplaintList(int pageNum, int pageSize, String status) {
        // pageNum and pageSize come from the caller; status is forwarded as given.
        return mRepository.getComplaintList(pageNum, pageSize, status);
    }

    public LiveData<BaseResult<ComplaintListBean>> getComplaintDetail(String id) {
        return mRepository.getComplaintDetail(id);
    }

    public LiveData<BaseResult<String>> complaintHandle(String handlingOpinions, String mainId) {
        return mRepository.complaintHandle(handlingOpinions, mainId);
    }

    public LiveData<FinanceBean> getFinanceDetail(boolean isPay, String name, String code, String startTime, String endTime,
                                                  List<String> orderStatus, String deliveryTime) {
        // getFinanceDetail and getFinanceList take the same filters, with the list adding pageNum
        // and pageSize; isPay goes to both.
        return mRepository.getFinanceDetail(isPay, name, code, startTime, endTime, orderStatus, deliveryTime);
    }

    public LiveData<BaseResultList<List<FinanceListeBean>>> getFinanceList(boolean isPay, int pageNum, int pageSize, String name, String code,
                                                                           String startTime, String endTime, List<String> orderStatus, String deliveryTime) {
        return mRepository.getFinanceList(isPay, pageNum, pageSize, name, code, startTime, endTime, orderStatus, deliveryTime);
    }

    public LiveData<FinanceBean> getTicketDetail(boolean isPay, String name, String code, String startTime, String endTime,
                                                 List<String> orderStatus, String deliveryTime) {
        // The ticket pair mirrors the finance pair argument for argument and returns the same bean
        // types.
        return mRepository.getTicketDetail(isPay, name, code, startTime, endTime, orderStatus, deliveryTime);
    }

    public LiveData<BaseResultList<List<FinanceListeBean>>> getTicketList(boolean isPay, int pageNum, int pageSize, String name, String code,
                                                                          String startTime, String endTime, List<String> orderStatus, String deliveryTime) {
        return mRepository.getTicketList(isPay, pageNum, pageSize, name, code, startTime, endTime, orderStatus, deliveryTime);
    }

    public LiveData<BaseResult<IntegralBean>> getIntegralList(int pageNum, int pageSize) {
        // Returns a single BaseResult holding an IntegralBean rather than a BaseResultList, even
        // though it takes page arguments.
        return mRepository.getIntegralList(pageNum, pageSize);
    }

    public LiveData<BaseResultList<List<SwitchBean>>> getSwitchStatu(String userId, String type) {
        // Reads the switch states for one user id and type, as the caller passes them.
        return mRepository.getSwitchStatu(userId, type);
    }

    public LiveData<BaseResult<String>> changeSwitch(String field, String userId, boolean value) {
        // field names the switch, and value is the new state chosen by the caller.
        return mRepository.changeSwitch(field, userId, value);
    }

    public LiveData<BaseResult<String>> modifyPwd(String oldPassword, String newPassword) {
        // Unlike LoginViewModel.modifyPwd, this takes two strings rather than a prepared body.
        return mRepository.modifyPwd(oldPassword, newPassword);
    }
}
