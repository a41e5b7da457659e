/*
 * Makes preference keys per account by adding the logged-in student's id; logged-out users share
 * the bare key.
 */
package com.syvatro.live.personalmenu;

import com.synolor.common.account.UserSession;

/**
 * 用户级别SharedPreferences键名管理类
 * 用于处理账号切换时的数据隔离问题
 */
public class UserScopedKeys {
    /**
     * 为SharedPreferences键名添加账号后缀
     * 确保不同账号的数据存储隔离
     * @param key 原始键名
     * @return 添加账号后缀后的键名
     */
    public static String appendAccountSuffix(String key) {
        if (UserSession.getInstance().isLoggedIn()) {
            // Example: key "draft" with student id 42 becomes "draft_42".
            return key + "_" + UserSession.getInstance().getStudentId();
        } else {
            return key;
        }
    }
}
