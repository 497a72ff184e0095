package com.dalsadex.okwinservice.net;

import com.dalsadex.okwinservice.bean.FinanceBean;

/**
 * Same as BaseHttpSubscriber, for the bare FinanceBean of the finance and invoice totals.
 */
public class FinanceHttpSubscriber extends StateSubscriber<FinanceBean> {

    @Override
    protected int state(FinanceBean reply) {
        return reply.state;
    }

    @Override
    protected String msg(FinanceBean reply) {
        return reply.msg;
    }

    @Override
    protected FinanceBean reply(int state, String msg) {
        FinanceBean dto = new FinanceBean();
        dto.state = state;
        dto.msg = msg;
        return dto;
    }
}
