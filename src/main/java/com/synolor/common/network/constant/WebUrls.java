package com.synolor.common.network.constant;

/**
 * Web page roots opened in the app's web views, for the environment RootUrls currently uses.
 * Each array holds three entries: 正式, 预发布, 测试.
 */
public class WebUrls {

    private static final String[] toGeCaoWebUrls = {
            "https://feedback.edu.example/",
            "https://pre-feedback.edu.example/",
            "https://test-feedback.edu.example/"
    };

    private static final String[] xiao100PDFUrls = {
            "https://h5.edu.example/",
            "https://pre-h5.edu.example/",
            "https://test-h5.edu.example/"
    };

    private static String pick(String[] urls) {
        String localRoot = RootUrls.getLocalRoot();
        if (localRoot != null) {
            return localRoot;
        }
        int index = 0;
        String env = RootUrls.getEnvString();
        if ("pre".equals(env)) {
            index = 1;
        } else if ("test".equals(env)) {
            index = 2;
        }
        return urls[index];
    }

    /**
     * 意见反馈页地址
     */
    public static String getToGeCaoWebUrl() {
        return pick(toGeCaoWebUrls);
    }

    /**
     * 报告、统计等 H5 页面的根地址
     */
    public static String getXiao100PDFUrl() {
        return pick(xiao100PDFUrls);
    }
}
