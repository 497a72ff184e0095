/*
 * Takes one ReceiptBean from a reactive stream and hands the outcome to a LiveData that callers
 * get through get(). onNext sends state 0 straight to the LiveData. State 97, or the fixed
 * login-expired message text, posts a BaseEvent on the default EventBus, and state 98 posts an
 * EventBusDialog; neither of these updates the LiveData. Any other state, and any stream error, is
 * turned by ExceptionEngine into an ApiException and then into a new ReceiptBean carrying its code
 * and description.
 */
package com.dalsadex.okwinservice.net;

import androidx.lifecycle.MutableLiveData;

import com.dalsadex.okwinservice.base.BaseEvent;
import com.dalsadex.okwinservice.bean.ReceiptBean;
import com.dalsadex.okwinservice.eventbus.EventBusDialog;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ReceiptHttpSubscriber implements Subscriber<ReceiptBean> {

    /**
     * Holds the last outcome, either the server receipt or a synthesized error bean; observers
     * tell the two apart by state and msg.
     */
    private MutableLiveData<ReceiptBean> data = new MutableLiveData<>();
    private ApiException ex;

    public MutableLiveData<ReceiptBean> get() {
        return data;
    }

    public void set(ReceiptBean dto) {
        // setValue must be called on the main thread, so the stream has to deliver onNext and
        // onError there.
        data.setValue(dto);
    }

    public void onFinish(ReceiptBean dto) {
        set(dto);
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for exactly one item, because this subscriber expects a single response per
        // request.
        s.request(1);
    }

    @Override
    public void onNext(ReceiptBean result) {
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

    private void getErrorDto(ApiException ex) {
        ReceiptBean dto = new ReceiptBean();
        // Integer.valueOf throws NumberFormatException if the ApiException status code is not a
        // decimal number.
        dto.state = Integer.valueOf(ex.getStatusCode());
        dto.msg = ex.getStatusDesc();
        onFinish(dto);
    }
}
