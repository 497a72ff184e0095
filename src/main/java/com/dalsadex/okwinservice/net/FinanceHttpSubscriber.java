package com.dalsadex.okwinservice.net;

import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.bean.FinanceBean;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Same as BaseHttpSubscriber, for the bare FinanceBean of the finance and invoice totals.
 */
public class FinanceHttpSubscriber implements Subscriber<FinanceBean> {

    private MutableLiveData<FinanceBean> data = new MutableLiveData<>();
    private ApiException ex;

    public MutableLiveData<FinanceBean> get() {
        return data;
    }

    public void set(FinanceBean dto) {
        data.setValue(dto);
    }

    public void onFinish(FinanceBean dto) {
        set(dto);
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(1);
    }

    @Override
    public void onNext(FinanceBean result) {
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
        FinanceBean dto = new FinanceBean();
        dto.state = Integer.valueOf(ex.getStatusCode());
        dto.msg = ex.getStatusDesc();
        onFinish(dto);
    }
}
