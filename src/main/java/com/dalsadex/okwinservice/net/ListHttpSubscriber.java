/*
 * Reads state and msg straight from the envelope's fields, and for a failure builds a fresh
 * envelope holding only those two, so aaData is null and dataCount is 0.
 */
package com.dalsadex.okwinservice.net;

/**
 * Same as BaseHttpSubscriber, for paged replies wrapped in BaseResultList.
 */
public class ListHttpSubscriber<T> extends StateSubscriber<BaseResultList<T>> {

    @Override
    protected int state(BaseResultList<T> reply) {
        return reply.state;
    }

    @Override
    protected String msg(BaseResultList<T> reply) {
        return reply.msg;
    }

    @Override
    protected BaseResultList<T> reply(int state, String msg) {
        BaseResultList<T> dto = new BaseResultList<>();
        dto.state = state;
        dto.msg = msg;
        return dto;
    }
}
