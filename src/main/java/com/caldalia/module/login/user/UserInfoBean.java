/*
 * Maps the user-info reply by nesting: data holds a DataBean, which holds the UserInfo.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

/**
 * 查询用户信息接口的返回：{"code":"0","msg":"...","data":{"userInfo":{...}}}
 */
public class UserInfoBean implements Serializable {
    /**
     * Only data is mapped; code and msg have no field here, so they are dropped.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
