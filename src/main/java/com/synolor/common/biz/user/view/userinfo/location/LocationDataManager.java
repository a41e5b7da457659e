/*
 * Keeps the raw location JSON in one shared instance, downloads it over HTTP on request, and turns
 * it into sorted lists for the province, city and district screens. The JSON is one object whose
 * keys are parent ids and whose values map child ids to names; the "100000" key holds the
 * provinces. Each get method parses the whole string again, builds one LocationItem per child
 * entry and sorts the list by pinyin initials. Until setLocationJson supplies text, every list
 * comes back empty.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.content.Context;
import android.text.TextUtils;

import com.synolor.common.config.ApiUrls;
import com.synolor.framework.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class LocationDataManager {

    /**
     * Raw JSON for all locations; null or empty means not loaded, which hasData and the three get
     * methods check.
     */
    private String locationJson;

    /**
     * Returns the single instance, created when SingletonHolder is first initialized on the first
     * call.
     */
    public static LocationDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean hasData() {
        return !TextUtils.isEmpty(locationJson);
    }

    private static class SingletonHolder {
        private static final LocationDataManager INSTANCE = new LocationDataManager();
    }

    private LocationDataManager() {
    }

    public void setLocationJson(String json) {
        this.locationJson = json;
    }

    /**
     * Enqueues an asynchronous GET with a new OkHttpClient and returns at once; the callback runs
     * on OkHttp's thread, and the response is not stored here, so locationJson changes only
     * through setLocationJson.
     */
    public void fetchAllLocations(Callback callback) {
        String url = ApiUrls.getApiBaseUrl() + "tequila/common/location/all";
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public ArrayList<LocationItem> getProvinces(Context context) {
        ArrayList<LocationItem> provinces = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(locationJson)) {
                return provinces;
            }
            JSONObject locationObj = new JSONObject(locationJson);
            // The "100000" entry lists the provinces
            JSONObject provinceObj = locationObj.getJSONObject("100000");
            Iterator<String> it = provinceObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String name = provinceObj.getString(key);
                // A child has its own children when its id is itself a top-level key; in
                // {"100000":{"110000":"A"},"110000":{"110100":"B"}} province 110000 has children
                // and city 110100 does not.
                boolean hasChildren = locationObj.has(key);
                LocationItem item = new LocationItem();
                item.setLocationId(key);
                item.setName(name);
                item.setHasChildren(hasChildren);
                item.setSortKey(PinyinUtils.getPinyinInitials(name));
                provinces.add(item);
            }
        } catch (Exception e) {
            // A parse failure, such as a missing "100000" key, is only printed; items added before
            // it are kept, and the sort after the try still orders them.
            e.printStackTrace();
        }
        Collections.sort(provinces);
        return provinces;
    }

    public ArrayList<LocationItem> getCities(Context context, String provinceId) {
        ArrayList<LocationItem> cities = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(locationJson)) {
                return cities;
            }
            JSONObject locationObj = new JSONObject(locationJson);
            // getJSONObject throws when provinceId is not a top-level key, and the catch then
            // leaves the list empty.
            JSONObject cityObj = locationObj.getJSONObject(provinceId);
            Iterator<String> it = cityObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String name = cityObj.getString(key);
                boolean hasChildren = locationObj.has(key);
                LocationItem item = new LocationItem();
                item.setLocationId(key);
                item.setName(name);
                item.setHasChildren(hasChildren);
                item.setSortKey(PinyinUtils.getPinyinInitials(name));
                cities.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(cities);
        return cities;
    }

    public ArrayList<LocationItem> getDistricts(Context context, String cityId) {
        ArrayList<LocationItem> districts = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(locationJson)) {
                return districts;
            }
            JSONObject locationObj = new JSONObject(locationJson);
            JSONObject districtObj = locationObj.getJSONObject(cityId);
            Iterator<String> it = districtObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String name = districtObj.getString(key);
                // Districts are treated as leaves, so hasChildren is false even if a district id
                // appears as a top-level key.
                boolean hasChildren = false;
                LocationItem item = new LocationItem();
                item.setLocationId(key);
                item.setName(name);
                item.setHasChildren(hasChildren);
                item.setSortKey(PinyinUtils.getPinyinInitials(name));
                districts.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(districts);
        return districts;
    }

}
