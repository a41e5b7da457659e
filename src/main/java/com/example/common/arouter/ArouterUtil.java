package com.example.common.arouter;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面路由: 按分组和路径跳转到 @Route 注册的页面, 例如 route("/app", "/main") 打开 "/app/main"
 */
public class ArouterUtil {

    public static void route(String group, String path) {
        route(group, path, null);
    }

    /**
     * 带参数跳转, bundle 中的参数放进目标页面的 Intent extras
     */
    public static void route(String group, String path, Bundle bundle) {
        ARouter.getInstance()
                .build(group + path)
                .with(bundle)
                .navigation();
    }
}
