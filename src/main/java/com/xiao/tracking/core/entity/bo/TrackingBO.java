/*
 * Pairs the device-wide IntervalParams with one stored EventEntity and flattens both into a single
 * SLS Log through toLog. toLog writes the fixed keys first and then merges four JSON strings of
 * extra pairs through putExtraParams, which never replaces a key already present except page_code.
 * The order of puts in toLog therefore decides which value wins for a repeated key. Both fields
 * must be non-null before toLog runs, because it dereferences them directly.
 */
package com.xiao.tracking.core.entity.bo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.sls.android.sdk.model.Log;
import com.xiao.tracking.core.entity.param.IntervalParams;
import com.xiao.tracking.database.entity.EventEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TrackingBO {
    public IntervalParams intervalParams;
    public EventEntity eventEntity;

    public TrackingBO(IntervalParams intervalParams, EventEntity eventEntity) {
        this.intervalParams = intervalParams;
        this.eventEntity = eventEntity;
    }

    /**
     * 解析json字符串并写入log,已存在的key不覆盖(page_code除外)
     */
    public final void putExtraParams(Log log, String extraParams) {
        // Null or empty input leaves the log untouched. A parse failure, such as a string that is
        // not a JSON object, is swallowed by the catch below, so bad extra params never stop
        // toLog.
        if (TextUtils.isEmpty(extraParams)) {
            return;
        }
        try {
            Map<String, String> extraMap = JSON.parseObject(extraParams, new TypeReference<Map<String, String>>() {
            });
            if (extraMap == null || extraMap.isEmpty()) {
                return;
            }
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                // A key is skipped only when the log already holds a non-null value for it, and
                // page_code is always written. Example: a log with event=sdk_view and
                // page_code=all_page, given {"event":"x","page_code":"home","k":"v"}, ends with
                // event=sdk_view, page_code=home and k=v.
                if ((log.GetContent().get(entry.getKey()) != null) && !entry.getKey().equals("page_code")) {
                    continue;
                }
                log.PutContent(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
        }
    }

    public EventEntity getEventEntity() {
        return eventEntity;
    }

    public IntervalParams getIntervalParams() {
        return intervalParams;
    }

    public TrackingBO setEventEntity(EventEntity eventEntity) {
        this.eventEntity = eventEntity;
        return this;
    }

    public TrackingBO setIntervalParams(IntervalParams intervalParams) {
        this.intervalParams = intervalParams;
        return this;
    }

    public Log toLog() {
        Log log = new Log();
        // The time is taken when toLog runs, not when the event was recorded; the entity's own cts
        // value is sent separately.
        log.PutContent("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.SIMPLIFIED_CHINESE).format(new Date()));
        log.PutContent("device_id", intervalParams.getDevice_id());
        log.PutContent("client_type", intervalParams.getClient_type());
        log.PutContent("device_name", intervalParams.getDevice_name());
        log.PutContent("device_version", intervalParams.getDevice_version());
        log.PutContent("ratio", intervalParams.getRatio());
        log.PutContent("channel_source", intervalParams.getChannel_source());
        log.PutContent("app_version_code", intervalParams.getApp_version_code());
        log.PutContent("app_version", intervalParams.getApp_version());
        log.PutContent("sdk_version", intervalParams.getSdk_version());
        log.PutContent("logType", eventEntity.getTracking_type());
        log.PutContent("event", eventEntity.getEvent());
        log.PutContent("cts", eventEntity.getCts() + "");
        log.PutContent("project_code", eventEntity.getProject_code());
        log.PutContent("uuid", eventEntity.getUuid());
        // The nullable fields are added only when set. start_time, duration, user_id, phone,
        // gender and age use a null check, and account and the later string fields use an
        // emptiness check.
        if (eventEntity.getStart_time() != null) {
            log.PutContent("start_time", eventEntity.getStart_time() + "");
        }
        if (eventEntity.getDuration() != null) {
            log.PutContent("duration", eventEntity.getDuration() + "");
        }
        if (eventEntity.getUser_id() != null) {
            log.PutContent("user_id", eventEntity.getUser_id());
        }
        if (eventEntity.getPhone() != null) {
            log.PutContent("phone", eventEntity.getPhone());
        }
        if (!TextUtils.isEmpty(eventEntity.getAccount())) {
            log.PutContent("account", eventEntity.getAccount());
        }
        if (eventEntity.getGender() != null) {
            log.PutContent("gender", eventEntity.getGender() + "");
        }
        if (eventEntity.getAge() != null) {
            log.PutContent("age", eventEntity.getAge() + "");
        }
        if (!TextUtils.isEmpty(eventEntity.getUser_custom_params())) {
            // User custom params are merged before project, module, env, page_id and page_code. A
            // user key equal to one of those is written again by the fixed put that follows, while
            // a key equal to an earlier field such as event is dropped.
            putExtraParams(log, eventEntity.getUser_custom_params());
        }
        if (!TextUtils.isEmpty(eventEntity.getProject())) {
            log.PutContent("project", eventEntity.getProject() + "");
        }
        // Always the literal "1"; IntervalParams.project_type is not read here.
        log.PutContent("project_type", "1");
        log.PutContent("module", eventEntity.getModule());
        log.PutContent("env", eventEntity.getEnv() + "");
        log.PutContent("net_type", eventEntity.getNet_type() + "");
        log.PutContent("ip", eventEntity.getIp());
        log.PutContent("page_id", eventEntity.getPage_id());
        if (!TextUtils.isEmpty(eventEntity.getPage_from_id())) {
            log.PutContent("page_from_id", eventEntity.getPage_from_id());
        }
        // page_code is put before page_property and both custom param sets, and each of them may
        // replace it, so the last page_code among those three wins.
        log.PutContent("page_code", eventEntity.getPage_code());
        if (!TextUtils.isEmpty(eventEntity.getPage_property())) {
            putExtraParams(log, eventEntity.getPage_property());
        }
        if (!TextUtils.isEmpty(eventEntity.getCity_code())) {
            log.PutContent("city_code", eventEntity.getCity_code());
        }
        if (!TextUtils.isEmpty(eventEntity.getLocation())) {
            log.PutContent("location", eventEntity.getLocation());
        }
        if (!TextUtils.isEmpty(eventEntity.getCoordinate())) {
            log.PutContent("coordinate", eventEntity.getCoordinate());
        }
        log.PutContent("log_version", eventEntity.getLog_version());
        // Config params merge before per-event params, so for a shared key other than page_code
        // the config value stays. These calls need no guard because putExtraParams returns early
        // on empty input.
        putExtraParams(log, eventEntity.getConfig_custom_params());
        putExtraParams(log, eventEntity.getCustom_params());
        return log;
    }

    @Override
    public String toString() {
        return "TrackingBO{" +
                "intervalParams=" + intervalParams +
                ", eventEntity=" + eventEntity +
                '}';
    }
}
