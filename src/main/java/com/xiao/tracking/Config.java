/*
 * Holds the settings used to start the tracking SDK: module, project code, debug flag,
 * environment, channel source, custom parameters and the stop-auto-track flag. Setters return the
 * same instance so they can be chained, apart from setProject_code, which returns void. A Config
 * is handed to XiaoTracking.initWithConifg, which rejects it if the module is null or empty.
 */
package com.xiao.tracking;

import androidx.annotation.NonNull;

import sdk.lib.json.util.JsonUtils;

import org.json.JSONObject;

public class Config {

    public boolean debug;

    /**
     * Defaults to 0 when the two-argument constructor is used.
     */
    @Constants.Environment
    public int env = 0;

    public String channel_source;

    public String module;

    public String project_code;

    public JSONObject custom_params;

    public boolean isStopAutoTrack;

    /**
     * Leaves debug false, env 0, and channel source and custom params null; module must be
     * non-empty or initialization is refused.
     */
    public Config(@NonNull String module, String project_code) {
        this.module = module;
        this.project_code = project_code;
    }

    /**
     * If either side is null, the stored object is replaced outright, so passing null clears
     * existing params and the first non-null call stores the caller's object by reference, not a
     * copy.
     */
    public Config appendCustom_params(JSONObject params) {
        if (params == null || custom_params == null) {
            this.custom_params = params;
            return this;
        }
        // Both objects exist: the existing object is passed first and the new one second to
        // JsonUtils.merge, and this instance is returned for chaining.
        JsonUtils.merge(custom_params, params);
        return this;
    }


    public String getChannel_source() {
        return channel_source;
    }

    public JSONObject getCustom_params() {
        return custom_params;
    }

    public int getEnv() {
        return env;
    }

    public String getModule() {
        return module;
    }

    public String getProject_code() {
        return project_code;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isStopAutoTrack() {
        return isStopAutoTrack;
    }

    public Config setChannel_source(String channel_source) {
        this.channel_source = channel_source;
        return this;
    }

    public Config setCustom_params(JSONObject custom_params) {
        this.custom_params = custom_params;
        return this;
    }

    public Config setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Config setEnv(@Constants.Environment int env) {
        this.env = env;
        return this;
    }

    public Config setModule(String module) {
        this.module = module;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot appear in a chain.
     */
    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public Config setStopAutoTrack(boolean stopAutoTrack) {
        isStopAutoTrack = stopAutoTrack;
        return this;
    }

    /**
     * Leaves custom_params null and isStopAutoTrack false; set them afterwards with the setters.
     */
    public Config(boolean debug, int env, String channel_source, String module, String project_code) {
        this.debug = debug;
        this.env = env;
        this.channel_source = channel_source;
        this.module = module;
        this.project_code = project_code;
    }
}
