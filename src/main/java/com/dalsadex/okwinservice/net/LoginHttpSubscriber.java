/*
 * Reads state and msg through LoginBean's getters, as its fields are private, and for a failure
 * builds a new LoginBean through the two setters, leaving token and every nested bean null.
 */
package com.dalsadex.okwinservice.net;

import com.dalsadex.okwinservice.bean.LoginBean;

/**
 * Same as BaseHttpSubscriber, for the bare LoginBean of login and register.
 */
public class LoginHttpSubscriber extends StateSubscriber<LoginBean> {

    @Override
    protected int state(LoginBean reply) {
        return reply.getState();
    }

    @Override
    protected String msg(LoginBean reply) {
        return reply.getMsg();
    }

    @Override
    protected LoginBean reply(int state, String msg) {
        LoginBean dto = new LoginBean();
        dto.setState(state);
        dto.setMsg(msg);
        return dto;
    }
}
