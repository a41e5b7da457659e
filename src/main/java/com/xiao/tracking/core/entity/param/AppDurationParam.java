/*
 * Duration event that also carries a start time. Both constructors end with event set to
 * app_duration, replacing the page_duration value that the PageDurationParam constructors assign.
 */
package com.xiao.tracking.core.entity.param;

import com.xiao.tracking.Constants;

import org.json.JSONObject;

public class AppDurationParam extends PageDurationParam {
    public long start_time;

    /**
     * Goes through the no-argument parent chain, so no location lookup runs and env stays -1; only
     * event and start_time are set.
     */
    public AppDurationParam(long start_time) {
        event = "app_duration";
        this.start_time = start_time;
    }

    public AppDurationParam(@Constants.Environment int env, String city_code, String coordinate,
                            JSONObject custom_params, String page_id, String page_from_id, long duration, long start_time) {
        // The parent constructor fixes pageProperty to an empty JSONObject.
        super(env, city_code, coordinate, custom_params, page_id, page_from_id, duration);
        event = "app_duration";
        this.start_time = start_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    @Override
    public String toString() {
        return "AppDurationParam{" +
                "start_time=" + start_time +
                ", duration=" + duration +
                ", page_id='" + page_id + '\'' +
                ", page_from_id='" + page_from_id + '\'' +
                ", event='" + event + '\'' +
                ", env=" + env +
                ", city_code='" + city_code + '\'' +
                ", location='" + location + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", custom_params=" + custom_params +
                '}';
    }
}
