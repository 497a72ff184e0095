/*
 * Data holder for an IM detail response: a name plus nested NIM account ID, app key and token
 * fields, named like the preference keys that MyApplication.loginInfo reads.
 */
package com.dalsadex.okwinservice.base;

public class IMDetailBean {

    public UserDTOBean userDTO;
    public String name;

    public static class UserDTOBean {

        public UserIntegrateAccountEntity userIntegrateAccountEntity;
    }

    public static class UserIntegrateAccountEntity {

        public String yunxinAccId;
        public String yunxinAppKey;
        public String yunxinToken;
    }
}
