/*
 * Holds, in a process-wide singleton, the list of provinces available for course selection, filled
 * by a network request. getCityFromHttps replaces the list with the response before forwarding it
 * to the callback. So getChooseProvinceList and hasProvinceData reflect the latest successful
 * fetch, while a failure is passed on and keeps the previous list.
 */
package com.synolor.common.sharedPreferences.login;

import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有城市相关的信息
 */
public class CityHelper {

    public CityHelper() {

    }

    public static class InstanceHolder {
        public static final CityHelper instance = new CityHelper();

        public static CityHelper get() {
            return instance;
        }
    }

    public static CityHelper getInstance() {
        return InstanceHolder.get();
    }

    public List<ChooseCourseProvince> provinces = new ArrayList<>();

    /**
     * Returns the field itself, so callers share the same list object the next successful fetch
     * will replace.
     */
    public List<ChooseCourseProvince> getChooseProvinceList() {
        return provinces;
    }

    public boolean hasProvinceData(){
        // The null check covers a success callback that stored null data.
        return provinces != null && provinces.size() > 0;
    }

    /**
     * 获取全部的能够选课的城市
     */
    public void getCityFromHttps(final BaseNewSubscriber<List<ChooseCourseProvince>> callback) {
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getAuthApi().getNewCampaignCityList(), new BaseNewSubscriber<List<ChooseCourseProvince>>() {
            @Override
            public void onNewFailed(int errCode, String msg, List<ChooseCourseProvince> data, boolean isShowToast) {
                if (callback != null) {
                    callback.onNewFailed(errCode, msg, data, isShowToast);
                }
            }

            @Override
            public void onNewSuccess(List<ChooseCourseProvince> data) {
                provinces = data;
                if (callback != null) {
                    callback.onNewSuccess(data);
                }
            }
        });
    }

}
