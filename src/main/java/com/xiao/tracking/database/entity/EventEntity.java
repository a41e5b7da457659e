/*
 * Plain data carrier for one tracking event: public fields, each with a getter and a setter that
 * only read or write it, and a toString that prints all of them. TrackingModel holds these in its
 * pending list and, in upload, turns each one into an SLS log together with the SDK-wide
 * parameters. No method here checks, converts or derives anything, so every rule about what a
 * field may hold lives in the code that fills or reads the entity.
 */
package com.xiao.tracking.database.entity;

/**
 * 一条待上报的埋点事件。可空字段（start_time、duration、gender、age等）为null时不上报，见TrackingBO.toLog
 */
public class EventEntity {

    /**
     * The fields are public as well as wrapped by accessors, so code may write them directly and
     * bypass the setters. cts is a primitive long, so an entity that never had it set carries 0
     * rather than an absent value.
     */
    public long cts;
    public String event;
    public String tracking_type;
    /**
     * start_time and duration are boxed Long, so null is a separate state from 0 and stays null
     * until the log is built from this entity.
     */
    public Long start_time;
    public Long duration;
    public String page_id;
    public String page_from_id;
    public String page_property;
    public String ip;
    public String net_type;
    /**
     * env is a primitive int and reads 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    public int env;
    public String module;
    public String project;
    public String project_code;
    public String page_code;
    public String config_custom_params;
    public String user_id;
    public String phone;
    public String account;
    /**
     * gender and age are boxed Integer, so, like start_time, they can be null where a primitive
     * would read 0.
     */
    public Integer gender;
    public Integer age;
    public String user_custom_params;
    public String city_code;
    public String location;
    public String coordinate;
    public String log_version;
    public String custom_params;
    public String uuid;

    public long getCts() {
        return cts;
    }

    public void setCts(long cts) {
        this.cts = cts;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTracking_type() {
        return tracking_type;
    }

    public void setTracking_type(String tracking_type) {
        this.tracking_type = tracking_type;
    }

    /**
     * Returns the boxed value as stored, null included; assigning it to a primitive long in a
     * caller unboxes it and throws NullPointerException when it is null.
     */
    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    /**
     * Same contract as getStart_time: an unset duration comes back as null, not 0.
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_from_id() {
        return page_from_id;
    }

    public void setPage_from_id(String page_from_id) {
        this.page_from_id = page_from_id;
    }

    public String getPage_property() {
        return page_property;
    }

    public void setPage_property(String page_property) {
        this.page_property = page_property;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    /**
     * Primitive getter, so an entity never given an env returns 0.
     */
    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProject_code() {
        return project_code;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public String getPage_code() {
        return page_code;
    }

    public void setPage_code(String page_code) {
        this.page_code = page_code;
    }

    public String getConfig_custom_params() {
        return config_custom_params;
    }

    public void setConfig_custom_params(String config_custom_params) {
        this.config_custom_params = config_custom_params;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns null for an unset gender; comparing the result with == against an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Returns null for an unset age, with the same unboxing hazard as getGender.
     */
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getUser_custom_params() {
        return user_custom_params;
    }

    public void setUser_custom_params(String user_custom_params) {
        this.user_custom_params = user_custom_params;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getLog_version() {
        return log_version;
    }

    public void setLog_version(String log_version) {
        this.log_version = log_version;
    }

    public String getCustom_params() {
        return custom_params;
    }

    public void setCustom_params(String custom_params) {
        this.custom_params = custom_params;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so every null field prints as the word null and
        // an unset primitive prints as 0; a fresh entity starts as "EventEntity{cts=0, event=null,
        // ...". String values are printed without quotes, so an empty value shows as nothing after
        // the equals sign. The output contains user_id, phone and account exactly as stored.
        return "EventEntity{" +
                "cts=" + cts +
                ", event=" + event +
                ", tracking_type=" + tracking_type +
                ", start_time=" + start_time +
                ", duration=" + duration +
                ", page_id=" + page_id +
                ", page_from_id=" + page_from_id +
                ", page_property=" + page_property +
                ", ip=" + ip +
                ", net_type=" + net_type +
                ", env=" + env +
                ", module=" + module +
                ", project=" + project +
                ", project_code=" + project_code +
                ", page_code=" + page_code +
                ", config_custom_params=" + config_custom_params +
                ", user_id=" + user_id +
                ", phone=" + phone +
                ", account=" + account +
                ", gender=" + gender +
                ", age=" + age +
                ", user_custom_params=" + user_custom_params +
                ", city_code=" + city_code +
                ", location=" + location +
                ", coordinate=" + coordinate +
                ", log_version=" + log_version +
                ", custom_params=" + custom_params +
                ", uuid=" + uuid +
                '}';
    }
}
