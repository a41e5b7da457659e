package com.synolor.common.network.constant;

import android.content.Context;

import com.synolor.common.config.ApiUrls;
import com.synolor.framework.BaseApplication;

/**
 * Root URLs of the app's services for the three environments (0 正式, 1 预发布, 2 测试), picked by
 * the index stored under "xiao_root_index". Every array holds three entries in that order.
 * <p>
 * The system property {@value #PROPERTY_ROOT_URL} (e.g. "http://127.0.0.1:8080/") replaces every
 * service root, so a run can be pointed at this machine; {@value #PROPERTY_SECRET_KEY} supplies the
 * key of the encrypted payloads (CommonUtils.decrypt).
 */
public class RootUrls {

    public static final String PROPERTY_ROOT_URL = "syvatro.root.url";
    public static final String PROPERTY_SECRET_KEY = "syvatro.secret.key";

    public static final String KEY_ROOT_INDEX = "xiao_root_index";
    private static final String PREFERENCES_NAME = "root_urls";

    public static final int ENV_PRO = 0;
    public static final int ENV_PRE = 1;
    public static final int ENV_TEST = 2;

    private static final String[] envStrings = {"prd", "pre", "test"};

    private static final String[] xiaoRootUrls = {
            "https://api.edu.example/",
            "https://pre-api.edu.example/",
            "https://test-api.edu.example/"
    };
    private static final String[] xiaoNewRootUrls = {
            "https://new-api.edu.example/",
            "https://pre-new-api.edu.example/",
            "https://test-new-api.edu.example/"
    };
    private static final String[] xiaoKetangRootUrls = {
            "https://ketang-api.edu.example/",
            "https://pre-ketang-api.edu.example/",
            "https://test-ketang-api.edu.example/"
    };
    private static final String[] xiaoKetangH5RootUrls = {
            "https://ketang-h5.edu.example/",
            "https://pre-ketang-h5.edu.example/",
            "https://test-ketang-h5.edu.example/"
    };
    private static final String[] xiaoInsightRootUrls = {
            "https://insight-api.edu.example/",
            "https://pre-insight-api.edu.example/",
            "https://test-insight-api.edu.example/"
    };
    private static final String[] xhmallRootUrls = {
            "https://mall-api.edu.example/",
            "https://pre-mall-api.edu.example/",
            "https://test-mall-api.edu.example/"
    };
    private static final String[] gameRootUrls = {
            "https://game.edu.example/",
            "https://pre-game.edu.example/",
            "https://test-game.edu.example/"
    };

    /**
     * 读取保存的环境下标，未保存时为正式环境
     */
    public static int getRoot(Context context, String key) {
        if (context == null) {
            return ENV_PRO;
        }
        int index = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(key, ENV_PRO);
        // An index outside the three environments falls back to 正式.
        return index >= ENV_PRO && index <= ENV_TEST ? index : ENV_PRO;
    }

    private static int getRootIndex() {
        return getRoot(BaseApplication.getApplication(), KEY_ROOT_INDEX);
    }

    /**
     * The override from {@value #PROPERTY_ROOT_URL} when set, else the entry of the current
     * environment.
     */
    private static String pick(String[] urls) {
        String localRoot = getLocalRoot();
        return localRoot != null ? localRoot : urls[getRootIndex()];
    }

    /**
     * The value of {@value #PROPERTY_ROOT_URL} ending in '/', or null when it is not set.
     */
    public static String getLocalRoot() {
        String localRoot = System.getProperty(PROPERTY_ROOT_URL);
        if (localRoot == null || localRoot.length() == 0) {
            return null;
        }
        return localRoot.endsWith("/") ? localRoot : localRoot + "/";
    }

    /**
     * 当前环境名字：prd、pre 或 test
     */
    public static String getEnvString() {
        return envStrings[getRootIndex()];
    }

    public static String getXiaoRootUrl() {
        return pick(xiaoRootUrls);
    }

    public static String getXiaoNewRootUrl() {
        return pick(xiaoNewRootUrls);
    }

    public static String getXiaoKetangRootUrl() {
        return pick(xiaoKetangRootUrls);
    }

    public static String getXiaoKetangH5RootUrl() {
        return pick(xiaoKetangH5RootUrls);
    }

    public static String getXiaoInsightRootUrl() {
        return pick(xiaoInsightRootUrls);
    }

    public static String getXhmallRootUrl() {
        return pick(xhmallRootUrls);
    }

    public static String getGameRootUrl() {
        return pick(gameRootUrls);
    }

    /**
     * 题目模板所在的资源地址，与 ApiUrls 的资源地址相同
     */
    public static String getTimuTemplateBaseUrl() {
        String localRoot = getLocalRoot();
        return localRoot != null ? localRoot : ApiUrls.getResourceBaseUrl();
    }

    /**
     * 题目模板文件名，拼在 getTimuTemplateBaseUrl 之后
     */
    public static String getTimuTemplateSuffix() {
        return ApiUrls.getTemplateFileName();
    }

    /**
     * 加密数据（encryption 字段）的密钥，来自 {@value #PROPERTY_SECRET_KEY}；未设置时为空串
     */
    public static String getSecretKey() {
        String key = System.getProperty(PROPERTY_SECRET_KEY);
        return key == null ? "" : key;
    }
}
