/*
 * Caches an id-to-point table in a static map, and in the "xjy_sp" preferences as JSON with a
 * fetch timestamp. tryToUpdateXpointNumInfo asks the server at most once per day, or whenever
 * nothing is stored, and passes the result to updateXpointNumInfo, which saves JSON plus time and
 * rebuilds the map. Getters call ensureLoaded, which fills the map from the stored JSON only while
 * the map is empty. Each getter then reads one fixed id and returns 0 when that id is absent.
 */
package com.syvatro.live.control.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.TimeUtil;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: x点相关信息
 */
public class XpointNumInfoPreferences {

    /**
     * Shared by all static methods; empty means not loaded yet or nothing stored.
     */
    private static final Map<Integer, Integer> xpointNumMap = new HashMap<>();

    public static void ensureLoaded(Context context) {
        // Once any entry is present the stored JSON is not read again; later changes arrive only
        // through updateXpointNumInfo.
        if (!xpointNumMap.isEmpty()) {
            return;
        }
        if (context == null) {
            // A null context falls back to the application; if that is also null, nothing is
            // loaded.
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String json = preferences.getString("xpoint_num_info", null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<XpointNumInfo> list = gson.fromJson(json, new TypeToken<List<XpointNumInfo>>() {
            }.getType());
            for (XpointNumInfo xpointNumInfo : list) {
                xpointNumMap.put(xpointNumInfo.getId(), xpointNumInfo.getPoint());
            }
        }
    }

    /**
     * 检查x点信息有没更新，当天首次以及初始化没有获取
     */
    public static void tryToUpdateXpointNumInfo(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();

        SharedPreferences preferences = appContext.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        long lastTime = preferences.getLong("xpoint_num_info_time", 0);
        String json = preferences.getString("xpoint_num_info", null);
        // For example, a lastTime from yesterday, or no stored JSON, goes on to fetch; JSON stored
        // today returns here.
        if (!TextUtils.isEmpty(json) && TimeUtil.isToday(lastTime)) {
            return;
        }

        KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getXPetApi().getXpointNumInfoList(), new BaseSubscriber<ArrayList<XpointNumInfo>>() {
            @Override
            public void onSuccess(ArrayList<XpointNumInfo> xpointNumInfos) {
                updateXpointNumInfo(appContext, xpointNumInfos);
            }

            @Override
            public void onFailed(int errCode, String errTipsMsg, String response, boolean isShowToast) {

            }
        });
    }

    public static void updateXpointNumInfo(Context context, ArrayList<XpointNumInfo> xpointNumInfoList) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        // An empty result writes nothing, so the timestamp is not advanced and the next try
        // fetches again.
        if(xpointNumInfoList == null || xpointNumInfoList.isEmpty()){
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(xpointNumInfoList);
        editor.putString("xpoint_num_info", json);
        editor.putLong("xpoint_num_info_time", System.currentTimeMillis());
        editor.apply();

        // Cleared before refilling so ids missing from the new list no longer resolve.
        xpointNumMap.clear();
        for (XpointNumInfo xpointNumInfo : xpointNumInfoList) {
            xpointNumMap.put(xpointNumInfo.getId(), xpointNumInfo.getPoint());
        }
    }

    public static boolean isXpointNumInfoGot() {
        // Reflects only the in-memory map; it does not call ensureLoaded.
        return !xpointNumMap.isEmpty();
    }

    public static int getZbKhzy15minXpointNum(Context context) {
        ensureLoaded(context);
        Integer num = xpointNumMap.get(29);
        // A missing id yields 0, for example before any fetch has succeeded and nothing is stored.
        return num == null ? 0 : num;
    }

    public static int getZbKhzy100XpointNum(Context context) {
        ensureLoaded(context);
        Integer num = xpointNumMap.get(30);
        return num == null ? 0 : num;
    }

    public static int getReviewXpointNum(Context context) {
        ensureLoaded(context);
        Integer num = xpointNumMap.get(19);
        //默认是想的点，设置为0
        return num == null ? 0 : num;
    }

    public static int getWQRXpointNum(Context context) {
        ensureLoaded(context);
        Integer num = xpointNumMap.get(60);
        //默认是想的点，设置为0
        return num == null ? 0 : num;
    }

}
