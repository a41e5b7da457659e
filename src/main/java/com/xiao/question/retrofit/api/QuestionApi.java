package com.xiao.question.retrofit.api;

import com.xiao.question.model.api.params.QuestionDetailParams;
import com.xiao.question.model.api.params.single.SingleSubmitParamsList;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParamsList;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 题目服务（app-teach-service）：题目详情与各类课后练习的答案提交
 */
public interface QuestionApi {

    /**
     * 按题库id批量获取题目详情
     */
    @POST("app-teach-service/app/questions/detail")
    Observable<ApiGsonBean<List<QuestionDetailBean>>> getQuestionDetail(@Body QuestionDetailParams params);

    /**
     * 双师英语课前预习：提交一道大题的作答
     */
    @POST("app-teach-service/app/twoTeacher/beforeClass/submit")
    Observable<ApiGsonBean<Boolean>> submitTTEnglishKqyx(@Body SingleSubmitParamsList params);

    /**
     * 双师英语课前预习：合并提交（V2接口）
     */
    @POST("app-teach-service/app/twoTeacher/beforeClass/v2/submit")
    Observable<ApiGsonBean<Boolean>> submitTTEnglishKqyxV2(@Body SingleSubmitParamsList params);

    /**
     * 一对一课后练习：提交答题卡
     */
    @POST("app-teach-service/app/curriculum/xhOneOnOne/khlx/submit")
    Observable<ApiGsonBean<Boolean>> submitOOKhlx(@Body MultipleSubmitParamsList params);

    /**
     * 精品课堂题库课后练习：提交答题卡
     */
    @POST("app-teach-service/app/tenStudent/tkkhlx/submit")
    Observable<ApiGsonBean<Boolean>> submitTenTkKhlx(@Body MultipleSubmitParamsList params);
}
