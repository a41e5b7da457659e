/*
 * Retrofit interface for the point service: reading and claiming a course reward, listing the
 * point system and reading the pet limit. Reward status, the first claim and the point-system list
 * parse the body directly. The v2 and v3 claims and the limit call expect ApiGsonBean. The shape a
 * caller must unwrap therefore depends on which method it picks, not on the path prefix.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;
import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo;
import com.synolor.common.network.bean.request.xpet.RewardStatusParams;
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2;
import com.synolor.common.network.bean.request.xpet.XPetLimit;
import com.synolor.common.network.bean.response.xpet.RewardPointV2;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 斗星积分（app-point-service）：奖励领取与状态、积分体系、限时活动。
 */
public interface XPetApi {

    /**
     * 奖励领取情况，直接返回（无 ApiGsonBean 外层）
     */
    @GET("app-point-service/point/reward/situation")
    Observable<RewardStatus> getRewardStatus(@Query("id") String id,
                                             @Query("partId") String partId,
                                             @Query("pointKindId") int pointKindId);

    /**
     * 领取奖励，直接返回（无 ApiGsonBean 外层）
     */
    @POST("app-point-service/point/curriculum/reward")
    Observable<RewardPoint> getReward(@Body RewardStatusParams params);

    /**
     * getRewardV2 is overloaded. This one and the next post to the same v2 path and differ only in
     * body type, so Java picks the overload from the static type of the argument.
     */
    @POST("app-point-service/point/v2/curriculum/reward")
    Observable<ApiGsonBean<RewardPointV2>> getRewardV2(@Body RewardStatusParams params);

    /**
     * Takes RewardStatusParamsV2, the same body type that getRewardV3 uses, while keeping the v2
     * path.
     */
    @POST("app-point-service/point/v2/curriculum/reward")
    Observable<ApiGsonBean<RewardPointV2>> getRewardV2(@Body RewardStatusParamsV2 params);

    /**
     * v3 path, with the same body as the second getRewardV2 and the same wrapped RewardPointV2
     * result.
     */
    @POST("app-point-service/point/v3/curriculum/reward")
    Observable<ApiGsonBean<RewardPointV2>> getRewardV3(@Body RewardStatusParamsV2 params);

    /**
     * 积分体系，直接返回列表（无 ApiGsonBean 外层）
     */
    @GET("app-point-service/point/system")
    Observable<ArrayList<XpointNumInfo>> getXpointNumInfoList();

    /**
     * 斗星限时活动
     */
    @GET("app-point-service/xPet/limit")
    Observable<ApiGsonBean<XPetLimit>> getXPetLimit();
}
