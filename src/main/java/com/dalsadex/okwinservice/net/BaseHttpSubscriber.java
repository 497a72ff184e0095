package com.dalsadex.okwinservice.net;

import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Delivers a BaseResult reply through one LiveData. Success and every handled failure both arrive as a BaseResult, so observers read state and msg.
 */
public class BaseHttpSubscriber<T> implements Subscriber<BaseResult<T>> {

    private MutableLiveData<BaseResult<T>> data = new MutableLiveData<>();
    private ApiException ex;

    public MutableLiveData<BaseResult<T>> get() {
        return data;
    }

    public void set(BaseResult<T> dto) {
        data.setValue(dto);
    }

    public void onFinish(BaseResult<T> dto) {
        set(dto);
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(1);
    }

    @Override
    public void onNext(BaseResult<T> result) {
        // Delivered on the main thread (BaseRepository observes on it), as setValue requires.
        if (result.state == 0) {
            onFinish(result);
        } else if (result.state == 97 || "登录信息过期，请重新登录！".equals(result.msg)) {
            EventBus.getDefault().post(new BaseEvent());
        } else if (result.state == 98) {
            EventBus.getDefault().post(new EventBusDialog(true));
        } else {
            ex = ExceptionEngine.handleException(new ServerException(result.state + "", result.msg));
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
        BaseResult<T> dto = new BaseResult<>();
        dto.state = Integer.valueOf(ex.getStatusCode());
        dto.msg = ex.getStatusDesc();
        onFinish(dto);
    }
}
