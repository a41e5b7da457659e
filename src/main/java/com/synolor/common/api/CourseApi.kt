package com.synolor.common.api

import com.synolor.common.data.request.share.ShareInfoParams
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import d.a.i_2
import h.c.e_2
import h.c.l
import h.c.q
import h.c.a_2

import java.util.ArrayList

/**
 * 选课页配置相关接口
 */
interface CourseApi {

    /**
     * 获取选课页配置
     */
    @e_2("app-account-service/app/course/getChoseCoursePage")
    fun getChoseCoursePage(@q("phone") phone: String): i_2<ChooseCourseConfig>

    /**
     * 获取选课分享信息
     */
    @l("app-account-service/app/course/getShareInfo")
    fun getShareInfo(@a_2 params: ShareInfoParams): i_2<ChooseCourseShareInfo>

    /**
     * 获取活动的省份城市列表
     */
    @e_2("app-account-service/app/course/getCampaignCityList")
    fun getCampaignCityList(): i_2<ArrayList<ChooseCourseProvince>>

    /**
     * 上报选课活动选择的地区
     */
    @l("app-account-service/app/course/campaignStudentCity")
    fun reportCampaignCity(@a_2 params: ChooseCourseCity): i_2<ApiGsonBean<EmptyEntity>>

}
