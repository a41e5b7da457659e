/*
 * Opens a page by group and path through ArouterUtil.route.
 */
package common.router.core.api;

import com.example.common.arouter.ArouterUtil;

/**
 * 路由入口: 按分组和路径打开页面
 */
public class Router {

    public static void navigate(String group, String path) {
        ArouterUtil.route(group, path);
    }
}
