/*
 * Builds request bodies for the account and sign-up endpoints of RetrofitApiService and turns each
 * call into LiveData through BaseRepository's helpers. login and register go through requestLogin
 * and yield a LoginBean directly, paged endpoints go through requestList, and the others through
 * request. The login, register and code bodies all carry area code "86". Each method fetches the
 * service from RetrofitManager.getInstance at call time.
 */
package com.dalsadex.okwinservice.ui.login;

import androidx.lifecycle.LiveData;

import com.dalsadex.okwinservice.base.BaseRepository;
import com.dalsadex.okwinservice.bean.AddressBean;
import com.dalsadex.okwinservice.bean.AgreementBean;
import com.dalsadex.okwinservice.bean.AgreementContentBean;
import com.dalsadex.okwinservice.bean.CodeBody;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.LoginBody;
import com.dalsadex.okwinservice.bean.LoginLogoBean;
import com.dalsadex.okwinservice.bean.ModifyPwdBody;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.RegisterBody;
import com.dalsadex.okwinservice.bean.SignBean;
import com.dalsadex.okwinservice.bean.SignBody;
import com.dalsadex.okwinservice.bean.SuppilerBean;
import com.dalsadex.okwinservice.bean.UpFileBean;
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

/**
 * Account and sign-up calls. Login and register send the password AES-encrypted, exactly as the
 * password reset does (RegisterTwoStepActivity), so the server stores and compares one form.
 */
public class LoginRepository extends BaseRepository {

    /**
     * 登录: no captcha, so the AuthCodeKey header is left out.
     */
    public LiveData<LoginBean> login(String loginName, String password, String registrationId) {
        LoginBody body = new LoginBody();
        body.loginName = loginName;
        // Trimmed before and after encryption: the input loses stray spaces, and whitespace around
        // the encrypted string is dropped. A null password throws NullPointerException at trim.
        body.password = AesUtils.encrypt(password.trim().getBytes()).trim();
        // Fixed country code; loginName is sent as given, without trimming.
        body.mobileAreaCode = "86";
        body.registrationId = registrationId;
        return requestLogin(RetrofitManager.getInstance(RetrofitApiService.class).login(null, body)).get();
    }

    /**
     * 注册: a new account is of type "4", the only type RegisterTwoStepActivity logs in after registering.
     */
    public LiveData<LoginBean> register(String loginName, String password, String verification) {
        RegisterBody body = new RegisterBody();
        body.loginName = loginName;
        body.password = AesUtils.encrypt(password.trim().getBytes()).trim();
        body.mobileAreaCode = "86";
        body.verification = verification;
        body.typeId = "4";
        // Registration answers in the same LoginBean shape as login, so it also goes through
        // requestLogin.
        return requestLogin(RetrofitManager.getInstance(RetrofitApiService.class).register(body)).get();
    }

    /**
     * 注册验证码
     */
    public LiveData<BaseResult<String>> getCode(String mobile) {
        // codeBody builds the same body as the reset-code call; only the endpoint differs.
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getCode(codeBody(mobile))).get();
    }

    /**
     * 找回密码验证码
     */
    public LiveData<BaseResult<String>> getResetCode(String mobile) {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getResetCode(codeBody(mobile))).get();
    }

    /**
     * 找回密码: the body's newPassword is already encrypted by the caller.
     */
    public LiveData<BaseResult<String>> modifyPwd(ModifyPwdBody body) {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).modifyPwd(body)).get();
    }

    public LiveData<BaseResultList<List<LoginLogoBean>>> getLoginLogo(String dataType, String dataKey) {
        // autoLike is fixed to false here, while getAgreement and getAgreementContent let the
        // caller choose it.
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getLoginLogo(dataType, dataKey, false)).get();
    }

    public LiveData<BaseResultList<List<AgreementBean>>> getAgreement(String extend, String dataType, String dataKey, boolean autoLike) {
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getAgreement(extend, dataType, dataKey, autoLike)).get();
    }

    public LiveData<BaseResultList<List<AgreementContentBean>>> getAgreementContent(String serviceGuideType, String serviceGuideDetailType, boolean autoLike) {
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getAgreementContent(serviceGuideType, serviceGuideDetailType, autoLike)).get();
    }

    public LiveData<BaseResult<List<OneColumnBean>>> getOneColumn(String dataType) {
        // Unlike the paged calls, this endpoint returns a plain list, so it uses request rather
        // than requestList.
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getColumn(dataType)).get();
    }

    /**
     * 供应商列表: the first page of providers with status 1.
     */
    public LiveData<BaseResultList<List<SuppilerBean>>> getSuppilerList() {
        return requestList(RetrofitManager.getInstance(RetrofitApiService.class).getSuppilerList(1, 1)).get();
    }

    public LiveData<BaseResult<List<AddressBean>>> getCity() {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getCity()).get();
    }

    public LiveData<BaseResult<SignBean>> getSignContent(String membType, String membId) {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).getSignContent(membType, membId)).get();
    }

    public LiveData<BaseResult<String>> sign(SignBody body) {
        return request(RetrofitManager.getInstance(RetrofitApiService.class).sign(body)).get();
    }

    /**
     * Same multipart layout as OrderManagerRepository.upFile: three text parts and the file part
     * "file".
     */
    public LiveData<BaseResult<UpFileBean>> upFile(String fileName, String savePath, String contentType, File file) {
        // Each metadata value travels as its own text/plain part, and the map key becomes the part
        // name.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("fileName", RequestBody.create(MediaType.parse("text/plain"), fileName));
        map.put("savePath", RequestBody.create(MediaType.parse("text/plain"), savePath));
        map.put("contentType", RequestBody.create(MediaType.parse("text/plain"), contentType));
        // The file is always sent as application/octet-stream; its declared type travels in the
        // contentType part, and file.getName() becomes the part's filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        return request(RetrofitManager.getInstance(RetrofitApiService.class).upFile(map, filePart)).get();
    }

    /**
     * Shared by getCode and getResetCode: the phone number goes into loginName exactly as passed.
     */
    private CodeBody codeBody(String mobile) {
        CodeBody body = new CodeBody();
        body.loginName = mobile;
        body.mobileAreaCode = "86";
        return body;
    }
}
