/*
 * Gives the login, registration, password and sign-up screens one entry point to LoginRepository.
 * Each method forwards its arguments unchanged, so encryption, fixed area codes, paging and
 * request shapes are decided in the repository, not here.
 */
package com.dalsadex.okwinservice.ui.login;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseViewModel;
import com.dalsadex.okwinservice.bean.AddressBean;
import com.dalsadex.okwinservice.bean.AgreementBean;
import com.dalsadex.okwinservice.bean.AgreementContentBean;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.LoginLogoBean;
import com.dalsadex.okwinservice.bean.ModifyPwdBody;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.SignBean;
import com.dalsadex.okwinservice.bean.SignBody;
import com.dalsadex.okwinservice.bean.SuppilerBean;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;

import java.io.File;
import java.util.List;

/**
 * Login, registration and sign-up screens. Every method hands back the repository's LiveData.
 */
public class LoginViewModel extends BaseViewModel<LoginRepository> {

    /**
     * Returns a new LoginRepository on each call; LoginRepository declares no fields of its own.
     */
    @Override
    protected LoginRepository getRepository() {
        return new LoginRepository();
    }

    /**
     * 登录页图片等配置 (datadic, exact match)
     */
    public LiveData<BaseResultList<List<LoginLogoBean>>> getLoginLogo(String dataType, String dataKey) {
        return mRepository.getLoginLogo(dataType, dataKey);
    }

    public LiveData<BaseResultList<List<AgreementBean>>> getAgreement(String extend, String dataType, String dataKey, boolean autoLike) {
        return mRepository.getAgreement(extend, dataType, dataKey, autoLike);
    }

    public LiveData<BaseResultList<List<AgreementContentBean>>> getAgreementContent(String serviceGuideType, String serviceGuideDetailType, boolean autoLike) {
        return mRepository.getAgreementContent(serviceGuideType, serviceGuideDetailType, autoLike);
    }

    public LiveData<LoginBean> login(String loginName, String password, String registrationId) {
        // The password is passed in plain text; LoginRepository trims and encrypts it.
        return mRepository.login(loginName, password, registrationId);
    }

    public LiveData<LoginBean> register(String loginName, String password, String verification) {
        // As with login, the password arrives in plain text and is encrypted by the repository,
        // which also fixes the account type.
        return mRepository.register(loginName, password, verification);
    }

    public LiveData<BaseResult<String>> modifyPwd(ModifyPwdBody body) {
        return mRepository.modifyPwd(body);
    }

    public LiveData<BaseResult<String>> getCode(String mobile) {
        // getCode serves sign-up and getResetCode serves password reset; RegisterOneStepActivity
        // chooses between them by its type extra.
        return mRepository.getCode(mobile);
    }

    public LiveData<BaseResult<String>> getResetCode(String mobile) {
        return mRepository.getResetCode(mobile);
    }

    public LiveData<BaseResult<List<OneColumnBean>>> getColumn(String dataType) {
        // Named getColumn here but backed by the repository's getOneColumn, which returns a plain
        // list rather than a paged one.
        return mRepository.getOneColumn(dataType);
    }

    public LiveData<BaseResultList<List<SuppilerBean>>> getSuppilerList() {
        // Takes no paging arguments, because the repository fixes the page and status.
        return mRepository.getSuppilerList();
    }

    public LiveData<BaseResult<List<AddressBean>>> getCity() {
        return mRepository.getCity();
    }

    public LiveData<BaseResult<SignBean>> getSignContent(String membType, String membId) {
        return mRepository.getSignContent(membType, membId);
    }

    public LiveData<BaseResult<UpFileBean>> upFile(String fileName, String savePath, String contentType, File file) {
        // Forwards all four arguments; the repository builds the multipart body.
        return mRepository.upFile(fileName, savePath, contentType, file);
    }

    public LiveData<BaseResult<String>> sign(SignBody body) {
        // The SignBody is sent exactly as the caller built it.
        return mRepository.sign(body);
    }
}
