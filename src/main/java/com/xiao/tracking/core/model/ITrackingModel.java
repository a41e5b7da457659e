package com.xiao.tracking.core.model;

import com.xiao.tracking.database.entity.EventEntity;

/**
 * 埋点事件的存储与上报
 */
public interface ITrackingModel {

    /**
     * @param entity 埋点事件
     * @param isP2   true表示立即上报（trackNow），false表示攒批上报
     */
    void addTracking(EventEntity entity, boolean isP2);
}
