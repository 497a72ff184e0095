package com.dalsadex.okwinservice.bean;

import java.io.Serializable;

/**
 * 我的信息：level is a MEMBER_LEVEL key; status is the signing state ("0" not signed, "1" signing,
 * "2" signed, "3" rejected) and opinion the reason of a rejection.
 */
public class UserInformationBean implements Serializable {
    private UserBean user;
    private String level;
    private String points;
    private String status;
    private String opinion;

    public UserBean getUser() {
        return user;
    }

    public String getLevel() {
        return level;
    }

    public String getPoints() {
        return points;
    }

    public String getStatus() {
        return status;
    }

    public String getOpinion() {
        return opinion;
    }

    /**
     * filePath is the head picture URL.
     */
    public static class UserBean implements Serializable {
        private String userId;
        private String nickName;
        private String filePath;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
