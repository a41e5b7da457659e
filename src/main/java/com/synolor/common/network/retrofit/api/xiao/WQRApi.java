package com.synolor.common.network.retrofit.api.xiao;

/**
 * 错题记录（改错订正）接口。XiaoHttpService creates this proxy for its host; no caller in the app calls a method on it
 * yet, so it declares none.
 */
public interface WQRApi {
}
