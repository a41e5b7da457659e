package com.synolor.common.network.retrofit.api.xiao;

/**
 * 课程接口。XiaoHttpService creates this proxy for its host; no caller in the app calls a method on it
 * yet, so it declares none.
 */
public interface CurriculumApi {
}
