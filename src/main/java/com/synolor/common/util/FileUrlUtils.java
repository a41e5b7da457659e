/*
 * Turns a relative file path into a full URL by prefixing the domain stored in LoginPreferences.
 * Values starting with "http" come back unchanged, and empty or null input gives "".
 */
package com.synolor.common.util;

import android.text.TextUtils;

import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.framework.BaseApplication;

public class FileUrlUtils {

    public static String getFileUrl(String url){
        String gfDomain = LoginPreferences.getGfDomain(BaseApplication.getContext());
        if (TextUtils.isEmpty(url))
            return "";
        if (!url.startsWith("http")){
            // Joins with exactly one slash: "a/b.mp3" and "/a/b.mp3" both become domain +
            // "/a/b.mp3" when the domain has no trailing slash.
            if (url.startsWith("/")){
                url = gfDomain + url;
            }else {
                url = gfDomain +"/"+ url;
            }
        }
        return  url;
    }
}
