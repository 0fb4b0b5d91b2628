/*
 * Decides whether a request URL belongs to a fixed set of user and login endpoints by matching
 * substrings against the list below.
 */
package com.normerex.cat_practice.http;

import android.text.TextUtils;

/**
 * description: 加解密工具类
 */
public class EncryptUtils {
    private static final String[] mURLS = {
            "v1/user/baseInfo",
            "v1/user/info",
            "v1/login/login",
            "v1/login/loginX",
            "v1/login/sendSmsCode",
            "v1/login/callSmsCode",
            "v1/login/isOrgUser",
            "v1/user/updateBaseInfo",
            "v1/user/updateUserInfo2",
            "v1/user/getUserInfo",
            "v1/user/baseInfo",
            "v1/user/updateBaseInfo",
    };


    /**
     * Returns false for a null or empty URL; otherwise returns true on the first entry the URL
     * contains. Example: ".../v1/login/loginX" already matches "v1/login/login".
     */
    public static boolean isEncrypt(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String m : mURLS) {
            if (url.contains(m)) {
                return true;
            }
        }

        return false;
    }


}
