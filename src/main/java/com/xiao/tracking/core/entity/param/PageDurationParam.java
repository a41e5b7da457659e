/*
 * Page stay-time event built on SdkViewParam. Each constructor resets event to page_duration after
 * the parent sets sdk_view, and duration is the only added field.
 */
package com.xiao.tracking.core.entity.param;

import com.xiao.tracking.Constants;

import org.json.JSONObject;

public class PageDurationParam extends SdkViewParam {
    public long duration;

    /**
     * This path skips the location lookup in TrackParam and leaves env at -1.
     */
    public PageDurationParam() {
        event = "page_duration";
    }

    public PageDurationParam(@Constants.Environment int env, String city_code, String coordinate,
                             JSONObject custom_params, String page_id, String page_from_id, long duration) {
        // Always passes a new empty JSONObject as pageProperty, so this constructor gives the
        // event no page properties.
        super(env, city_code, coordinate, custom_params, page_id, page_from_id, new JSONObject());
        this.event = "page_duration";
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "PageDurationParam{" +
                "duration=" + duration +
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
