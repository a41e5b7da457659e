/*
 * Base parameters shared by tracked events: event name, environment, place fields, log version,
 * page code and a JSON object of custom params. The three-argument constructor also fills location
 * from the device's last known position, while the one-argument constructor leaves it null. Most
 * setters return this for chaining, but setLog_version and setPage_code return nothing.
 */
package com.xiao.tracking.core.entity.param;

import android.content.Context;
import android.location.Location;

import com.xiao.tracking.Constants;
import com.xiao.tracking.core.XiaoTrackingImpl;
import com.xiao.tracking.util.SystemUtil;

import org.json.JSONObject;

public class TrackParam {
    public String event;
    public JSONObject custom_params;
    /**
     * Stays -1 until the three-argument constructor or setEnv gives it a value.
     */
    @Constants.Environment
    public int env = -1;
    public String city_code;
    public String location;
    public String coordinate;
    /**
     * Defaults that are kept unless a setter changes them.
     */
    public String log_version = "1.0.0";
    public String page_code = "all_page";

    public TrackParam(String event) {
        this.event = event;
    }

    public TrackParam(String event, @Constants.Environment int env, JSONObject custom_params) {
        this.event = event;
        this.env = env;
        this.custom_params = custom_params;

        // Reads the application from the static XiaoTrackingImpl.sApplication when the object is
        // built, so location is the last fix known at that moment.
        Context context = XiaoTrackingImpl.sApplication;
        Location location = SystemUtil.getLastKnownLocation(context);
        if (location != null) {
            // Longitude comes first, then latitude. A fix at longitude 116.4 and latitude 39.9
            // becomes "116.4,39.9". With no known fix, location stays null.
            this.location = location.getLongitude() + "," + location.getLatitude();
        }
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public JSONObject getCustom_params() {
        return custom_params;
    }

    public int getEnv() {
        return env;
    }

    public String getEvent() {
        return event;
    }

    public String getLocation() {
        return location;
    }

    public String getLog_version() {
        return log_version;
    }

    public String getPage_code() {
        return page_code;
    }

    public TrackParam setCity_code(String city_code) {
        this.city_code = city_code;
        return this;
    }

    public TrackParam setCoordinate(String coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public TrackParam setCustom_params(JSONObject custom_params) {
        this.custom_params = custom_params;
        return this;
    }

    public TrackParam setEnv(int env) {
        this.env = env;
        return this;
    }

    public TrackParam setEvent(String event) {
        this.event = event;
        return this;
    }

    public TrackParam setLocation(String location) {
        this.location = location;
        return this;
    }

    public void setLog_version(String log_version) {
        this.log_version = log_version;
    }

    public void setPage_code(String page_code) {
        this.page_code = page_code;
    }

    @Override
    public String toString() {
        return "TrackParam{" +
                "event='" + event + '\'' +
                ", env=" + env +
                ", city_code='" + city_code + '\'' +
                ", location='" + location + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", log_version=" + log_version +
                ", page_code='" + page_code + '\'' +
                ", custom_params=" + custom_params +
                '}';
    }
}
