package com.dalsadex.okwinservice.net;

import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * What the reply subscribers share, after ReceiptHttpSubscriber: one LiveData that the reply
 * reaches. State 0 is delivered; 97 (or the expired-login message) posts BaseEvent and 98 posts
 * EventBusDialog(true), delivering nothing; any other state and every transport error arrive as a
 * reply carrying only state and msg, so observers read state and msg.
 */
public abstract class StateSubscriber<R> implements Subscriber<R> {

    private MutableLiveData<R> data = new MutableLiveData<>();
    private ApiException ex;

    public MutableLiveData<R> get() {
        return data;
    }

    public void set(R dto) {
        data.setValue(dto);
    }

    public void onFinish(R dto) {
        set(dto);
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(1);
    }

    @Override
    public void onNext(R result) {
        // Delivered on the main thread (BaseRepository observes on it), as setValue requires.
        if (state(result) == 0) {
            onFinish(result);
        } else if (state(result) == 97 || "登录信息过期，请重新登录！".equals(msg(result))) {
            EventBus.getDefault().post(new BaseEvent());
        } else if (state(result) == 98) {
            EventBus.getDefault().post(new EventBusDialog(true));
        } else {
            ex = ExceptionEngine.handleException(new ServerException(state(result) + "", msg(result)));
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
        onFinish(reply(Integer.valueOf(ex.getStatusCode()), ex.getStatusDesc()));
    }

    protected abstract int state(R reply);

    protected abstract String msg(R reply);

    /**
     * A reply that holds only state and msg.
     */
    protected abstract R reply(int state, String msg);
}
