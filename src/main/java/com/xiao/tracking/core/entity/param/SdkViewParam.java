/*
 * Page view event that adds the current page id, the id of the page it came from and a JSON object
 * of page properties to the TrackParam fields. Both constructors set the event name to sdk_view,
 * and subclasses replace it after calling them.
 */
package com.xiao.tracking.core.entity.param;

import com.xiao.tracking.Constants;

import org.json.JSONObject;

public class SdkViewParam extends TrackParam {
    public String page_id;
    public String page_from_id;
    public JSONObject pageProperty;

    /**
     * Uses the one-argument TrackParam constructor, so no location lookup runs and env, city_code
     * and coordinate keep their defaults.
     */
    public SdkViewParam() {
        super("sdk_view");
    }

    public SdkViewParam(@Constants.Environment int env, String city_code, String coordinate, JSONObject custom_params,
                        String page_id, String page_from_id, JSONObject pageProperty) {
        super("sdk_view", env, custom_params);
        // city_code and coordinate are set only after the parent constructor has filled location
        // from the last known position.
        this.city_code = city_code;
        this.coordinate = coordinate;
        this.page_id = page_id;
        this.page_from_id = page_from_id;
        this.pageProperty = pageProperty;
    }

    public JSONObject getPageProperty() {
        return pageProperty;
    }

    public String getPage_from_id() {
        return page_from_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPageProperty(JSONObject pageProperty) {
        this.pageProperty = pageProperty;
    }

    public void setPage_from_id(String page_from_id) {
        this.page_from_id = page_from_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    @Override
    public String toString() {
        return "SdkViewParam{" +
                "page_id='" + page_id + '\'' +
                ", page_from_id='" + page_from_id + '\'' +
                ", page_code='" + page_code + '\'' +
                ", pageProperty='" + pageProperty + '\'' +
                ", event='" + event + '\'' +
                ", env=" + env +
                ", city_code='" + city_code + '\'' +
                ", location='" + location + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", custom_params=" + custom_params +
                '}';
    }
}
