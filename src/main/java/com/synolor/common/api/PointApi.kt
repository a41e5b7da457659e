package com.synolor.common.api

import com.synolor.common.model.point.PointBean
import com.synolor.common.model.point.PointIdBean
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuRewardResult
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuRewardsStatus
import com.synolor.common.network.bean.reponse.xpet.RewardPoint
import com.synolor.common.network.bean.reponse.xpet.RewardStatus
import com.synolor.common.network.bean.reponse.xpet.TotalPoint
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo
import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo
import com.synolor.common.network.bean.reponse.xpet.share.SceneList
import com.synolor.common.network.bean.reponse.xpet.share.StoryCardDetail
import com.synolor.common.network.bean.request.wrongtitle.SubjectPointParams
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import java.util.ArrayList

/**
 * 积分等相关接口
 */
interface PointApi {

    /**
     * 刷新积分
     *
     * @param id 斗星ID
     */
    @GET("app-point-service/xPet/refresh/point")
    fun getXPetPointInfo(@Query("id") id: Int): Observable<XPetPointInfo>

    /**
     * 获取积分体系信息
     */
    @GET("app-point-service/point/system")
    fun getXpointNumInfo(): Observable<ArrayList<XpointNumInfo>>

    /**
     * 领取课程奖励积分
     *
     * @param params 发放积分请求参数
     */
    @POST("app-point-service/point/curriculum/reward")
    fun submitCurriculumReward(@Body params: PointBean): Observable<RewardPoint>

    /**
     * 每日登陆获取积分
     *
     * @param params PointIdBean
     * @see PointIdBean
     */
    @POST("app-point-service/point/everyday/login")
    fun submitEverydayLogin(@Body params: PointIdBean): Observable<EmptyEntity>

    /**
     * 获取一键纠错奖励状态
     *
     * @param subjectId 习题ID
     */
    @GET("app-point-service/point/review")
    fun getWrongTitleReviewStatus(@Query("subjectID") subjectId: String): Observable<WtTimuRewardsStatus>

    /**
     * 领取一键纠错奖励
     *
     * @param params 参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app-point-service/point/review")
    fun submitWrongTitleReview(@Body params: SubjectPointParams): Observable<WtTimuRewardResult>

    /**
     * 奖励积分领取情况
     *
     * @param id 斗星ID
     */
    @GET("app-point-service/point/reward/situation")
    fun getRewardStatus(@Query("id") id: String?,@Query("partId") partId: String?, @Query("pointKindId") pointKindId: Int): Observable<RewardStatus>

    /**
     * 经验总值
     */
    @GET("app-point-service/xPet/totalPoint")
    fun getTotalPoint(): Observable<TotalPoint>

    /**
     * 故事分享场景
     */
    @GET("app-point-service/xPet/petStory")
    fun getPetStoryScenes(): Observable<SceneList>

    /**
     * 故事分享卡片内容信息
     *
     * @param id 斗星ID
     * @param storyCardId 故事卡片ID
     */
    @GET("app-point-service/xPet/treasureHunt/storyCardDetail")
    fun getStoryCardDetail(
        @Query("id") id: String,
        @Query("storyCardID") storyCardId: String
    ): Observable<StoryCardDetail>
}
