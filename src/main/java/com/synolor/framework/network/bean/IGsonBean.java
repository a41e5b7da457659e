package com.synolor.framework.network.bean;

/**
 * 标记接口：实现它的类由Gson与网络JSON互相转换
 */
public interface IGsonBean {
}
