/*
 * Serves a city's enroll campus list through a process-wide singleton. It answers from an
 * in-memory map keyed by city id when that map holds a non-empty list, and otherwise fetches the
 * list over the network. A successful fetch is stored before the caller's callback runs, so later
 * calls for the same city skip the request. Failures are passed through unchanged and cache
 * nothing.
 */
package com.synolor.common.sharedPreferences.login;

import com.synolor.common.network.bean.response.user.EnrollCampus;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录所有校区相关的信息
 */
public class CampusHelper {

    public CampusHelper() {

    }

    public static class InstanceHolder {
        public static final CampusHelper instance = new CampusHelper();

        public static CampusHelper get() {
            return instance;
        }
    }

    public static CampusHelper getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 按城市缓存校区列表
     */
    public Map<String, List> enrollCampusCache = new HashMap<>();

    /**
     * An empty cached list counts as a miss and triggers a fresh fetch. The map lives only in
     * memory and is shared by every caller of the singleton.
     */
    public void getEnrollCampusDataList(final String cityId, final BaseNewSubscriber<List<EnrollCampus>> callback) {
        List<EnrollCampus> cityCampusList = enrollCampusCache.get(cityId);
        if (cityCampusList != null && cityCampusList.size() != 0) {
            if (callback != null) {
                callback.onNewSuccess(cityCampusList);
            }
        } else {
            // On a miss the city id must parse as an integer, or Integer.parseInt throws before
            // any request is sent.
            KRetrofit.subscriberNew(
                    KRetrofit.getInstance().getNewXiaoHttpsService().getAuthApi().getEnrollCampusList(Integer.parseInt(cityId)),
                    new BaseNewSubscriber<List<EnrollCampus>>() {
                        @Override
                        public void onNewSuccess(List<EnrollCampus> data) {
                            enrollCampusCache.put(cityId, data);
                            if (callback != null) {
                                callback.onNewSuccess(data);
                            }
                        }

                        @Override
                        public void onNewFailed(int errCode, String msg, List<EnrollCampus> data, boolean isShowToast) {
                            if (callback != null) {
                                callback.onNewFailed(errCode, msg, data, isShowToast);
                            }
                        }
                    });
        }
    }


}
