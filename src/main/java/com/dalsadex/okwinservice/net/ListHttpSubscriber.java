package com.dalsadex.okwinservice.net;

import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Same as BaseHttpSubscriber, for paged replies wrapped in BaseResultList.
 */
public class ListHttpSubscriber<T> implements Subscriber<BaseResultList<T>> {

    private MutableLiveData<BaseResultList<T>> data = new MutableLiveData<>();
    private ApiException ex;

    public MutableLiveData<BaseResultList<T>> get() {
        return data;
    }

    public void set(BaseResultList<T> dto) {
        data.setValue(dto);
    }

    public void onFinish(BaseResultList<T> dto) {
        set(dto);
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(1);
    }

    @Override
    public void onNext(BaseResultList<T> result) {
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
        BaseResultList<T> dto = new BaseResultList<>();
        dto.state = Integer.valueOf(ex.getStatusCode());
        dto.msg = ex.getStatusDesc();
        onFinish(dto);
    }
}
