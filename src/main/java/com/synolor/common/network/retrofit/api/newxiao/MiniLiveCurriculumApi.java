package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.curriculum.minlive.CourseRemindDialogBO;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * 小班直播课
 */
public interface MiniLiveCurriculumApi {

    /**
     * 上课提醒弹窗内容
     */
    @GET("app-live-service/app/miniLive/classBeginRemind")
    Observable<ApiGsonBean<CourseRemindDialogBO>> getClassBeginRemind();
}
