/*
 * Caches a map from id to point value in memory and as Gson JSON in the "xjy_sp" preferences,
 * along with a save timestamp. refreshXpointNumInfo asks the server only when the stored JSON is
 * missing or was not saved today. Its callback hands the list to saveXpointNumInfo, which rewrites
 * both copies. Readers fill the in-memory map from preferences lazily, and only while it is empty.
 */
package com.syvatro.live.personalmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo;
import com.synolor.common.util.DateUtils;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XpointNumCache {
    /**
     * Shared by all callers; an empty map means nothing has been loaded yet, not that the server
     * returned nothing.
     */
    private static final Map<Integer, Integer> pointsById;
    static {
        pointsById = new HashMap<>();
    }
    /**
     * 保存X数量信息到缓存和内存映射中
     *
     * @param context 上下文对象
     * @param datas X数量信息数据
     */
    public static void saveXpointNumInfo(Context context, ArrayList<XpointNumInfo> datas){
        context = context == null ? BaseApplication.getApplication() : context;
        if (context == null) {
            return;
        }

        // A null or empty list is ignored, so the previous cache and its timestamp are kept.
        if(datas == null || datas.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).edit();

        editor.putString("xpoint_num_info", new Gson().toJson(datas));
        editor.putLong("xpoint_num_info_time", System.currentTimeMillis());
        editor.apply();
        // Cleared before refilling so ids missing from the new list disappear; a repeated id keeps
        // its last point.
        pointsById.clear();
        for(XpointNumInfo xpoint : datas){
             pointsById.put(xpoint.getId(), xpoint.getPoint());
        }
    }

    public static void refreshXpointNumInfo(Context context) {
        context = context == null ? BaseApplication.getApplication() : context;
        if (context == null) {
            return;
        }

        // Passing the application context means the callback below never holds an activity.
        context = context.getApplicationContext();

        SharedPreferences prefs = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        long lastUpdateTime = prefs.getLong("xpoint_num_info_time", 0L);
        String existCache = prefs.getString("xpoint_num_info", null);

        // 检查是否需要更新（缓存为空或已过期）
        boolean shouldRefresh = TextUtils.isEmpty(existCache) || !DateUtils.isToday(lastUpdateTime);

        if (shouldRefresh) {
            ApiClient.subscribe(ApiClient
                    .getInstance().getAppService().getLesson().getXpointNumInfo(), new XpointNumInfoCallback(context));
        }
    }

    /** 从SharedPreferences缓存加载X数量信息到内存映射中 */
    private static void loadXpointNumInfoFromPrefs(Context context) {
        context = context == null ? BaseApplication.getApplication() : context;
        // Once the map has entries, preferences are not read again; saveXpointNumInfo keeps the
        // map current itself.
        if (context == null || !pointsById.isEmpty()) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String json = prefs.getString("xpoint_num_info", null);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        List<XpointNumInfo> list = new Gson().fromJson(json, new XpointNumInfoTypeToken().getType());
        for (XpointNumInfo info : list) {
            pointsById.put(info.getId(), info.getPoint());
        }
    }

    public static boolean hasXpointNumInfo() {
        // Checks memory only and does not load from preferences, so it can report false while
        // saved data exists.
        return !pointsById.isEmpty();
    }

    /** 读取 id 为 19 的X数量，未缓存时返回 0 */
    public static int getXpointNum19(Context context){
        loadXpointNumInfoFromPrefs(context);
        Integer point = pointsById.get(19);
        return point==null? 0 : point;
    }
}
