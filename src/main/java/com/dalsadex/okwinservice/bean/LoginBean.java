/*
 * Carries the login or register reply as the server sends it, so state and msg sit at the top
 * level next to the token and three nested beans. LoginHttpSubscriber reads state and msg through
 * the getters and, for a failure, builds a bare LoginBean through the two setters, which leaves
 * token and every nested bean null. The other fields have no setters, so only deserialization of
 * the reply fills them.
 */
package com.dalsadex.okwinservice.bean;

/**
 * 登录/注册返回（不带 BaseResult 外层）
 */
public class LoginBean {

    /**
     * state : 0
     * msg : 登录成功
     * token : 8f2c...
     */
    private int state;
    /**
     * On a failure this is the server's text or one of ExceptionEngine's network messages.
     */
    private String msg;
    /**
     * Null on a failure built by LoginHttpSubscriber, so read it only from a reply whose state is
     * 0.
     */
    private String token;
    private LoginUserBean loginUser;
    private SessionUserBean sessionUser;
    private IntegrateAccountBean integrateAccount;

    /**
     * StateSubscriber delivers this bean unchanged only at 0; at 97 or 98 it posts an event and
     * delivers nothing.
     */
    public int getState() {
        return state;
    }

    /**
     * LoginHttpSubscriber.reply calls this and setMsg to build a failure reply that holds nothing
     * else.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public LoginUserBean getLoginUser() {
        return loginUser;
    }

    public SessionUserBean getSessionUser() {
        return sessionUser;
    }

    public IntegrateAccountBean getIntegrateAccount() {
        return integrateAccount;
    }

    /**
     * typeId "2" is a partner account.
     */
    public static class LoginUserBean {
        /**
         * Kept as text, so test a partner with "2".equals(getTypeId()).
         */
        private String typeId;
        private String userId;
        private String email;
        private String mobile;

        public String getTypeId() {
            return typeId;
        }

        public String getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * typeCode is the member id of the partner the user belongs to.
     */
    public static class SessionUserBean {
        private String typeCode;
        private String extend;
        private ButtonsBean buttons;

        public String getTypeCode() {
            return typeCode;
        }

        public String getExtend() {
            return extend;
        }

        public ButtonsBean getButtons() {
            return buttons;
        }

        /**
         * One flag per document category i (1..11): project_manage_i lets the user see it,
         * project_manage_add_i add to it. null means not allowed.
         */
        public static class ButtonsBean {
            /**
             * Public fields named exactly as the JSON keys, so Gson fills them without
             * annotations; the class has no lookup by index, so a category number maps to a field
             * only by its name.
             */
            public String project_manage_1;
            public String project_manage_2;
            public String project_manage_3;
            public String project_manage_4;
            public String project_manage_5;
            public String project_manage_6;
            public String project_manage_7;
            public String project_manage_8;
            public String project_manage_9;
            public String project_manage_10;
            public String project_manage_11;
            public String project_manage_add_1;
            public String project_manage_add_2;
            public String project_manage_add_3;
            public String project_manage_add_4;
            public String project_manage_add_5;
            public String project_manage_add_6;
            public String project_manage_add_7;
            public String project_manage_add_8;
            public String project_manage_add_9;
            public String project_manage_add_10;
            public String project_manage_add_11;
        }
    }

    /**
     * IM (yunxin) and push (jiguang) accounts of the user.
     */
    public static class IntegrateAccountBean {
        /**
         * All four getters return null on a failure reply, since LoginHttpSubscriber sets nothing
         * nested.
         */
        private String yunxinAccId;
        private String yunxinToken;
        private String yunxinAppKey;
        private String jiguangRegistrationId;

        public String getYunxinAccId() {
            return yunxinAccId;
        }

        public String getYunxinToken() {
            return yunxinToken;
        }

        public String getYunxinAppKey() {
            return yunxinAppKey;
        }

        public String getJiguangRegistrationId() {
            return jiguangRegistrationId;
        }
    }
}
