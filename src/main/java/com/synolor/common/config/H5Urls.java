/*
 * Holds the base addresses of web pages the app opens. Each kind of page has a three-entry array
 * of candidate addresses, and init copies one entry of each into a static field. The getters
 * return those fields, so init must run before any getter; until then every getter returns null.
 */
package com.synolor.common.config;

import android.content.Context;

public class H5Urls {

    /**
     * Every array has three entries, and init reads the same index from each one, so a new array
     * needs an entry at that index.
     */
    private static final String[] mainUrls = {
            "https://m.mobile.example/",
            "https://prem.mobile.example/",
            "https://testm.mobile.example/"
    };
    private static final String[] loginUrls = {
            "https://login.service.example/",
            "https://pre-login.service.example/",
            "https://test-login.service.example/"
    };

    private static final String[] xpetUrls = {
            "https://app-api.service.example/xpet/",
            "https://app-pre-api.service.example/xpet/",
            "https://app-test-api.service.example/xpet/"
    };

    private static final String[] laUrls = {
            "https://la.content.example/",
            "https://pre-la.content.example/",
            "https://test-la.content.example/"
    };

    private static final String[] supportUrls = {
            "https://support.qq.com/product/PRODUCT_ID",
            "https://support.qq.com/product/TEST_PRODUCT_ID",
            "https://support.qq.com/product/TEST_PRODUCT_ID"
    };
    private static final String[] patriarchServiceUrls = {
            "https://la.content.example/app/patriarch-service-h5",
            "https://pre-la.content.example/app/patriarch-service-h5",
            "https://test-la.content.example/app/patriarch-service-h5"
    };
    /**
     * Written only by init and read by the getters; each one is null until init runs.
     */
    private static String mainUrl;
    private static String loginUrl;
    private static String xpetUrl;
    private static String laUrl;
    private static String supportUrl;
    private static String patriarchServiceUrl;
    public static void init(Context context) {
        // Always takes index 0. The other two entries of each array are never read in this class,
        // so switching hosts means changing the index on every line here.
        mainUrl = mainUrls[0];
        loginUrl = loginUrls[0];
        xpetUrl = xpetUrls[0];
        laUrl = laUrls[0];
        supportUrl = supportUrls[0];
        patriarchServiceUrl = patriarchServiceUrls[0];
    }

    /**
     * The main H5 site (mainUrl), ending with "/".
     */
    public static String getH5Host() {
        return mainUrl;
    }

    public static String getLaUrl() {
        return laUrl;
    }

    public static String getLoginUrl() {
        return loginUrl;
    }

    public static String getXpetUrl() {
        return xpetUrl;
    }

    public static String getSupportUrl() {
        return supportUrl;
    }
}
