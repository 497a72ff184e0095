package com.dalsadex.okwinservice.net;

/**
 * Delivers a BaseResult reply through one LiveData. Success and every handled failure both arrive as a BaseResult, so observers read state and msg.
 */
public class BaseHttpSubscriber<T> extends StateSubscriber<BaseResult<T>> {

    @Override
    protected int state(BaseResult<T> reply) {
        return reply.state;
    }

    @Override
    protected String msg(BaseResult<T> reply) {
        return reply.msg;
    }

    @Override
    protected BaseResult<T> reply(int state, String msg) {
        BaseResult<T> dto = new BaseResult<>();
        dto.state = state;
        dto.msg = msg;
        return dto;
    }
}
