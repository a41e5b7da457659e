package com.chinaums.pppay;

/**
 * 环境配置
 */
public final class EnvironmentConfig {

    /**
     * 测试环境
     */
    public static String envTest = "TEST";

    /**
     * UAT 环境
     */
    public static String envUat = "UAT";

    /**
     * 生产环境
     */
    public static String envProd = "PROD";
}
