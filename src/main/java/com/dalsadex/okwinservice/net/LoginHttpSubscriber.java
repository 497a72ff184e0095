package com.dalsadex.okwinservice.net;

import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Same as BaseHttpSubscriber, for the bare LoginBean of login and register.
 */
public class LoginHttpSubscriber implements Subscriber<LoginBean> {

    private MutableLiveData<LoginBean> data = new MutableLiveData<>();
    private ApiException ex;

    public MutableLiveData<LoginBean> get() {
        return data;
    }

    public void set(LoginBean dto) {
        data.setValue(dto);
    }

    public void onFinish(LoginBean dto) {
        set(dto);
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(1);
    }

    @Override
    public void onNext(LoginBean result) {
        // Delivered on the main thread (BaseRepository observes on it), as setValue requires.
        if (result.getState() == 0) {
            onFinish(result);
        } else if (result.getState() == 97 || "登录信息过期，请重新登录！".equals(result.getMsg())) {
            EventBus.getDefault().post(new BaseEvent());
        } else if (result.getState() == 98) {
            EventBus.getDefault().post(new EventBusDialog(true));
        } else {
            ex = ExceptionEngine.handleException(new ServerException(result.getState() + "", result.getMsg()));
            getErrorDto(ex);
        }
    }

    @Override
    public void onError(Throwable t) {
        ex = ExceptionEngine.handleException(t);
        getErrorDto(ex);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Turns a failure into a result carrying only state and msg.
     */
    private void getErrorDto(ApiException ex) {
        LoginBean dto = new LoginBean();
        dto.setState(Integer.valueOf(ex.getStatusCode()));
        dto.setMsg(ex.getStatusDesc());
        onFinish(dto);
    }
}
