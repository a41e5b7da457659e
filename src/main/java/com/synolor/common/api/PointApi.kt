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
import d.a.i_2
import h.c.a_2
import h.c.e_2
import h.c.i
import h.c.l
import h.c.q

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
    @e_2("app-point-service/xPet/refresh/point")
    fun getXPetPointInfo(@q("id") id: Int): i_2<XPetPointInfo>

    /**
     * 获取积分体系信息
     */
    @e_2("app-point-service/point/system")
    fun getXpointNumInfo(): i_2<ArrayList<XpointNumInfo>>

    /**
     * 领取课程奖励积分
     *
     * @param params 发放积分请求参数
     */
    @l("app-point-service/point/curriculum/reward")
    fun submitCurriculumReward(@a_2 params: PointBean): i_2<RewardPoint>

    /**
     * 每日登陆获取积分
     *
     * @param params PointIdBean
     * @see PointIdBean
     */
    @l("app-point-service/point/everyday/login")
    fun submitEverydayLogin(@a_2 params: PointIdBean): i_2<EmptyEntity>

    /**
     * 获取一键纠错奖励状态
     *
     * @param subjectId 习题ID
     */
    @e_2("app-point-service/point/review")
    fun getWrongTitleReviewStatus(@q("subjectID") subjectId: String): i_2<WtTimuRewardsStatus>

    /**
     * 领取一键纠错奖励
     *
     * @param params 参数
     */
    @i("Content-Type: application/json;charset=UTF-8")
    @l("app-point-service/point/review")
    fun submitWrongTitleReview(@a_2 params: SubjectPointParams): i_2<WtTimuRewardResult>

    /**
     * 奖励积分领取情况
     *
     * @param id 斗星ID
     */
    @e_2("app-point-service/point/reward/situation")
    fun getRewardStatus(@q("id") id: String,@q("partId") partId: String, @q("pointKindId") pointKindId: Int): i_2<RewardStatus>

    /**
     * 经验总值
     */
    @e_2("app-point-service/xPet/totalPoint")
    fun getTotalPoint(): i_2<TotalPoint>

    /**
     * 故事分享场景
     */
    @e_2("app-point-service/xPet/petStory")
    fun getPetStoryScenes(): i_2<SceneList>

    /**
     * 故事分享卡片内容信息
     *
     * @param id 斗星ID
     * @param storyCardId 故事卡片ID
     */
    @e_2("app-point-service/xPet/treasureHunt/storyCardDetail")
    fun getStoryCardDetail(
        @q("id") id: String,
        @q("storyCardID") storyCardId: String
    ): i_2<StoryCardDetail>
}
