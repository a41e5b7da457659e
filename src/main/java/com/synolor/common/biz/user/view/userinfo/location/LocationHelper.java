/*
 * Fetches a nested region table over HTTP, keeps the raw JSON text on a process-wide singleton,
 * and parses it on demand into province, city and district lists. The caller must pass the
 * response body to setAllLocation before the getters return anything; until then each getter
 * returns an empty list. The JSON is read as an object keyed by parent code, where each value maps
 * child codes to names and the "100000" entry lists the provinces. Each getter reparses the whole
 * string, sorts the items and returns a new list.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.content.Context;
import android.text.TextUtils;

import com.synolor.common.network.constant.RootUrls;
import com.synolor.framework.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class LocationHelper {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return LocationHelper.InstanceHolder.INSTANCE;
    }

    /**
     * Raw response body; empty or null means not loaded, which makes every getter return an empty
     * list.
     */
    private String allLocationJson;

    /**
     * 获取全部地址信息
     */
    public void getAllLocation(Callback callback) {
        String url = RootUrls.getXiaoRootUrl() + "tequila/common/location/all";
        // A new client is built for each request; enqueue runs the request asynchronously and
        // invokes the callback on a background thread, so the callback must not touch views
        // directly.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * 设置全部地址信息
     */
    public void setAllLocation(String allLocation) {
        // Stored as given with no parsing, so malformed JSON only shows up later, when a getter
        // catches the parse exception and returns an empty list.
        allLocationJson = allLocation;
    }

    /**
     * 已获取过全部location数据（本地解析）
     */
    public boolean isAllLocationGot() {
        return !TextUtils.isEmpty(allLocationJson);
    }

    private LocationHelper() {

    }

    /**
     * 获取所有省级行政区
     */
    public ArrayList<LocationItem> getProvinces(Context context) {
        ArrayList<LocationItem> result = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(allLocationJson)) {
                return result;
            }
            String fileContent = allLocationJson;
            JSONObject jsonObject = new JSONObject(fileContent);
            JSONObject provinceJSON = jsonObject.getJSONObject("100000");
            Iterator<String> proviceKeys = provinceJSON.keys();
            while (proviceKeys.hasNext()) {
                String provinceCode = proviceKeys.next();
                String provinceName = provinceJSON.getString(provinceCode);
                // A province has children when the top-level object also holds its code as a key;
                // e.g. if code P1 maps to a name under 100000 and a P1 entry also exists, P1 is
                // marked as having cities.
                boolean provinceHasNext = jsonObject.has(provinceCode);
                LocationItem provinceItem = new LocationItem();
                provinceItem.setLocationId(provinceCode);
                provinceItem.setName(provinceName);
                provinceItem.setHasChildren(provinceHasNext);
                provinceItem.setSortKey(PinyinUtils.getPinyinInitials(provinceName));
                result.add(provinceItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sorting uses LocationItem's natural ordering, replacing the JSON key order.
        Collections.sort(result);

        return result;
    }

    /**
     * 获取对应省市
     */
    public ArrayList<LocationItem> getCitys(Context context, String provinceCode) {
        ArrayList<LocationItem> result = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(allLocationJson)) {
                return result;
            }
            String fileContent = allLocationJson;
            JSONObject jsonObject = new JSONObject(fileContent);
            // An unknown provinceCode makes getJSONObject throw, so the result is an empty list.
            JSONObject cityJSON = jsonObject.getJSONObject(provinceCode);
            Iterator<String> cityKeys = cityJSON.keys();
            while (cityKeys.hasNext()) {
                String cityCode = cityKeys.next();
                String cityName = cityJSON.getString(cityCode);
                // Same rule as for provinces: a city has districts only if its code also appears
                // as a top-level key.
                boolean cityHasNext = jsonObject.has(cityCode);
                LocationItem cityItem = new LocationItem();
                cityItem.setLocationId(cityCode);
                cityItem.setName(cityName);
                cityItem.setHasChildren(cityHasNext);
                cityItem.setSortKey(PinyinUtils.getPinyinInitials(cityName));
                result.add(cityItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(result);

        return result;
    }

    /**
     * 获取对应区县
     */
    public ArrayList<LocationItem> getDistricts(Context context, String cityCode) {
        ArrayList<LocationItem> result = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(allLocationJson)) {
                return result;
            }
            String fileContent = allLocationJson;
            JSONObject jsonObject = new JSONObject(fileContent);
            JSONObject districtJSON = jsonObject.getJSONObject(cityCode);
            Iterator<String> districtKeys = districtJSON.keys();
            while (districtKeys.hasNext()) {
                String districtCode = districtKeys.next();
                String districtName = districtJSON.getString(districtCode);
                LocationItem locationItem = new LocationItem();
                locationItem.setLocationId(districtCode);
                locationItem.setName(districtName);
                // Districts are leaves, so hasChildren is forced to false without checking the
                // JSON.
                locationItem.setHasChildren(false);
                locationItem.setSortKey(PinyinUtils.getPinyinInitials(districtName));
                result.add(locationItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(result);

        return result;
    }

}
