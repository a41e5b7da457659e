package com.xiao.tracking.core.model;

import android.app.Application;

import com.aliyun.sls.android.sdk.model.Log;
import com.xiao.tracking.core.XiaoTrackingImpl;
import com.xiao.tracking.core.entity.bo.TrackingBO;
import com.xiao.tracking.database.entity.EventEntity;
import com.xiao.tracking.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps tracked events in memory and sends them as SLS logs in batches of {@link #BATCH_SIZE}, or
 * at once for trackNow. The SLS transport is not available in this build, so a sent batch is
 * written to the debug log.
 */
public class TrackingModel implements ITrackingModel {

    static final int BATCH_SIZE = 20;

    public Application application;
    public final List<EventEntity> pending = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TrackingModel(Application application) {
        this.application = application;
    }

    @Override
    public void addTracking(EventEntity entity, boolean isP2) {
        if (entity == null) {
            return;
        }
        final List<EventEntity> batch;
        synchronized (pending) {
            pending.add(entity);
            if (!isP2 && pending.size() < BATCH_SIZE) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        executor.execute(() -> upload(batch));
    }

    /**
     * Builds one SLS log per event with the device-wide parameters of the current SDK instance.
     */
    public List<Log> toLogs(List<EventEntity> batch) {
        List<Log> logs = new ArrayList<>();
        for (EventEntity entity : batch) {
            logs.add(new TrackingBO(XiaoTrackingImpl.sIntervalParams, entity).toLog());
        }
        return logs;
    }

    public void upload(List<EventEntity> batch) {
        try {
            for (Log log : toLogs(batch)) {
                LogUtil.logDebug("上报埋点:" + log.GetContent());
            }
        } catch (Exception e) {
            LogUtil.logError("埋点上报失败:" + e.getMessage());
        }
    }
}
