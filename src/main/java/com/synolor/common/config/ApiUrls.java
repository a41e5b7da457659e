package com.synolor.common.config;

import android.content.Context;

import com.synolor.common.network.constant.RootUrls;

public class ApiUrls {
    /**
     * Parallel by index with appApiBaseUrls. init takes index 0 from each array.
     */
    public static final String[] apiBaseUrls = {
            "https://new-api.service.example/",
            "https://pre-new-api.service.example/",
            "https://test-new-api.service.example/"
    };

    public static final String[] appApiBaseUrls = {
            "https://app-api.service.example/",
            "https://app-pre-api.service.example/",
            "https://app-test-api.service.example/"
    };
    private static String apiBaseUrl;
    private static String appApiBaseUrl;
    /**
     * The getters return null until this runs. ApiClient reads these values once, in its
     * constructor, so this must run before its first getInstance.
     */
    public static void init(Context context) {
        // The system property RootUrls.PROPERTY_ROOT_URL, when set, replaces both roots, as it does
        // for the RootUrls services.
        String localRoot = RootUrls.getLocalRoot();
        apiBaseUrl = localRoot != null ? localRoot : apiBaseUrls[0];

        appApiBaseUrl = localRoot != null ? localRoot : appApiBaseUrls[0];

    }

    public static String getAppApiBaseUrl() {
        return appApiBaseUrl;
    }

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /**
     * Follows RootUrls.PROPERTY_ROOT_URL like the service roots, so the question template is read
     * from the same host.
     */
    public static String getResourceBaseUrl() {
        String localRoot = RootUrls.getLocalRoot();
        return localRoot != null ? localRoot : "https://resource-teaching.content.example/";
    }

    public static String getTemplateFileName() {
        return "que_template.json";
    }

}
